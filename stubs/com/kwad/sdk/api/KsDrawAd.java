// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsDrawAd: a vertical video view whose video starts when
// it is on screen and plays for the ad's duration.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdViews;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError();

        void onVideoPlayPause();

        void onVideoPlayResume();
    }

    private final AdData ad;
    private final AdTemplate mAdTemplate;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(AdData ad) {
        this.ad = ad;
        this.mAdTemplate = ad.template;
    }

    public int getECPM() {
        return ad.ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view, the same one on each call. */
    public View getDrawView(Context context) {
        if (drawView == null) {
            // Only text shows here: start comes from attachment and end from a videoDuration
            // timer, unlike the SDK, whose draw ad plays the ad's video.
            TextView view = AdViews.adView(context, ad);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            AdViews.onFirstShow(view, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (listener != null) {
                        listener.onVideoPlayEnd();
                    }
                }, ad.videoDuration);
            });
            drawView = view;
        }
        return drawView;
    }
}
