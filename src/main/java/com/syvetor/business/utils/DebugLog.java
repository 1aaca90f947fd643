package com.syvetor.business.utils;

import android.util.Log;

import unnamed.AppContextProvider;

/**
 * Logs of debug builds.
 */
public class DebugLog {
    private static final String TAG = "vipgift";

    public static void logWarning(String msg) {
        if (AppContextProvider.isTestMode()) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        if (AppContextProvider.isTestMode()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
