/*
 * Keeps at most one toast tip on screen for the whole app. Each show cancels the previous toast
 * before making a new long toast, and each hide cancels it and clears the reference. The other
 * method names only pass on to showTips or hideTips.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The tip shown while a video ad plays (what watching it gives), hidden when the video ends or closes.
 */
public final class VideoTipsController {

    private static VideoTipsController instance;

    private final Context context;
    /**
     * This is the toast now showing, or null when none is.
     */
    private Toast toast;

    private VideoTipsController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized VideoTipsController getInstance(Context context) {
        if (instance == null) {
            instance = new VideoTipsController(context);
        }
        return instance;
    }

    public void showTips(String tips) {
        // The old tip is cancelled first, so empty or null text simply clears the screen without
        // showing anything new.
        hideTips();
        if (!TextUtils.isEmpty(tips)) {
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void showVideoTips(String tips) {
        showTips(tips);
    }

    public void onAdShow(String tips) {
        showTips(tips);
    }

    public void hideTips() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void dismissTips() {
        hideTips();
    }

    public void onVideoComplete() {
        hideTips();
    }
}
