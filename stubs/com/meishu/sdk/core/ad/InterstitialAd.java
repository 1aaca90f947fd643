/*
 * Stand-in for the Meishu SDK's interstitial ad: shown over the activity's content; the user taps the ad
 * (click) or its close button (content description "close").
 */
package com.meishu.sdk.core.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meishu.sdk.core.AdServer;

public class InterstitialAd extends BaseAd<InterstitialAd> {
    private boolean shown;

    public InterstitialAd(Context context, String posId, MsAdListener<InterstitialAd> listener) {
        super(context, posId, listener);
    }

    public void showAd(Activity activity) {
        if (material == null || shown || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(0x99000000);
        ImageView image = new ImageView(activity);
        AdServer.showImage(image, material.imageUrl);
        image.setOnClickListener(v -> listener.onAdClicked());
        layer.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            content.removeView(layer);
            listener.onAdClosed();
        });
        layer.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdServer.MAIN.post(listener::onAdExposure);
    }
}
