/*
 * Stand-in for the Meishu SDK's reward video ad: when shown it plays to the end, which earns the reward,
 * and the user closes it.
 */
package com.meishu.sdk.core.ad;

import android.content.Context;

import com.meishu.sdk.core.AdServer;

public class RewardVideoAd extends BaseAd<RewardVideoAd> {
    private final RewardAdListener rewardListener;
    private boolean shown;

    public RewardVideoAd(Context context, String posId, RewardAdListener listener) {
        super(context, posId, listener);
        rewardListener = listener;
    }

    public void showAd() {
        if (material == null || shown) {
            return;
        }
        shown = true;
        AdServer.MAIN.post(rewardListener::onAdExposure);
        AdServer.MAIN.post(rewardListener::onVideoCompleted);
        AdServer.MAIN.post(rewardListener::onReward);
        AdServer.MAIN.post(rewardListener::onAdClosed);
    }
}
