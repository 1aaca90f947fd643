package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * Watches an ad's view in its container: once the view leaves the window (taken out of the container, or the
 * container's page closed), the ad is released.
 */
public final class AdContainerWatcher {

    private AdContainerWatcher() {
    }

    public static void watch(ViewGroup container, View adView, Runnable onRelease) {
        if (container == null || adView == null || onRelease == null) {
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onRelease.run();
            }
        });
    }
}
