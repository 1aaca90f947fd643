package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * A Hudong (interactive) ad's material: what {@link HudongAdData} gives from the backend's answer, and what
 * {@code HudongAdWrapper} reads to show it. Shown, the ad's view takes the click that opens its jump protocol.
 */
public interface HudongAdSource {

    /** Makes a click on the view open the ad's jump protocol. */
    void bindClick(View adView);

    String getJumpProtocol();

    String getImage();

    String getLabel();

    /** The ad's view is shown: from now on it takes the ad's click. */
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
