/*
 * Stand-in for the common part of the Meishu SDK's ads (banner, interstitial, splash, full-screen and reward
 * video): loads one ad of a placement from the ad server and hands it to the listener on the main thread.
 */
package com.meishu.sdk.core.ad;

import android.content.Context;

import com.meishu.sdk.core.AdServer;

abstract class BaseAd<T extends BaseAd<T>> {
    final Context context;
    final String posId;
    final MsAdListener<T> listener;
    AdServer.Material material;

    BaseAd(Context context, String posId, MsAdListener<T> listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void loadAd() {
        AdServer.MAIN.post(() -> {
            material = AdServer.request(context, posId);
            if (material == null) {
                listener.onAdError(AdServer.NO_AD, "no ad");
            } else {
                listener.onAdLoaded((T) this);
            }
        });
    }

    /** the price in cents, "" without bidding */
    public String getEcpm() {
        return material != null ? material.ecpm : "";
    }

    public void sendWinNotice(String ecpm) {
        if (material != null) {
            material.biddingResult = "win:" + ecpm;
        }
    }

    public void sendLossNotice(String reason) {
        if (material != null) {
            material.biddingResult = "loss:" + reason;
        }
    }
}
