// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsSplashScreenAd: a splash view that shows for its
// countdown, with a skip button.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdViews;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public static final int ID_SKIP = 0x6b730003;
    /** how long the splash shows before it ends by itself, in ms */
    public static final long COUNTDOWN = 5000;

    private final AdData ad;
    private final AdTemplate mAdTemplate;

    KsSplashScreenAd(AdData ad) {
        this.ad = ad;
        this.mAdTemplate = ad.template;
    }

    public int getECPM() {
        return ad.ecpm;
    }

    /**
     * Shows the ad's title and description as text, unlike the SDK, whose splash shows the ad's
     * image or video; onAdShowEnd fires COUNTDOWN ms after the first show unless skip is tapped
     * first.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        FrameLayout root = new FrameLayout(context);
        TextView content = AdViews.adView(context, ad);
        content.setOnClickListener(v -> listener.onAdClicked());
        Button skip = new Button(context);
        skip.setId(ID_SKIP);
        skip.setText("skip");
        Runnable end = listener::onAdShowEnd;
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(end);
            listener.onSkippedAd();
        });
        root.addView(content);
        root.addView(skip);
        AdViews.onFirstShow(root, () -> {
            listener.onAdShowStart();
            handler.postDelayed(end, COUNTDOWN);
        });
        return root;
    }
}
