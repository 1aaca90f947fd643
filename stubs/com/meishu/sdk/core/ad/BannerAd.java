/*
 * Stand-in for the Meishu SDK's banner ad: its view reports the exposure when it reaches the screen, a click
 * when tapped, and the close when the user taps its close button (content description "close").
 */
package com.meishu.sdk.core.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meishu.sdk.core.AdServer;

public class BannerAd extends BaseAd<BannerAd> {
    private FrameLayout adView;
    private boolean exposed;

    public BannerAd(Context context, String posId, MsAdListener<BannerAd> listener) {
        super(context, posId, listener);
    }

    public View getAdView() {
        if (adView == null && material != null) {
            adView = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            AdServer.showImage(image, material.imageUrl);
            image.setOnClickListener(v -> listener.onAdClicked());
            adView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView close = new TextView(context);
            close.setText("×");
            close.setContentDescription("close");
            close.setOnClickListener(v -> {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                listener.onAdClosed();
            });
            adView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!exposed) {
                        exposed = true;
                        AdServer.MAIN.post(listener::onAdExposure);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return adView;
    }
}
