/*
 * Loads and shows one full-screen interstitial ad for a single position through the com.qq.e
 * interstitial SDK, and reports its lifecycle to the shared IAdListener. loadAd builds an SDK
 * listener, creates the SDK object with or without a bid token, and starts the load. After that,
 * the SDK drives the receive, exposure, click, close and failure callbacks. The interstitialAd
 * field is shared by those callbacks, doShow, the bidding notices, destroy and the reflective
 * advertiser lookup, so they can only act once loadAd has assigned it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/*
 *  每个adworker负责一个广告位id的请求工作。
 * 完成对应不同广告类型的广告请求。
 * 及实现show，click，close等事件回调。
 */
public class QqInterstitialAdWorker extends RewardVideoLoader {

    /**
     * Null until loadAd runs with a non-null activity. Most methods check it for null first, but
     * getReflectedAdvertisersJson uses it without a check.
     */
    private UnifiedInterstitialAD interstitialAd;

    public QqInterstitialAdWorker(Context ctx, AdSource adconfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        // Every argument goes to the parent unchanged; this class adds no state except the SDK
        // object.
        super(ctx, adconfig, mPositionConfigItem, adListener, params,requestId);
        
    }


    @Override
    protected void loadAd() {
        // The SDK constructor needs an Activity, so without one the load is abandoned. The message
        // is logged, loadNext hands the request on, and loadFailStat records the same message.
        if (activity == null) {
            String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(AD_LOG_TAG, errorInfo);
            loadNext();
            loadFailStat(errorInfo);
            // The toast with sceneAdId and the error text appears only in debug mode.
            if (AdContextHolder.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorInfo, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
               //填充广告
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                // The price and the statistics are taken from the loaded ad before loadSucceed is
                // set and onAdLoaded fires, so the listener already sees a priced, loaded worker.
                applyStatisticsParams(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive, so video events
                // are seen only from then on. Of these events, only completion reaches adListener,
                // as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {

                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // The error message and code are appended only when adError is non-null;
                        // otherwise an empty suffix is logged.
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() +StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

            }

            @Override
            public void onADExposure() {
                //广告曝光

                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                //广告被点击
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                // On no fill, sendReportRequest is called with fixed arguments. Then loadNext
                // moves on, and loadFailStat stores the error code joined to the message.
                sendReportRequest("",0,3);
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {

                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close, onRewardFinish is sent before onAdClosed, so listeners get both,
                    // in that order, even for this interstitial.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

            }

            @Override
            public void onRenderSuccess() {

                //渲染成功
            }

            @Override
            public void onRenderFail() {
                //渲染失败
            }

            @Override
            public void onVideoCached() {
                //视频素材加载完成
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        };


        // With no bidToken, the three-argument constructor is used. Otherwise the five-argument
        // form passes null custom parameters plus the token.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity,    // 展示广告的Activity
                    positionId, // 广告位ID
                    listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity,    // 展示广告的Activity
                    positionId, // 广告位ID
                    listener,
                    null,  // 透出到广告的自定义参数
                    bidToken);
        }
        // Starts the full-screen load. Its outcome arrives only through the listener built above,
        // either onADReceive or onNoAD.
        interstitialAd.loadFullScreenAD();

    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns true, so the parent may use the ECPM captured by applyEcpmPrice on receive.
        return true;
    }


    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            // winNoticePrice comes from the parent. The notice is skipped if the ad was never
            // created.
            interstitialAd.sendWinNotification(winNoticePrice);//竞胜的ecpm
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd != null) {
            // Does nothing when loadAd never created the ad, for example when activity was null.
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void notifyBiddingLoss(String adn, int ecpm) {
        if (interstitialAd != null) {
            // The message is logged only when the ad object exists, just like the notice below.
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adn + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // Sends the SDK the rival adn and its ecpm, with a fixed reason value of 1.
            interstitialAd.sendLossNotification(ecpm, 1, adn);
        }
    }

    @Override
    protected boolean isVideo() {
        // Returns true unconditionally, so the parent classes this interstitial as video.
        return true;
    }


    @Override
    public void destroy() {
        // The parent is torn down first, then the SDK object, if one was created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Delegates to getReflectedAdvertisersJson, so a subclass can replace the lookup without
        // changing this entry point.
        return getReflectedAdvertisersJson();
    }
    //反射获取广告主信息json
    protected JSONObject getReflectedAdvertisersJson() throws Throwable {
        // Walks a chain of non-public fields. The first field is read from the class two levels
        // above the SDK object's class. The next three are each read from the runtime class of the
        // value before, and the last, a JSONObject, comes from the superclass of the final value.
        // Field names are decoded at run time. A missing field, a null link or a wrong cast
        // throws, and the throws Throwable clause passes that to the caller.
        Object uiINterface = ReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        uiINterface = ReflectUtils.getFieldValue(uiINterface, uiINterface.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        uiINterface = ReflectUtils.getFieldValue(uiINterface, uiINterface.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        uiINterface = ReflectUtils.getFieldValue(uiINterface, uiINterface.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the last field holds a JSONObject; any other type raises
        // ClassCastException here.
        JSONObject jsonData = (JSONObject) ReflectUtils.getFieldValue(uiINterface, uiINterface.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        return jsonData;
    }

}
