// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsFullScreenVideoAd: a video on a full-screen page that
// the user may skip.
package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdPage;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private final AdData ad;
    private final AdInfo mAdInfo;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd(AdData ad) {
        this.ad = ad;
        this.mAdInfo = ad.info();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public int getECPM() {
        return ad.ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub never reads the config, whereas in the SDK it sets how the video plays, such as
     * its sound.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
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
                }
            }

            @Override
            public void onClose(boolean videoEnded) {
                if (listener != null) {
                    if (!videoEnded) {
                        listener.onSkippedVideo();
                    }
                    listener.onPageDismiss();
                }
            }
        });
    }
}
