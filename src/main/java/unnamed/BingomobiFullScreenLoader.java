/*
 * Meishu full-screen video loader. Each load creates a FullScreenVideoAd that reports through the
 * base's Listener, and a show plays it with no activity argument. ECPM and notices are read from
 * and sent to that ad, and the source type reported is FULL_VIDEO.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.FullScreenVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Meishu (bingomobi) full-screen video ad.
 */
public class BingomobiFullScreenLoader extends BingomobiAdLoader<FullScreenVideoAd> {

    public BingomobiFullScreenLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener adListener, AdWorkerParams params, String requestId) {
        super("full-screen video", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected String getEcpm(FullScreenVideoAd ad) {
        return ad.getEcpm();
    }

    @Override
    protected void sendWinNotice(FullScreenVideoAd ad, String ecpm) {
        ad.sendWinNotice(ecpm);
    }

    @Override
    protected void sendLossNotice(FullScreenVideoAd ad, String reason) {
        ad.sendLossNotice(reason);
    }

    @Override
    protected void loadAfterInit() {
        // The field is replaced on every load; doShow and the bidding notices use it.
        ad = new FullScreenVideoAd(context, positionId, new Listener());
        ad.loadAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows the ad created by loadAfterInit; no view or activity is passed to it.
        ad.showAd();
    }
}
