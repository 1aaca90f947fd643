package com.telmeno.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Watches the container an ad is shown in: once the container leaves the window (its page closed) with the ad
 * still in it, the ad is released.
 */
public final class AdContainerWatcher {

    private AdContainerWatcher() {
    }

    public static void watch(ViewGroup container, View adView, Runnable onRelease) {
        if (container == null || adView == null || onRelease == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (isInside(adView, container)) {
                    onRelease.run();
                }
            }
        });
    }

    private static boolean isInside(View view, ViewGroup container) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == container) {
                return true;
            }
        }
        return false;
    }
}
