/*
 * Stand-in for the Baidu mobads SDK's FullScreenVideoAd: a full-screen video ad (see ScreenVideoAd).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends ScreenVideoAd {

    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, placeId, listener);
    }

    public interface FullScreenVideoAdListener extends ScreenVideoAdListener {
    }
}
