package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * An interactive (hudong) ad: its image, label and the page its click opens. Shown in a view, the view opens
 * the page when clicked; the ad's title is its label and its image URL its image.
 */
public interface HudongAdSource {

    void bindClick(View adView);

    String getJumpProtocol();

    String getImage();

    String getLabel();

    default void onShow(View adView) {
        bindClick(adView);
    }

    default String getTitle() {
        return getLabel();
    }

    default String getImageUrl() {
        return getImage();
    }
}
