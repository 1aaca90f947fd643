/*
 * Meishu interstitial loader. Each load creates an InterstitialAd that reports through the base's
 * Listener, and a show puts it over the given activity once it has loaded. ECPM and notices go
 * through that ad, and the source type reported is INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.InterstitialAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Meishu (bingomobi) interstitial ad, shown over the activity.
 */
public class BingomobiInterstitialLoader extends BingomobiAdLoader<InterstitialAd> {

    public BingomobiInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                       IAdListener adListener, AdWorkerParams params, String requestId) {
        super("interstitial", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected String getEcpm(InterstitialAd ad) {
        return ad.getEcpm();
    }

    @Override
    protected void sendWinNotice(InterstitialAd ad, String ecpm) {
        ad.sendWinNotice(ecpm);
    }

    @Override
    protected void sendLossNotice(InterstitialAd ad, String reason) {
        ad.sendLossNotice(reason);
    }

    @Override
    protected void loadAfterInit() {
        // A fresh ad is created per load; its Listener sets loaded when the ad arrives.
        ad = new InterstitialAd(context, positionId, new Listener());
        ad.loadAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows only after Listener.onAdLoaded has set loaded and when there is an activity to
        // show over; otherwise the show fails with code -100.
        if (ad == null || !loaded || activity == null) {
            notifyShowFailed(-100, "interstitial not loaded or no activity");
            return;
        }
        ad.showAd(activity);
    }
}
