// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsFeedAd: a rendered feed view with a dislike button.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdViews;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public static final int ID_DISLIKE = 0x6b730004;

    private final AdData ad;
    private final AdInfo mAdInfo;
    private AdInteractionListener listener;
    private boolean videoSoundEnable = true;
    private View feedView;

    KsFeedAd(AdData ad) {
        this.ad = ad;
        this.mAdInfo = ad.info();
    }

    public int getECPM() {
        return ad.ecpm;
    }

    /**
     * This stub only stores the flag and nothing reads it, whereas the SDK applies it to the sound
     * of the feed's video.
     */
    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view, the same one on each call. */
    public View getFeedView(Context context) {
        if (feedView == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView content = AdViews.adView(context, ad);
            content.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            Button dislike = new Button(context);
            dislike.setId(ID_DISLIKE);
            dislike.setText("x");
            dislike.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDislikeClicked();
                }
            });
            root.addView(content);
            root.addView(dislike);
            AdViews.onFirstShow(root, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
            feedView = root;
        }
        return feedView;
    }
}
