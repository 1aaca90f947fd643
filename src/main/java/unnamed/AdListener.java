/*
 * Callbacks for an ad's load result, its click and its display.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;

public interface AdListener {
    void onAdLoaded(HudongAdData adData);

    void onAdFailed(String message);

    void onAdClicked();

    void onAdShown();
}
