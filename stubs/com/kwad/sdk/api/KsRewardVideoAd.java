// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsRewardVideoAd: a reward video shown on a full-screen
// page; the reward is verified when the video has played to its end.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdPage;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    private final AdData ad;
    private final AdInfo mAdInfo;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(AdData ad) {
        this.ad = ad;
        this.mAdInfo = ad.info();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public int getECPM() {
        return ad.ecpm;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays no video, unlike the SDK, which plays the ad's reward video: a dialog shows title and
     * description as text, and after the ad's videoDuration onVideoPlayEnd and onRewardVerify fire
     * together.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        new AdPage().show(activity, ad, new AdPage.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onClose(boolean videoEnded) {
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
    }
}
