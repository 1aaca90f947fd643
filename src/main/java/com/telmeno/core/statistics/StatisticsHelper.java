package com.telmeno.core.statistics;

import android.content.Context;

import unnamed.Logger;

/**
 * The ad layer's statistics helper: records what went wrong with a shown ad.
 */
public class StatisticsHelper {

    private static final String TAG = "AdStatistics";
    private static StatisticsHelper instance;

    public static synchronized StatisticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsHelper();
        }
        return instance;
    }

    /** An ad of the platform's app and placement failed after it was shown (type 1: a native ad's error). */
    public void reportAdError(int type, String appId, String posId, String slotId, String reason) {
        Logger.error(TAG, "ad error type " + type + ", app " + appId + ", position " + posId + ", slot " + slotId
                + ": " + reason);
    }
}
