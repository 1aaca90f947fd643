package com.telmeno.core.adcore.ad.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * The splash's "click eye": after the splash, its ad shrinks into a small window over the page. Holds the splash
 * ad and its view from the splash until the small window is shown and closed.
 */
public final class SplashClickEyeManager {

    /** The splash view's shrink animation. */
    public interface ClickEyeAnimCallback {
        void onAnimProgress(int progress);

        void onAnimEnd();
    }

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean ready;
    private boolean showing;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the splash ad and its view for the small window. */
    public void attach(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shrinks the splash view into the container's corner, then hands over to the callback. */
    public void showWithAnim(View view, ViewGroup container, ClickEyeAnimCallback callback) {
        if (!ready || view == null || container == null) {
            return;
        }
        showing = true;
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            int progress = (int) a.getAnimatedValue();
            float scale = 1f - 0.7f * progress / 100f;
            view.setScaleX(scale);
            view.setScaleY(scale);
            callback.onAnimProgress(progress);
            if (progress == 100) {
                callback.onAnimEnd();
            }
        });
        animator.start();
    }

    /** Takes the small window away and forgets the splash. */
    public void dismiss() {
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        showing = false;
        ready = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
