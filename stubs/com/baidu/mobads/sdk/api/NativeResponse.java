/*
 * Stand-in for the Baidu mobads SDK's NativeResponse: one feed (native) ad as the app reads and registers it.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    String getVideoUrl();

    /** video length in seconds, 0 without a video */
    int getDuration();

    /** 1: opens a landing page, 2: downloads an app */
    int getAdActionType();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String ecpmLevel);

    void biddingFail(String reason);

    /** reports the impression once registered, and a click on any of clickViews */
    void registerViewForInteraction(View container, List<View> impressionViews, List<View> clickViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
