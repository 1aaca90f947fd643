/*
 * Adapts one reward-video ad slot from the `com.qq.e` RewardVideoAD SDK to the shared ad-worker
 * base class. The base class calls loadAd first, which creates the SDK ad and registers an
 * anonymous listener. That listener turns SDK callbacks into price and statistics updates and
 * IAdListener events. Later calls to doShow, isShow and the bidding win or loss notices act on the
 * same rewardVideoAd, with adLoaded and showRequested tracking how far the ad has got.
 * readExtraInfo digs a JSONObject out of the SDK ad through several reflection steps for
 * getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

public class GdtRewardVideoAdWorker extends RewardVideoLoader {
    /**
     * Stays null until loadAd runs. notifyBiddingLoss, reportBiddingWin, isShow and doShow check
     * for null, but readExtraInfo and onADLoad use it without a check.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set only by the first onADLoad. onError uses it to tell a show failure from a load failure,
     * and a repeated onADLoad sees it and returns early.
     */
    private boolean adLoaded = false;
    /**
     * Set in doShow just before showAD, so isShow reports true and a second doShow is refused even
     * before the SDK's own hasShown turns true.
     */
    private boolean showRequested = false;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adObject = readExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    public GdtRewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        // Only hands every argument to the superclass; no SDK ad exists until loadAd is called.
        super(context, source, positionConfigItem, adListener, params,sceneAdId);
    }

    @Override
    protected void notifyBiddingLoss(String biddingResult, int winPrice) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingResult + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            rewardVideoAd.sendLossNotification(winPrice, 1, biddingResult);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The SDK may call onADLoad more than once; only the first call applies the price
                // and fires onAdLoaded.
                if (adLoaded) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1682414394982L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                adLoaded = true;
                // The eCPM and its level are copied into the worker before loadSucceed and
                // onAdLoaded, so a listener reacting to the load already sees the price and
                // statistics.
                applyEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                applyStatisticsParams(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if(adListener!=null) adListener.onAdLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only one entry is read from the reward map, and it is only logged.
                // onStimulateSuccess fires whatever the map holds, even when that key is absent.
                Object info = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + info);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Reports that playback reached the end; this is separate from the reward
                    // callback above.
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing always reports reward-finish first and then ad-closed, in that
                    // order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError error) {
                long startTime = System.currentTimeMillis();
                // These defaults only stand in when error is null. In that case the branch below
                // is skipped entirely, so only the log line is written and no failure is reported.
                int errorCode = 500;
                String errorMsg = "";
                if (error != null) {
                    errorCode = error.getErrorCode();
                    errorMsg = error.getErrorMsg();
                }

                Logger.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (error!=null? error.getErrorMsg():""));
                if (error != null) {
                    // Once the ad has loaded, an error is counted as a show failure and passed to
                    // notifyAdShowFailed. Otherwise it is a load failure: a report is sent with
                    // ("", 0, 3), the load-failure statistic is recorded, and loadNext moves on.
                    // For example, error code 5004 before onADLoad takes the else path.
                    if (adLoaded) {
                        showFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        notifyAdShowFailed(errorCode,errorMsg);
                    } else {
                        sendReportRequest("",0,3);
                        loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        loadNext();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394982L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The field must be assigned before loadAD, because onADLoad reads rewardVideoAd for its
        // eCPM and extra info.
        rewardVideoAd = createRewardVideoAd(application,positionId,rewardVideoListener,bidToken);
        rewardVideoAd.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            // Sends the inherited winNoticePrice as the winning price; nothing is sent if loadAd
            // never ran.
            rewardVideoAd.sendWinNotification(winNoticePrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isShow() {
        long startTime = System.currentTimeMillis();
        boolean shown = false;
        if(showRequested ||(rewardVideoAd != null && rewardVideoAd.hasShown())){
            shown = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (showRequested) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414394983L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAd != null) {
            if (!rewardVideoAd.hasShown()) {
                // The flag is raised before showAD, so a doShow that arrives while showAD is still
                // running is already refused.
                showRequested = true;
                rewardVideoAd.showAD();
            } else {
                Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394983L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the extra-info JSON out of the SDK's internal ad objects via reflection.
     */
    protected  JSONObject readExtraInfo() throws Throwable {
                // Needs loadAd to have run: with rewardVideoAd null, ad.getClass() throws
                // NullPointerException. The chain reads four fields in a row. The first is
                // declared on the grandparent class of the RewardVideoAD instance, the second on
                // that result's own class, and the third and fourth on the superclass of each next
                // object. The final value is cast to JSONObject, which throws ClassCastException
                // if the field holds anything else.
                long startTime = System.currentTimeMillis();
                RewardVideoAD ad = rewardVideoAd;
                Object adObject = ReflectUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object adCoreObject = ReflectUtils.getFieldValue(adObject, adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object adNRObject = ReflectUtils.getFieldValue(adCoreObject, adCoreObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject extraInfoObject = (JSONObject) ReflectUtils.getFieldValue(adNRObject, adNRObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414394983L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return extraInfoObject;
            }
}
