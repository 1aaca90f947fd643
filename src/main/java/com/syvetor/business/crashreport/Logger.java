/*
 * A static logging facade over android.util.Log that filters each message through one shared
 * LogLevelConfig and rewrites the tag. Every verbose, debug, info, warn and error overload checks
 * levelConfig.isLoggable for its own priority, then passes buildTag's result to the matching Log
 * call. The Object overloads also put the caller's class and method into the tag. The config is
 * built once, when the class loads, and its level is read only then.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

public final class Logger {
    /**
     * These mirror the platform priority values so callers can pass them to println without
     * importing android.util.Log.
     */
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;
    public static final String defaultTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * 日志开关，用于控制日志的显示
     */
    private static LogLevelConfig levelConfig = new LogLevelConfig();

    /**
     * Unlike the other methods, this ignores levelConfig and uses the platform's per-tag check, so
     * it can return true for a message that the filters here would drop.
     */
    public static final boolean isLoggable(final String tag, final int level) {
        return Log.isLoggable(tag, level);
    }

    public static final boolean isTestMode() {
        return levelConfig.isTestMode();
    }

    public static final boolean isReleaseMode() {
        return levelConfig.isReleaseMode();
    }

    /**
     * Returns the platform's result, the number of bytes written, when the priority passes, and -1
     * when levelConfig filters the message out.
     */
    public static final int println(final int priority, final String tag, final String msg) {
        return levelConfig.isLoggable(priority) ? Log.println(priority, buildTag(tag, null), msg) : -1;
    }

    /**
     * Formats a throwable's stack trace as a string without logging it.
     */
    public static final String getStackTrace2(final Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static final void verbose(final String tag, final String msg) {
        if (levelConfig.isLoggable(Log.VERBOSE))
            Log.v(buildTag(tag, null), msg);
    }

    /**
     * aCaller only supplies its class name, and the name of the calling method, for the tag; the
     * message stays unchanged.
     */
    public static final void verbose(final String tag, final String msg, final Object aCaller) {
        if (levelConfig.isLoggable(Log.VERBOSE))
            Log.v(buildTag(tag, aCaller), msg);
    }

    public static final void verbose(final String tag, final String msg, final Throwable tr) {
        if (levelConfig.isLoggable(Log.VERBOSE))
            Log.v(buildTag(tag, null), msg, tr);
    }

    /**
     * Send a {@link #DEBUG} log message.
     *
     * @param msg
     *            The message you would like logged.
     */
    public static final void debug(final String tag, final String msg) {
        if (levelConfig.isLoggable(Log.DEBUG)) {
            Log.d(buildTag(tag, null), msg);

        }
    }

    public static final void debug(final String tag, final String msg, Throwable tr) {
        if (levelConfig.isLoggable(Log.DEBUG)) {
            Log.d(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * Send a {@link #DEBUG} log message.
     *
     * @param msg
     *            The message you would like logged.
     */
    public static final void debug(final String tag, final String msg, final Object aCaller) {
        if (levelConfig.isLoggable(Log.DEBUG))
            Log.d(buildTag(tag, aCaller), msg);
    }

    /**
     * Send an {@link #INFO} log message.
     *
     * @param msg
     *            The message you would like logged.
     */
    public static final void info(final String tag, final String msg) {
        if (levelConfig.isLoggable(Log.INFO))
            Log.i(buildTag(tag, null), msg);
    }

    public static final void info(final String tag, final String msg, final Object aCaller) {
        if (levelConfig.isLoggable(Log.INFO))
            Log.i(buildTag(tag, aCaller), msg);
    }

    public static final void info(final String tag, final String msg, final Throwable tr) {
        if (levelConfig.isLoggable(Log.INFO))
            Log.i(buildTag(tag, null), msg, tr);
    }

    /**
     * Send a {@link #WARN} log message.
     *
     * @param msg
     *            The message you would like logged.
     */
    public static final void warn(final String tag, final String msg) {
        if (levelConfig.isLoggable(Log.WARN))
            Log.w(buildTag(tag, null), msg);
    }

    public static final void warn(final String tag, final String msg, final Object aCaller) {
        if (levelConfig.isLoggable(Log.WARN))
            Log.w(buildTag(tag, aCaller), msg);
    }

    public static final void warn(final String tag, final String msg, final Throwable tr) {
        if (levelConfig.isLoggable(Log.WARN))
            Log.w(buildTag(tag, null), msg, tr);
    }

    /**
     * Send an {@link #ERROR} log message.
     *
     * @param msg
     *            The message you would like logged.
     */
    public static final void error(final String tag, final String msg) {
        if (levelConfig.isLoggable(Log.ERROR))
            Log.e(buildTag(tag, null), msg);
    }

    public static final void error(final String tag, final String msg, final Object aCaller) {
        if (levelConfig.isLoggable(Log.ERROR))
            Log.e(buildTag(tag, aCaller), msg);
    }

    public static final void error(final String tag, final String msg, final Throwable tr) {
        if (levelConfig.isLoggable(Log.ERROR))
            Log.e(buildTag(tag, null), msg, tr);
    }

    /**
     * With a caller, the tag is built as a prefix, the caller's class name, a separator, a method
     * name, a second separator and then aTag; without a caller it is the prefix followed by aTag.
     */
    private static final String buildTag(final String aTag, final Object aCaller) {
        String newTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        try {
            if (null != aCaller) {
                newTag += aCaller.getClass().getName();
                newTag += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                // Frame 0 is buildTag and frame 1 is the Logger method that called it, so frame 2
                // is the method that called Logger.
                newTag += new Exception().getStackTrace()[2].getMethodName();
                newTag += com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
            newTag += aTag;
        } catch (Exception e) {
            // ignore
        }
        // If building fails partway, the exception is dropped and whatever has been appended so
        // far is returned, so building the tag never throws out of the logging calls.
        return newTag;
    }

}
