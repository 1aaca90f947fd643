package com.telmeno.core.statistics;

import android.content.Context;

import unnamed.Logger;

/**
 * Statistics of the ad layer: where the user came from, and the ads that failed.
 */
public final class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";
    private static StatisticsHelper instance;
    private static String source = "";

    private StatisticsHelper() {
    }

    public static synchronized StatisticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsHelper();
        }
        return instance;
    }

    /** The source (entry) the following statistics belong to. */
    public static void setSource(String value) {
        source = value != null ? value : "";
    }

    public static String getSource() {
        return source;
    }

    public void reportAdError(int type, String appId, String posId, String slotId, String reason) {
        Logger.error(TAG, "ad error " + type + " app " + appId + " pos " + posId + " slot " + slotId
                + " source " + source + ": " + reason);
    }
}
