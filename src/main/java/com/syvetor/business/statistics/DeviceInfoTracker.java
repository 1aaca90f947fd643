/*
 * Reads a string-to-string map from AppHelper.getUserAppLabels for the current application and
 * sends its keys and values as two JSON arrays in one Sensors Analytics track event, under
 * property and event names that StringDecoder supplies.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoTracker {
    /**
     * The private constructor leaves only the static entry point, so the class is never
     * instantiated.
     */
    private DeviceInfoTracker() {
    }

    public static void trackDeviceInfo() {
        try {
            Map<String, String> deviceInfo = AppHelper.getUserAppLabels(AppHelper.getApplication());

            JSONObject deviceProperties = new JSONObject();
            // Both arrays come from the same map with no change between the reads, so matching
            // keys to values by index depends on keySet and values iterating in the same order.
            deviceProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(deviceInfo.keySet()));
            deviceProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(deviceInfo.values()));
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceProperties);
        } catch (Exception ex) {
            // Any failure, whether from the helper, JSON building or the SDK, is printed and
            // swallowed, so callers never see an exception.
            ex.printStackTrace();
        }
    }
}
