/*
 * Maps a loader's numeric ad type to the kind of ad it delivers. The class holds no state and is
 * only used through its static method, because the private constructor stops it from being
 * instantiated.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The kind of ad a loader delivers, from its position's ad type.
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader loader) {
        switch (loader.getAdType()) {
            case 1:
            case 8:
            case 10:
            case 12:
                return AdSourceType.REWARD_VIDEO;
            case 2:
                return AdSourceType.FULL_VIDEO;
            case 6:
            case 9:
                return AdSourceType.INTERACTION;
            case 7:
            case 13:
                return AdSourceType.SPLASH;
            // Any type not listed above, including unknown or new ones, falls back to FEED. A new
            // type needs its own case to be classed as anything else.
            default:
                return AdSourceType.FEED;
        }
    }
}
