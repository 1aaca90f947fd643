/*
 * Counts how often reward-video ads are shown and completed, keeps both counts in an MMKV store,
 * and sends ad-result events to SensorsTracker as JSON. Every public method first calls
 * isRewardVideo, so ads of any other source type are ignored. The two counts sit in
 * companion-object fields shared by all instances and are loaded from MMKV on first use while the
 * field is still 0. The completion count is restored only when the stored date is today's.
 * reportAdResult sends a status-1 event at once, while reportDelayedAd sends a status-2 event 45
 * seconds later that also names the current page.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsTracker
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.HandlerUtils

/**
 * 奖励视频广告统计
 */
class AdRewardStatistics {
    companion object {
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val reportEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val deviceKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val completeCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val rewardCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * In-memory copies of the stored counts; 0 means "not loaded yet", so a stored 0 is read
         * again on each use.
         */
        private var completeCount = 0
        private var rewardCount = 0
        /**
         * Synchronized lazy init, so threads reaching instance at the same time get one object.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdRewardStatistics() }

        val instance: AdRewardStatistics get() = instanceLazy.value
    }

    fun recordRewardShow(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return
        // Loads the stored count before incrementing, so the total carries across restarts: stored
        // 4 becomes 5. Unlike the completion count, this one is not reset by date.
        if (rewardCount == 0) rewardCount = getRewardCount()
        rewardCount++
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.encode(rewardCountKey, rewardCount)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rewardCount)
    }

    fun recordRewardComplete(worker: AdWorker?) {
        if (!isRewardVideo(worker)) return
        // On the first completion of a new day, getCompleteCount stores today's date and leaves
        // the count at 0, so this increment makes it 1.
        if (completeCount == 0) completeCount = getCompleteCount()
        completeCount++
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?.encode(completeCountKey, completeCount)
        LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + completeCount)
    }

    fun reportDelayedAd(worker: AdWorker?, source: String) {
        if (!isRewardVideo(worker)) return
        // Logs the time the report is scheduled, to compare with the time logged when it runs.
        TimeUtils.getNowString()?.let {
            LogUtils.info(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }

        // Runs 45 000 ms later, so the counts and the loaded loader are read at that point and
        // include any shows or completions during the wait.
        HandlerUtils.postDelayed({
            TimeUtils.getNowString()?.let {
                LogUtils.info(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it
                )
            }

            // Defaults that are sent when no loader is available or source can't be parsed.
            var priority = 0.0
            var sourceId = ""
            var sourceType = 0
            if (worker != null) {
                try {
                    // A non-numeric source, such as "abc", leaves sourceType at 0.
                    sourceType = source.toInt()
                } catch (e: Exception) {
                }
                val bean = worker.loadedAdLoader
                if (bean != null) {
                    priority = bean.ecpm
                    sourceId = bean.positionId
                }
            }

            // Status 2 marks the delayed report, and status 1 in sendAdResult marks the immediate
            // one.
            val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            try {
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getCompleteCount())
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRewardCount())
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), priority)
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceType)
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceId)
                event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentPageName())
            } catch (e: Exception) {
            }
            // Tracked under the name decoded here, not under reportEventName.
            SensorsTracker.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), event)
        }, 1000L * 45)
    }

    /**
     * Collects the same fields as reportDelayedAd, but right away, and hands them to sendAdResult.
     */
    fun reportAdResult(worker: AdWorker?, source: String) {
        if (!isRewardVideo(worker)) return

        var sourceType = 0
        var priority = 0.0
        var sourceId = ""
        if (worker != null) {
            try {
                sourceType = source.toInt()
            } catch (e: Exception) {
            }
            val bean = worker.loadedAdLoader
            if (bean != null) {
                priority = bean.ecpm
                sourceId = bean.positionId
            }
        }

        sendAdResult(priority, sourceType, sourceId)
    }

    private fun sendAdResult(price: Double, sourceType: Int, sourceId: String) {
        val event = buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getCompleteCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getRewardCount())
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), price)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceType)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceId)
        } catch (e: Exception) {
        }
        // Sent under reportEventName even though the event body was given its own name by
        // buildEvent.
        SensorsTracker.trackEvent(reportEventName, event)
    }

    /**
     * Returns one of three labels: one when the app is in the background or has no top activity,
     * and otherwise one of two, depending on whether the top activity's class name contains a
     * fixed substring (case-sensitive).
     */
    private fun currentPageName(): String {
        if (AppUtils.isAppForeground()) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                val tag = topActivity.localClassName
                return if (tag.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false))
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Reads the stored count only while the field is 0; the MMKV default of 0 covers a missing
     * key.
     */
    private fun getRewardCount(): Int {
        if (rewardCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ?.let { rewardCount = it.decodeInt(rewardCountKey, 0) }
        }
        return rewardCount
    }

    /**
     * When the stored date differs from today, the old count is ignored and today's date is
     * written, which starts a new daily count.
     */
    private fun getCompleteCount(): Int {
        if (completeCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                val savedDate = it.decodeString(deviceKey, "")
                // The stored count is only restored on the day it was saved; otherwise the new date is stored
                if (savedDate == DateUtils.formatNow()) {
                    completeCount = it.decodeInt(completeCountKey, 0)
                } else {
                    it.encode(deviceKey, DateUtils.formatNow())
                }
                LogUtils.info(
                    logTag,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + completeCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + savedDate
                )
            }
        }
        return completeCount
    }

    /**
     * False for a null worker or one with no loaded loader; otherwise compares the loader's source
     * type with REWARD_VIDEO.
     */
    private fun isRewardVideo(worker: AdWorker?): Boolean {
        val loader = worker?.loadedAdLoader
        return loader != null && AdSourceTypeHelper.getAdSourceType(loader) == AdSourceType.REWARD_VIDEO
    }

    /**
     * Builds the base event with a name and a status. On a JSONException it prints the trace and
     * returns whatever fields were already set.
     */
    private fun buildEvent(name: String, status: Int): JSONObject {
        val event = JSONObject()
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), name)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }
}
