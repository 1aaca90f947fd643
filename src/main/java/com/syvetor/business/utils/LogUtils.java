/*
 * Wraps android.util.Log so that each call puts the default tag in place of a null or empty tag
 * and logs a null message as the text "null". The many method names differ only in level, mapping
 * onto Log.i, Log.d, Log.w or Log.e.
 */
package com.syvetor.business.utils;

import android.util.Log;

/**
 * The app's log: android.util.Log under the caller's tag ("vipgift" when none is given).
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "vipgift";

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    /**
     * Always uses the default tag, at info level.
     */
    public static void log(String msg) {
        Log.i(DEFAULT_TAG, text(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void print(String tag, String msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), text(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), text(msg));
    }

    public static void logThrowable(String tag, Throwable throwable) {
        // String.valueOf gives the throwable's toString, or "null" for none, as the message, and
        // the third argument adds its stack trace.
        Log.e(tag(tag), String.valueOf(throwable), throwable);
    }
}
