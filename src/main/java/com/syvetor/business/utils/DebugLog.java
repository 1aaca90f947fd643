/*
 * Sends warnings and errors to LogUtils under the fixed tag DebugLog, but only when
 * AppContextProvider reports a debug build; otherwise each call does nothing.
 */
package com.syvetor.business.utils;

import unnamed.AppContextProvider;

/**
 * Logs of debug builds only.
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void logWarning(String msg) {
        if (AppContextProvider.isDebug()) {
            LogUtils.warn(TAG, msg);
        }
    }

    public static void logError(String msg) {
        if (AppContextProvider.isDebug()) {
            LogUtils.error(TAG, msg);
        }
    }
}
