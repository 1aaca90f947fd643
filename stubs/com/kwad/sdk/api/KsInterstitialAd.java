// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsInterstitialAd: an interstitial page over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdPage;

public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private final AdData ad;
    private final AdTemplate mAdTemplate;
    private AdInteractionListener listener;

    KsInterstitialAd(AdData ad) {
        this.ad = ad;
        this.mAdTemplate = ad.template;
    }

    public int getECPM() {
        return ad.ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub never reads the config, whereas in the SDK it sets how the video plays, such as
     * its sound.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        new AdPage().show(activity, ad, new AdPage.Events() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onAdShow();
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
                }
            }

            @Override
            public void onClose(boolean videoEnded) {
                if (listener != null) {
                    if (!videoEnded) {
                        listener.onSkippedAd();
                    }
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }
            }
        });
    }
}
