/*
 * Stand-in for the Meishu SDK's full-screen video ad: when shown it plays to the end and the user closes it.
 */
package com.meishu.sdk.core.ad;

import android.content.Context;

import com.meishu.sdk.core.AdServer;

public class FullScreenVideoAd extends BaseAd<FullScreenVideoAd> {
    private final VideoAdListener<FullScreenVideoAd> videoListener;
    private boolean shown;

    public FullScreenVideoAd(Context context, String posId, VideoAdListener<FullScreenVideoAd> listener) {
        super(context, posId, listener);
        videoListener = listener;
    }

    public void showAd() {
        if (material == null || shown) {
            return;
        }
        shown = true;
        AdServer.MAIN.post(videoListener::onAdExposure);
        AdServer.MAIN.post(videoListener::onVideoCompleted);
        AdServer.MAIN.post(videoListener::onAdClosed);
    }
}
