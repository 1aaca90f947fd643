/*
 * Adapts the SDK's RewardVideoAd to the loader framework as a full-screen video ad source.
 * loadAfterInit builds the SDK ad with an anonymous listener, sets the reward callback data and
 * starts the request. The listener turns SDK events into IAdListener calls; a failure is recorded
 * and control passes to the next source through loadNext. A successful video download optionally
 * stores the parsed eCPM price before the ad is reported as loaded. The rewardVideoAd field is
 * shared by every method: doShow plays it, onAdShow reports a bid win on it, and biddingECPMLoss
 * reports a bid loss on it, so loadAfterInit must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Supplies the SDK-specific loading, showing and bidding steps; BaseAdLoader provides context,
 * positionId, adListener, logging and statistics helpers used here.
 */
public class BaiduFullVideoAdWorker extends BaseAdLoader {

    /**
     * Null until loadAfterInit runs, and replaced by a new instance on each later call to it; the
     * null checks in the callbacks and in biddingECPMLoss rely on this.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the base class answer unchanged, so eCPM support is decided entirely by
     * BaseAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long AppTime_stime = java.lang.System.currentTimeMillis();
        boolean AppTime_re = super.isSupportCalculateECPM();
        long AppTime_etime = java.lang.System.currentTimeMillis();
        long AppTime_diff = AppTime_etime - AppTime_stime;
        if (AppTime_diff > 1682414393765L) {
            java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return AppTime_re;
        }
        return AppTime_re;
    }

    /**
     * Only forwards its arguments to the base class; no SDK object exists until loadAfterInit is
     * called.
     */
    public BaiduFullVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceNetWorkId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sourceNetWorkId);
    }

    @Override
    protected void loadAfterInit() {
        long AppTime_stime = java.lang.System.currentTimeMillis();
        // The listener reads the rewardVideoAd field rather than a local variable; the field is
        // assigned when this constructor returns, which is before load() is called below, so
        // callbacks started by that request see a non-null ad.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadFailed() {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Unlike onAdFailed, no SDK error text is available here, so the statistic gets a
                // fixed message.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShow() {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Guards the bidding report in case the field is not set; the SDK's eCPM string is
                // passed back to it without conversion.
                if (rewardVideoAd != null) {
                    Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price is stored only when the base class asks for eCPM reporting; parseEcpm
                // turns the SDK's eCPM string into the double stored for this source.
                if (shouldReportEcpm()) {
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The price is set before onAdLoaded is sent, so a listener that reads the source
                // price on load sees the new value.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playProgress) {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playProgress) {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerified) {
                long AppTime_stime = java.lang.System.currentTimeMillis();
                long AppTime_etime = java.lang.System.currentTimeMillis();
                long AppTime_diff = AppTime_etime - AppTime_stime;
                if (AppTime_diff > 1682414393765L) {
                    java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // These settings are applied before load() so that the request sent to the SDK carries
        // them.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from the base class helpers and are attached to the ad
        // for the reward callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
        rewardVideoAd.load();
        long AppTime_etime = java.lang.System.currentTimeMillis();
        long AppTime_diff = AppTime_etime - AppTime_stime;
        if (AppTime_diff > 1682414393765L) {
            java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader lostTo) {
        long AppTime_stime = java.lang.System.currentTimeMillis();
        super.biddingECPMLoss(lostTo);
        // If no ad was ever built there is nothing to report to the SDK, and only the base class
        // step runs.
        if (rewardVideoAd != null) {
            String lostPrice = describeEcpm();
            rewardVideoAd.biddingFail(lostPrice);
        }
        long AppTime_etime = java.lang.System.currentTimeMillis();
        long AppTime_diff = AppTime_etime - AppTime_stime;
        if (AppTime_diff > 1682414393765L) {
            java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long AppTime_stime = java.lang.System.currentTimeMillis();
        AdSourceType AppTime_re = AdSourceType.FULL_VIDEO;
        long AppTime_etime = java.lang.System.currentTimeMillis();
        long AppTime_diff = AppTime_etime - AppTime_stime;
        if (AppTime_diff > 1682414393765L) {
            java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return AppTime_re;
        }
        return AppTime_re;
    }

    @Override
    protected void doShow(Activity activity) {
        long AppTime_stime = java.lang.System.currentTimeMillis();
        rewardVideoAd.show();
        long AppTime_etime = java.lang.System.currentTimeMillis();
        long AppTime_diff = AppTime_etime - AppTime_stime;
        if (AppTime_diff > 1682414393765L) {
            java.lang.System.out.println(AppTime_diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
