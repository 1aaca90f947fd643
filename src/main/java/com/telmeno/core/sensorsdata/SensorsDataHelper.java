package com.telmeno.core.sensorsdata;

import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Helpers the ad statistics share with the analytics events: merging properties, the SDK version, the screen.
 */
public final class SensorsDataHelper {

    /** the version of the ad layer's statistics */
    private static final String SDK_VERSION = "1.0.0";

    private SensorsDataHelper() {
    }

    /** Copies every property of {@code source} into {@code dest}. */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                dest.put(key, source.get(key));
            } catch (JSONException ignored) {
                // a key of the source is always valid in the destination
            }
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /** "width x height" as the screen is turned. */
    public static String getDisplaySize(int rotation, int width, int height) {
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        int w = turned ? Math.max(width, height) : Math.min(width, height);
        int h = turned ? Math.min(width, height) : Math.max(width, height);
        return w + "x" + h;
    }

    public static String getDisplayOrientation(int rotation, int width, int height) {
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        return turned ? "landscape" : "portrait";
    }
}
