package com.telmeno.core.base.services;

import android.content.Context;
import android.util.Log;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * The pages the app's support functions (coins, withdraw) offer to the ad layer's actions: the withdraw page
 * and, where the app has one, the general reward dialog of an ad scene.
 */
public interface ISupportService {
    void launchWithdrawActivity(Context context);

    /** The app's general dialog for the scene; a service without one says so. */
    default void LaunchGeneralDialog(Context context, int imageResId, String outId, SceneAdPath sceneAdPath) {
        Log.w("ISupportService", "no general dialog for " + outId);
    }
}
