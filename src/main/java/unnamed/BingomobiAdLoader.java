package unnamed;

import android.content.Context;

import com.meishu.sdk.core.ad.VideoAdListener;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Base of the Meishu (bingomobi) loaders of one ad object (banner, interstitial, splash, full-screen and reward
 * video, native and feed): the ad's {@link Listener} reports to the ad worker (loaded with its price, error to the next source,
 * exposure with the win notice, click, video end, close), and a lost bid sends the ad its loss notice.
 */
abstract class BingomobiAdLoader<T> extends BaseAdLoader {
    /** the ad kind, in the log */
    final String kind;
    protected T ad;
    protected boolean loaded;

    BingomobiAdLoader(String kind, Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
        this.kind = kind;
    }

    /** the ad's price in cents, "" without bidding */
    protected abstract String getEcpm(T ad);

    protected abstract void sendWinNotice(T ad, String ecpm);

    protected abstract void sendLossNotice(T ad, String reason);

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (ad != null) {
            sendLossNotice(ad, describeEcpm());
        }
    }

    /** The listener of the ad. */
    protected class Listener implements VideoAdListener<T> {
        @Override
        public void onAdLoaded(T loadedAd) {
            Logger.info(AD_LOG_TAG, "bingomobi " + kind + " loaded " + positionId);
            loaded = true;
            if (isBiddingMode()) {
                setCurADSourceEcpmPrice(parseEcpm(getEcpm(loadedAd)));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdError(int code, String message) {
            Logger.error(AD_LOG_TAG, "bingomobi " + kind + " error " + code + " " + message);
            loadFailStat(code, message);
            loadNext();
        }

        @Override
        public void onAdExposure() {
            if (adListener != null) {
                adListener.onAdShowed();
            }
            if (isBiddingMode()) {
                sendWinNotice(ad, getEcpm(ad));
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
    }
}
