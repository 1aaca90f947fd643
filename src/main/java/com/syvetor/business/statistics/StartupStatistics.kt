/*
 * Sends one startup event to SensorsTracker under eventKey, with a JSON body that holds a name and
 * the status code 26.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsTracker
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object StartupStatistics {
    private val eventKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun reportStartup() {
        SensorsTracker.trackEvent(eventKey, buildEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26))
    }

    /**
     * Puts the name and status into a new JSONObject. If a put fails, the object is still
     * returned, possibly with fewer fields.
     */
    private fun buildEvent(eventName: String, status: Int): JSONObject {
        val event = JSONObject()
        try {
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventName)
            event.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return event
    }
}
