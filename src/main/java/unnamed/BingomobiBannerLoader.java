package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.BannerAd;
import com.meishu.sdk.core.ad.MsAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Meishu (bingomobi) banner ad, added to the banner container.
 */
public class BingomobiBannerLoader extends BaseAdLoader {
    private BannerAd bannerAd;

    public BingomobiBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        bannerAd = new BannerAd(context, positionId, new MsAdListener<BannerAd>() {
            @Override
            public void onAdLoaded(BannerAd ad) {
                Logger.info(AD_LOG_TAG, "bingomobi banner loaded " + positionId);
                if (isBiddingMode()) {
                    setCurADSourceEcpmPrice(parseEcpm(ad.getEcpm()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                Logger.error(AD_LOG_TAG, "bingomobi banner error " + code + " " + message);
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (isBiddingMode()) {
                    bannerAd.sendWinNotice(bannerAd.getEcpm());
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
        bannerAd.loadAd();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (bannerAd != null) {
            bannerAd.sendLossNotice(describeEcpm());
        }
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        View adView = bannerAd != null ? bannerAd.getAdView() : null;
        if (container == null || adView == null) {
            notifyShowFailed(-100, "no banner container or ad");
            return;
        }
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
