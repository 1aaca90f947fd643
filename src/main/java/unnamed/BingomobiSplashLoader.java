package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.MsAdListener;
import com.meishu.sdk.core.ad.SplashAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Meishu (bingomobi) splash ad, shown in the banner container.
 */
public class BingomobiSplashLoader extends BaseAdLoader {
    private SplashAd splashAd;

    public BingomobiSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        splashAd = new SplashAd(context, positionId, new MsAdListener<SplashAd>() {
            @Override
            public void onAdLoaded(SplashAd ad) {
                Logger.info(AD_LOG_TAG, "bingomobi splash loaded " + positionId);
                if (isBiddingMode()) {
                    setCurADSourceEcpmPrice(parseEcpm(ad.getEcpm()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                Logger.error(AD_LOG_TAG, "bingomobi splash error " + code + " " + message);
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (isBiddingMode()) {
                    splashAd.sendWinNotice(splashAd.getEcpm());
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        splashAd.loadAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (splashAd != null) {
            splashAd.sendLossNotice(describeEcpm());
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (params == null || params.getBannerContainer() == null) {
            notifyShowFailed(-100, "no splash container");
            return;
        }
        splashAd.showAd(params.getBannerContainer());
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
