// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTRewardVideoAd: a loaded reward video; shown, it
// reports show, the video's completion, the reward and the close, as a user watching it to the end makes happen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class TTRewardVideoAd extends TTLoadedAd {
    static final int REWARD_TYPE_DEFAULT = 0;

    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        @Deprecated
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A loaded ad plays once; the reward's amount and name are the ones the request set (none here). */
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        post(() -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onVideoComplete();
        }, () -> {
            if (listener != null) {
                listener.onRewardVerify(true, 0, "", 0, "");
                listener.onRewardArrived(true, REWARD_TYPE_DEFAULT, new Bundle());
            }
        }, () -> {
            if (listener != null) listener.onAdClose();
        });
    }
}
