package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.FullScreenVideoAd;
import com.meishu.sdk.core.ad.VideoAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Meishu (bingomobi) full-screen video ad.
 */
public class BingomobiFullScreenLoader extends BaseAdLoader {
    private FullScreenVideoAd videoAd;

    public BingomobiFullScreenLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        videoAd = new FullScreenVideoAd(context, positionId, new VideoAdListener<FullScreenVideoAd>() {
            @Override
            public void onAdLoaded(FullScreenVideoAd ad) {
                Logger.info(AD_LOG_TAG, "bingomobi full-screen video loaded " + positionId);
                if (isBiddingMode()) {
                    setCurADSourceEcpmPrice(parseEcpm(ad.getEcpm()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                Logger.error(AD_LOG_TAG, "bingomobi full-screen video error " + code + " " + message);
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (isBiddingMode()) {
                    videoAd.sendWinNotice(videoAd.getEcpm());
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoCompleted() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        videoAd.loadAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (videoAd != null) {
            videoAd.sendLossNotice(describeEcpm());
        }
    }

    @Override
    protected void doShow(Activity activity) {
        videoAd.showAd();
    }
}
