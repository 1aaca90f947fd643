/*
 * Meishu banner loader. Each load creates a new BannerAd whose callbacks go to the base's
 * Listener, and a show adds the ad's view to the banner container from params. ECPM reads and win
 * and loss notices go straight to that BannerAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.BannerAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Meishu (bingomobi) banner ad, added to the banner container.
 */
public class BingomobiBannerLoader extends BingomobiAdLoader<BannerAd> {

    public BingomobiBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String requestId) {
        super("banner", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected String getEcpm(BannerAd ad) {
        return ad.getEcpm();
    }

    @Override
    protected void sendWinNotice(BannerAd ad, String ecpm) {
        ad.sendWinNotice(ecpm);
    }

    @Override
    protected void sendLossNotice(BannerAd ad, String reason) {
        ad.sendLossNotice(reason);
    }

    @Override
    protected void loadAfterInit() {
        // A new BannerAd replaces the field on each load, so notices and the show use the latest
        // one.
        ad = new BannerAd(context, positionId, new Listener());
        ad.loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        View adView = ad != null ? ad.getAdView() : null;
        // Without a container or an ad view, the show fails with code -100 and nothing is added.
        if (container == null || adView == null) {
            notifyShowFailed(-100, "no banner container or ad");
            return;
        }
        // The banner fills the container's width at its own height.
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
