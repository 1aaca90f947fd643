/*
 * Loads a Meishu splash ad and shows it inside the container from AdWorkerParams rather than in
 * the activity. The bidding hooks forward to the SplashAd as in the other Meishu loaders, and
 * destroy also releases the SDK ad after the base class cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.SplashAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Meishu (bingomobi) splash ad, shown in the banner container.
 */
public class BingomobiSplashLoader extends BingomobiAdLoader<SplashAd> {

    public BingomobiSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String requestId) {
        super("splash", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected String getEcpm(SplashAd ad) {
        return ad.getEcpm();
    }

    @Override
    protected void sendWinNotice(SplashAd ad, String ecpm) {
        ad.sendWinNotice(ecpm);
    }

    @Override
    protected void sendLossNotice(SplashAd ad, String reason) {
        ad.sendLossNotice(reason);
    }

    @Override
    protected void loadAfterInit() {
        // The plain base Listener is enough here, since a splash has no reward callbacks.
        ad = new SplashAd(context, positionId, new Listener());
        ad.loadAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without params or a container there is nowhere to attach the splash, so the show fails
        // with code -100 instead of calling showAd.
        if (params == null || params.getBannerContainer() == null) {
            notifyShowFailed(-100, "no splash container");
            return;
        }
        ad.showAd(params.getBannerContainer());
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed; the null check covers a destroy
        // before any load.
        super.destroy();
        if (ad != null) {
            ad.destroy();
        }
    }
}
