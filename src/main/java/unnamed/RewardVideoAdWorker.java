/*
 * Adapts a RewardVideoAd to the BaseAdLoader flow, so a rewarded video can be loaded, bid on and
 * shown like any other ad source. loadAfterInit builds the ad with a listener that turns SDK
 * callbacks into IAdListener calls, configures it and starts loading. A finished video download
 * stores the ECPM price and reports the ad as loaded, while either failure callback records the
 * failure and calls loadNext. Bidding results go back to the SDK: a win with the ad's own ECPM
 * level when it is shown, a loss through biddingECPMLoss. doShow depends on loadAfterInit having
 * assigned the shared rewardVideoAd field first.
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

public class RewardVideoAdWorker extends BaseAdLoader  {

    /**
     * Stays null until loadAfterInit runs; onAdShow and biddingECPMLoss check for null, but doShow
     * calls it directly.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Adds nothing to the base-class decision and returns the inherited value unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * All shared state is set up by BaseAdLoader; this class adds only the ad object, which is
     * created later in loadAfterInit.
     */
    public RewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, adPositionId);
    }

    /**
     * Each load replaces rewardVideoAd with a new instance, and the listener below reads that
     * field rather than a captured local, so callbacks always act on the current instance.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {


            // Showing the ad is what counts as winning the bid: the SDK gets biddingSuccess with
            // the ad's own ECPM level, after the listener has heard onAdShowed.
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onRewardFinish is always sent before onAdClosed, whatever playScale is, so listeners
            // see the reward finish before the close.
            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Records the failure message, then hands control to the next source through loadNext;
            // onVideoDownloadFailed takes the same two steps.
            @Override
            public void onAdFailed(String message) {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This callback, not the SDK's onAdLoaded, is what tells adListener the ad is ready.
            // The ECPM string is parsed and stored as the current source price before onAdLoaded
            // is sent, so handlers of the load event find the price already set; keep this order.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isEcpmReportNeeded()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK gives no message here, so a fixed decoded string is passed to loadFailStat
            // in its place, followed by the same loadNext handoff.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the end of playback as onVideoFinish. The reward itself is reported
            // separately by onRewardVerify.
            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; adListener is not told of the load until onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards a skip as onSkippedVideo. The playScale value is not used.
            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only a verified reward reaches onStimulateSuccess; when rewardVerified is false the
            // value is logged and nothing else happens.
            @Override
            public void onRewardVerify(boolean rewardVerified) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerified);
                if (adListener != null && rewardVerified) {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393772L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // The user id and extra data come from base-class helpers. They are set on the ad before
        // load() so that the load request carries them.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());

        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class handles the loss first. The SDK is then told of the failure with the price
     * text from describeEcpm, but only if an ad was ever created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (rewardVideoAd != null) {

            String ecpm = describeEcpm();
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            rewardVideoAd.biddingFail(ecpm);

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, so the base class treats this worker as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The activity argument is not used; the SDK shows the ad on its own. This needs loadAfterInit
     * to have run, or rewardVideoAd is still null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393772L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
