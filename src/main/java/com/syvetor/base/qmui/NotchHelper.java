package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import unnamed.StatusBarUtil;

/**
 * The screen's notch (display cutout) and the height the status bar takes with it.
 */
public class NotchHelper {

    private static DisplayCutout cutout(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    /** px: the notch's safe inset when there is a notch, else the status bar's height */
    public static int getStatusBarHeight(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        int statusBar = StatusBarUtil.getStatusBarHeight(activity.getResources());
        return cutout != null ? Math.max(cutout.getSafeInsetTop(), statusBar) : statusBar;
    }
}
