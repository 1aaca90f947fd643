// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsNativeAd: a self-rendered ad; the app draws its
// material and registers its views, whose first show and clicks the ad reports.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.internal.AdData;
import com.kwad.sdk.internal.AdViews;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private final AdData ad;
    private final AdInfo mAdInfo;
    private boolean showReported;

    KsNativeAd(AdData ad) {
        this.ad = ad;
        this.mAdInfo = ad.info();
    }

    public int getECPM() {
        return ad.ecpm;
    }

    public String getAppName() {
        return ad.info().adBaseInfo.appName != null ? ad.info().adBaseInfo.appName : ad.title;
    }

    public String getAdDescription() {
        return ad.description;
    }

    public String getAppIconUrl() {
        return ad.iconUrl;
    }

    public String getActionDescription() {
        return ad.actionText;
    }

    public int getInteractionType() {
        return ad.interactionType;
    }

    public String getAdSource() {
        return "kuaishou";
    }

    public List<KsImage> getImageList() {
        List<KsImage> list = new ArrayList<>();
        for (String url : ad.images) {
            list.add(new KsImage(url));
        }
        return list;
    }

    /**
     * This stub ignores the config and gives the same view as the other ads, whereas the SDK plays
     * the ad's video with the config's settings, such as its sound.
     */
    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return AdViews.adView(context, ad);
    }

    /** The clickable views answer clicks; the ad reports its show once, when the container is on screen. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        View shown = container != null ? container : (clickViews.isEmpty() ? null : clickViews.get(0));
        if (shown != null) {
            AdViews.onFirstShow(shown, () -> {
                if (!showReported) {
                    showReported = true;
                    listener.onAdShow(this);
                }
            });
        }
    }
}
