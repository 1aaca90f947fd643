/*
 * Stand-in for the Baidu mobads SDK's ExpressInterstitialListener: the callbacks of an ExpressInterstitialAd.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    /** the older name of onAdCacheSuccess, still reported */
    @Deprecated
    void onVideoDownloadSuccess();

    @Deprecated
    void onVideoDownloadFailed();

    void onAdFailed(int code, String message);

    void onNoAd(int code, String message);

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();
}
