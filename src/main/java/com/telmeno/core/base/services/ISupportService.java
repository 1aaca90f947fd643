package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * The app's screens that the ad layer's open requests lead to: the withdraw page and the general reward
 * dialog. The app registers its implementation with {@link ServiceLocator}.
 */
public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int imageResId, String outId, SceneAdPath sceneAdPath);
}
