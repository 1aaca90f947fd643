package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.InterstitialAd;
import com.meishu.sdk.core.ad.MsAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Meishu (bingomobi) interstitial ad, shown over the activity.
 */
public class BingomobiInterstitialLoader extends BaseAdLoader {
    private InterstitialAd interstitialAd;
    private boolean ready;

    public BingomobiInterstitialLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                       IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        interstitialAd = new InterstitialAd(context, positionId, new MsAdListener<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                Logger.info(AD_LOG_TAG, "bingomobi interstitial loaded " + positionId);
                ready = true;
                if (isBiddingMode()) {
                    setCurADSourceEcpmPrice(parseEcpm(ad.getEcpm()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                Logger.error(AD_LOG_TAG, "bingomobi interstitial error " + code + " " + message);
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (isBiddingMode()) {
                    interstitialAd.sendWinNotice(interstitialAd.getEcpm());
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
        interstitialAd.loadAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (interstitialAd != null) {
            interstitialAd.sendLossNotice(describeEcpm());
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd == null || !ready || activity == null) {
            notifyShowFailed(-100, "interstitial not loaded or no activity");
            return;
        }
        interstitialAd.showAd(activity);
    }
}
