package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The kind of ad a loader delivers, from its position's ad type (the numbering of the GDT and Baidu factories:
 * 13 splash, 12 reward video, 7 and 8 full-screen video, 6, 9 and 22 interstitial, the others feed).
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader loader) {
        switch (loader.getAdType()) {
            case 13:
                return AdSourceType.SPLASH;
            case 12:
                return AdSourceType.REWARD_VIDEO;
            case 7:
            case 8:
                return AdSourceType.FULL_VIDEO;
            case 6:
            case 9:
            case 22:
                return AdSourceType.INTERACTION;
            default:
                return AdSourceType.FEED;
        }
    }
}
