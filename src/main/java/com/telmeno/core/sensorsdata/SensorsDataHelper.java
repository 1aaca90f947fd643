package com.telmeno.core.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The analytics (Sensors) properties that the ad statistics carry too: SDK version, screen size and orientation.
 */
public final class SensorsDataHelper {

    private SensorsDataHelper() {
    }

    /** Copies every property of source into dest (dest's own values of the same keys are replaced). */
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
            }
        }
    }

    public static String getSdkVersion() {
        return SensorsDataAPI.sharedInstance().getSDKVersion();
    }

    /** "portrait" or "landscape", as the display is turned now. */
    public static String getDisplayOrientation(int rotation, int width, int height) {
        return width > height ? "landscape" : "portrait";
    }

    /** The screen's size in its natural orientation, "width*height". */
    public static String getDisplaySize(int rotation, int width, int height) {
        boolean turned = rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
        return turned ? height + "*" + width : width + "*" + height;
    }
}
