package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs an ad's clean-up when its view leaves the screen (its container is gone or the view is taken out).
 */
public final class AdContainerWatcher {

    private AdContainerWatcher() {
    }

    public static void watch(ViewGroup container, View adView, Runnable onGone) {
        if (container == null || adView == null || onGone == null) {
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onGone.run();
            }
        });
    }
}
