package com.telmeno.core.statistics;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Keys that tie a page's statistics to the ad scene that opened it.
 */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    /** "ecpm|scene name|scene type" */
    public static String buildKey(String ecpm, SceneAdPath path) {
        return ecpm + "|" + (path == null ? "" : path.getName() + "|" + path.getType());
    }
}
