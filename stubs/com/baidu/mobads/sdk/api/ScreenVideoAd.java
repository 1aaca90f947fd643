/*
 * Stand-in for the common part of the Baidu mobads SDK's FullScreenVideoAd and RewardVideoAd: loads a video ad
 * of a placement, downloads its video, and when shown plays it to the end and closes, reporting each step.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

abstract class ScreenVideoAd {
    private final Context context;
    private final String placeId;
    private final ScreenVideoAdListener listener;
    private AdServer.Material ad;
    private boolean shown;

    ScreenVideoAd(Context context, String placeId, ScreenVideoAdListener listener) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        AdServer.MAIN.post(() -> {
            ad = AdServer.request(context, placeId);
            if (ad == null) {
                listener.onAdFailed("no ad");
                return;
            }
            listener.onAdLoaded();
            AdServer.MAIN.post(listener::onVideoDownloadSuccess);
        });
    }

    /** plays the video full screen: shown, played to the end, then closed by the user */
    public void show() {
        if (ad == null || shown) {
            return;
        }
        shown = true;
        AdServer.MAIN.post(listener::onAdShow);
        AdServer.MAIN.post(listener::playCompletion);
        AdServer.MAIN.post(this::onPlayedToEnd);
        AdServer.MAIN.post(() -> listener.onAdClose(1f));
    }

    void onPlayedToEnd() {
    }

    public String getECPMLevel() {
        return ad != null ? ad.ecpmLevel : "";
    }

    public void biddingSuccess(String ecpmLevel) {
        if (ad != null) {
            ad.biddingResult = "win:" + ecpmLevel;
        }
    }

    public void biddingFail(String reason) {
        if (ad != null) {
            ad.biddingResult = "loss:" + reason;
        }
    }
}
