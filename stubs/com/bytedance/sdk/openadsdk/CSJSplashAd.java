// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.CSJSplashAd: a rendered splash. Its view, shown in the
// app's container, reports show once attached to a window, click when clicked, and at the end of its countdown offers
// the click-eye (small window) to a click-eye listener and reports its close. The click-eye window reports click when
// clicked and its close when its own countdown ends.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends TTLoadedAd {
    static final long COUNT_DOWN_MILLIS = 5000;
    static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;

    private final FrameLayout splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;
    private boolean shown;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                postDelayed(CSJSplashAd.this::countDownOver, COUNT_DOWN_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() == null) {
            container.addView(splashView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the click-eye window in the container; it plays out its own countdown and then closes. */
    public void showSplashClickEyeView(ViewGroup container) {
        SplashClickEyeListener eyeListener = clickEyeListener;
        FrameLayout eyeView = new FrameLayout(container.getContext());
        eyeView.setOnClickListener(v -> {
            if (eyeListener != null) eyeListener.onSplashClickEyeClick();
        });
        container.addView(eyeView);
        postDelayed(() -> {
            container.removeView(eyeView);
            if (eyeListener != null) eyeListener.onSplashClickEyeClose();
        }, COUNT_DOWN_MILLIS);
    }

    private void countDownOver() {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        }
        if (listener != null) {
            listener.onSplashAdClose(this, CLOSE_TYPE_COUNT_DOWN_OVER);
        }
    }
}
