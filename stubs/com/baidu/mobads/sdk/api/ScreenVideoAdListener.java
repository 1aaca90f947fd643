/*
 * Stand-in for the Baidu mobads SDK's ScreenVideoAdListener: the callbacks of a full-screen or reward video ad.
 */
package com.baidu.mobads.sdk.api;

public interface ScreenVideoAdListener {
    void onAdLoaded();

    void onAdFailed(String message);

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onAdShow();

    void onAdClick();

    void playCompletion();

    void onAdSkip(float playProgress);

    void onAdClose(float playProgress);
}
