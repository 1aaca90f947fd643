package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.RewardAdListener;
import com.meishu.sdk.core.ad.RewardVideoAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Meishu (bingomobi) reward video ad.
 */
public class BingomobiRewardLoader extends BaseAdLoader {
    private RewardVideoAd rewardVideoAd;

    public BingomobiRewardLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardAdListener() {
            @Override
            public void onAdLoaded(RewardVideoAd ad) {
                Logger.info(AD_LOG_TAG, "bingomobi reward video loaded " + positionId);
                if (isBiddingMode()) {
                    setCurADSourceEcpmPrice(parseEcpm(ad.getEcpm()));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                Logger.error(AD_LOG_TAG, "bingomobi reward video error " + code + " " + message);
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (isBiddingMode()) {
                    rewardVideoAd.sendWinNotice(rewardVideoAd.getEcpm());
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
            public void onReward() {
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
        });
        rewardVideoAd.loadAd();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (rewardVideoAd != null) {
            rewardVideoAd.sendLossNotice(describeEcpm());
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.showAd();
    }
}
