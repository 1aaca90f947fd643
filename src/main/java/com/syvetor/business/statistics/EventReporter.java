/*
 * Each of the three helpers wraps one value in a fresh single-property JSONObject, keyed by a name
 * from StringDecoder, and passes it to SensorsTracker.uploadProfile with false as the second
 * argument. reportEvent and reportAction swallow every exception without logging. reportFlag
 * catches only JSONException and prints it, so an unchecked exception from the upload reaches its
 * caller.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    public static void reportEvent(String value) {
        try {
            JSONObject deviceProperties = new JSONObject();
            // A new object is built on every call, so no property carries over from one report to
            // the next.
            deviceProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            SensorsTracker.uploadProfile(deviceProperties, false);
        } catch (Exception ex) {
        }
    }

    public static void reportAction(String value) {
        try {
            JSONObject deviceProperties = new JSONObject();
            deviceProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            SensorsTracker.uploadProfile(deviceProperties, false);
        } catch (Exception ex) {
        }
    }

    public static void reportFlag(boolean active) {
        try {
            JSONObject deviceProperties = new JSONObject();
            // JSONObject.put with a boolean stores a JSON boolean, not the text "true" or "false".
            deviceProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), active);
            SensorsTracker.uploadProfile(deviceProperties, false);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
