package com.telmeno.core.statistics;

/**
 * What the ad layer's statistics are tagged with: the source (entry) the current ad flow came from.
 */
public final class StatisticsHelper {
    private static volatile String source = "";

    private StatisticsHelper() {
    }

    public static void setSource(String value) {
        source = value == null ? "" : value;
    }

    public static String getSource() {
        return source;
    }
}
