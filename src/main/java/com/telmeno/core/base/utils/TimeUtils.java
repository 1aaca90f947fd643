package com.telmeno.core.base.utils;

/**
 * The time as the statistics records it.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
