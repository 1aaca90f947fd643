/*
 * Part of the stand-in for the app's backend (BackendServer): device activation. A device is a natural
 * install unless a promotion click was attributed to it (attribute()); every activation counts.
 */
package com.syvetor.backend;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DeviceActivateHandler extends JsonHandler {
    private final Map<String, Integer> activations = new HashMap<>();
    private final Map<String, String> attributions = new HashMap<>();

    @Override
    public String path() {
        return "api/device/activate";
    }

    /** a promotion click of the channel led to the device's install */
    public synchronized void attribute(String deviceId, String channel) {
        attributions.put(deviceId, channel);
    }

    @Override
    protected synchronized Object data(JSONObject request) throws Exception {
        String deviceId = request.optString("deviceId");
        int count = activations.containsKey(deviceId) ? activations.get(deviceId) + 1 : 1;
        activations.put(deviceId, count);
        String attributed = attributions.get(deviceId);
        JSONObject data = new JSONObject();
        data.put("activityChannel", attributed != null ? attributed : request.optString("channel"));
        data.put("attributionCount", attributed != null ? count : 0);
        data.put("nature", attributed == null);
        return data;
    }
}
