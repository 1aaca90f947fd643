/*
 * Stand-in for the Meishu SDK's ad listener: the load of an ad and what the user does with it once shown.
 */
package com.meishu.sdk.core.ad;

public interface MsAdListener<T> {
    void onAdLoaded(T ad);

    void onAdError(int code, String message);

    void onAdExposure();

    void onAdClicked();

    void onAdClosed();
}
