/*
 * Stand-in for the Meishu SDK's splash ad: shown in the container for a 5 s countdown; the user may tap it
 * (click) or its skip button (content description "skip"); the countdown's end or the skip closes it.
 */
package com.meishu.sdk.core.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meishu.sdk.core.AdServer;

public class SplashAd extends BaseAd<SplashAd> {
    private static final long COUNTDOWN_MS = 5000;

    private final Runnable close = this::close;
    private ViewGroup container;
    private FrameLayout splashView;

    public SplashAd(Context context, String posId, MsAdListener<SplashAd> listener) {
        super(context, posId, listener);
    }

    public void showAd(ViewGroup container) {
        if (material == null || splashView != null) {
            return;
        }
        this.container = container;
        splashView = new FrameLayout(container.getContext());
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AdServer.showImage(image, material.imageUrl);
        image.setOnClickListener(v -> listener.onAdClicked());
        splashView.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setContentDescription("skip");
        skip.setOnClickListener(v -> close());
        splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdServer.MAIN.post(listener::onAdExposure);
        AdServer.MAIN.postDelayed(close, COUNTDOWN_MS);
    }

    private void close() {
        AdServer.MAIN.removeCallbacks(close);
        if (splashView != null && splashView.getParent() != null) {
            container.removeView(splashView);
            listener.onAdClosed();
        }
    }

    public void destroy() {
        AdServer.MAIN.removeCallbacks(close);
        if (splashView != null && splashView.getParent() != null) {
            container.removeView(splashView);
        }
    }
}
