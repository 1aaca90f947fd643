package com.telmeno.core.adcore.ad.loader.config;

/**
 * The loaders' global settings that the ad statistics report: the SDK mode and the revenue share.
 */
public final class AdLoaderConfig {

    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private int sdkMode;
    private static boolean shareEnabled;
    private static Double shareRatio;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getSdkMode() {
        return sdkMode;
    }

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static Double getShareRatio() {
        return shareRatio;
    }
}
