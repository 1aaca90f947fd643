/*
 * Stand-in for the Baidu mobads SDK's ExpressInterstitialAd: loads an interstitial of a placement and shows it
 * over the activity's content; the user taps the ad (click) or its close button (content description "close").
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Loading posts to the main looper and takes its ad from the in-process AdServer rather than over
 * the network as the SDK does; a missing placement reaches onNoAd with AdServer's NO_AD code, and
 * each successful load reports all three load callbacks.
 */
public class ExpressInterstitialAd {
    private final Context context;
    private final String placeId;
    private ExpressInterstitialListener listener;
    private AdServer.Material ad;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdServer.MAIN.post(() -> {
            ad = AdServer.request(context, placeId);
            if (ad == null) {
                listener.onNoAd(AdServer.NO_AD, "no ad");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ad != null && !shown;
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null || activity.isFinishing()) {
            AdServer.MAIN.post(listener::onADExposureFailed);
            return;
        }
        shown = true;
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(0x99000000);
        ImageView image = new ImageView(activity);
        AdServer.showImage(image, ad.imageUrl);
        image.setOnClickListener(v -> {
            listener.onAdClick();
            AdServer.MAIN.post(listener::onLpClosed);
        });
        layer.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            content.removeView(layer);
            listener.onAdClose();
        });
        layer.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdServer.MAIN.post(listener::onADExposed);
    }

    public String getECPMLevel() {
        return ad != null ? ad.ecpmLevel : "";
    }

    public void biddingFail(String reason) {
        if (ad != null) {
            ad.biddingResult = "loss:" + reason;
        }
    }
}
