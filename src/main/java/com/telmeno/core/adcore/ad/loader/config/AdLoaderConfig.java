package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ad layer's switches the statistics report: the SDK mode, and whether the ad revenue is shared and at
 * what ratio.
 */
public final class AdLoaderConfig {

    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();

    private static boolean shareEnabled;
    private static Double shareRatio;

    private int sdkMode;

    private AdLoaderConfig() {
    }

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getSdkMode() {
        return sdkMode;
    }

    public void setSdkMode(int sdkMode) {
        this.sdkMode = sdkMode;
    }

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static Double getShareRatio() {
        return shareRatio;
    }

    public static void setShare(boolean enabled, Double ratio) {
        shareEnabled = enabled;
        shareRatio = ratio;
    }
}
