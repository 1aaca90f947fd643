/*
 * Stand-in for the Meishu SDK's RewardAdListener: a video ad listener that also hears the reward earned.
 */
package com.meishu.sdk.core.ad;

public interface RewardAdListener extends VideoAdListener<RewardVideoAd> {
    void onReward();
}
