/*
 * Stand-in for the Baidu mobads SDK's RewardVideoAd: a reward video ad (see ScreenVideoAd); the video played
 * to the end earns the reward, which the ad server verifies for the user id and extra info set here.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends ScreenVideoAd {
    private final RewardVideoAdListener listener;
    private int downloadAppConfirmPolicy;
    private String userId;
    private String extraInfo;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, placeId, listener);
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
        downloadAppConfirmPolicy = policy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    void onPlayedToEnd() {
        listener.onRewardVerify(true);
    }

    public interface RewardVideoAdListener extends ScreenVideoAdListener {
        /** not every listener of the app takes clicks (BaiduFullVideoAdWorker has none) */
        @Override
        default void onAdClick() {
        }

        void onRewardVerify(boolean rewardVerified);
    }
}
