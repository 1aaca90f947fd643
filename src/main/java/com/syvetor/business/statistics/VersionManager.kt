/*
 * Sends a version number to a server through VolleyHelper only when it is higher than the last one
 * stored in default MMKV, and stores it after a successful response. cachedVersion mirrors the
 * stored value in memory. Its value -5 means both "not loaded" and "nothing stored", so
 * loadVersion keeps reading MMKV until a version is saved. The STATE constants are the negative
 * values -1 to -4, none of them equal to the -5 marker.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionManager {
    val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    // -5 means the stored value has not been loaded yet
    private var cachedVersion = -5

    const val STATE_PENDING = -1
    const val STATE_TIMEOUT = -2
    const val STATE_FAILED = -3
    const val STATE_ABORTED = -4

    // Sends the value only when it is greater than the stored one and stores it once the request succeeds
    fun requestVersionUpdate(version: Int) {
        LogUtils.info(
            logTag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version + StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + loadVersion()
        )
        // With 3 stored, a call with 3 is skipped and a call with 4 is sent. With nothing stored,
        // the -5 marker lets any version above -5 through.
        if (version <= loadVersion()) {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        try {
            // The version is saved only in the success listener. After an error response the
            // stored value stays the same, so a later call sends the same version again.
            VolleyHelper.instance.request(
                version,
                Response.Listener<JSONObject> {
                    LogUtils.info(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version
                    )
                    saveVersion(version)
                },
                Response.ErrorListener {
                    LogUtils.error(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version
                    )
                }
            )
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.warn(
                logTag,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
            )
        }
    }

    private fun loadVersion(): Int {
        if (cachedVersion == -5) {
            // If MMKV is unavailable or the key is missing, the cache stays at -5 and is read
            // again on the next call.
            cachedVersion = MMKV.defaultMMKV()?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    private fun saveVersion(version: Int) {
        // The cache is updated even when defaultMMKV() returns null, so later comparisons in this
        // process use the new version anyway.
        cachedVersion = version
        MMKV.defaultMMKV()?.putInt(versionKey, version)
        LogUtils.info(
            logTag,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version
        )
    }
}
