/*
 * Stand-in for the Baidu mobads SDK's XAdNativeResponse: the NativeResponse that BaiduNativeManager delivers,
 * built from the ad server's answer.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final AdServer.Material ad;
    private final BaiduNativeManager.FeedAdListener feedListener;
    private boolean impressed;

    XAdNativeResponse(AdServer.Material ad, BaiduNativeManager.FeedAdListener feedListener) {
        this.ad = ad;
        this.feedListener = feedListener;
    }

    /** downloads the video ahead of showing, and reports it to the feed listener */
    public void preloadVideoMaterial() {
        // In this stub nothing is downloaded, unlike the SDK: an empty video URL posts failure and
        // any other URL posts success.
        AdServer.MAIN.post(() -> {
            if (ad.videoUrl.isEmpty()) {
                feedListener.onVideoDownloadFailed();
            } else {
                feedListener.onVideoDownloadSuccess();
            }
        });
    }

    @Override
    public String getTitle() {
        return ad.title;
    }

    @Override
    public String getDesc() {
        return ad.desc;
    }

    @Override
    public String getIconUrl() {
        return ad.iconUrl;
    }

    @Override
    public String getImageUrl() {
        return ad.imageUrl;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.singletonList(ad.imageUrl);
    }

    @Override
    public String getBaiduLogoUrl() {
        return ad.logoUrl;
    }

    @Override
    public String getBrandName() {
        return ad.brandName;
    }

    @Override
    public String getVideoUrl() {
        return ad.videoUrl;
    }

    @Override
    public int getDuration() {
        return ad.duration;
    }

    @Override
    public int getAdActionType() {
        return ad.actionType;
    }

    @Override
    public int getStyleType() {
        return ad.styleType;
    }

    @Override
    public String getECPMLevel() {
        return ad.ecpmLevel;
    }

    @Override
    public void biddingSuccess(String ecpmLevel) {
        ad.biddingResult = "win:" + ecpmLevel;
    }

    @Override
    public void biddingFail(String reason) {
        ad.biddingResult = "loss:" + reason;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> impressionViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            // Each click reports onAdClick and then, at once in this stub, the landing page's
            // close, where the SDK reports that close only when the user leaves the page.
            view.setOnClickListener(v -> {
                listener.onAdClick();
                // the landing page the click opened, closed by the user
                AdServer.MAIN.post(feedListener::onLpClosed);
            });
        }
        AdServer.MAIN.post(() -> {
            if (!impressed) {
                listener.onADExposed();
            }
        });
    }

    @Override
    public void recordImpression(View view) {
        impressed = true;
    }
}
