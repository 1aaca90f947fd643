/*
 * Loads and shows a full-screen video ad through TTAdSdk as a bidding loader that reports back to
 * its base class. buildAdSlot builds the request used both for the bidding token and for the load,
 * and it attaches the bid markup only once one is held. loadAd stores the returned ad and a new
 * interaction listener in two fields, and doShow later reattaches and uses them. SDK callbacks are
 * passed on to adListener, while a load error hands control to loadNext and records the failure.
 * getAdvertisersInformation reads the loaded ad's response through reflection, so it works only
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TTFullScreenVideoWorker extends AbstractBiddingAdLoader{

    /**
     * Set only in onFullScreenVideoAdLoad and null until then, so doShow does nothing and
     * getMediaExtraInfo2 fails with a NullPointerException if either runs before a load succeeds.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created along with the ad so that doShow can attach the same callbacks again right before
     * showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns whatever getMediaExtraInfo2 yields; any reflection or cast failure propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{ 
        final long startTime = System.currentTimeMillis();
        JSONObject extraJson = getMediaExtraInfo2();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return extraJson;
    }

    /**
     * Every argument goes straight to the base class, from which positionId, adMarkup, adListener,
     * params and the logging helpers used below are inherited.
     */
    public TTFullScreenVideoWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String s) {
        super(context, source, item, listener, params, s);
    }

    @Override
    protected String getRequestToken() {
        final long startTime = System.currentTimeMillis();
        // The token is requested for the same slot shape that loadAd uses; when adMarkup is still
        // empty, that slot carries no bid.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return token;
    }

    @Override
    protected void loadAd() {
        final long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The load is asynchronous: loadAd returns at once, and the results arrive only through
        // the listener below.
        TTAdNative ttAdNative = createAdNative2();
        //请求广告，调用全屏视频广告异步请求接口
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                final long stTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The chain moves on to the next source before the failure is recorded, and the
                // recorded reason joins the error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                final long elapsed = System.currentTimeMillis() - stTime;
                if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                final long stTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId   + StringDecoder.decode(new byte[]{}, new byte[]{})  + positionId);
                // Stored first, so that the download listener, the interaction listener and a
                // later doShow all act on this ad.
                fullScreenVideoAd =  ad;
                // The ad's media extra info is handed to the inherited applyRequestIds before
                // anything is reported as loaded.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // doShow sets a fresh listener of this type again, replacing this one just before
                // the ad is shown.
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(TTFullScreenVideoWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        final long stTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the tips text taken from params, or an empty string when params is
                        // null.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        final long elapsed = System.currentTimeMillis() - stTime;
                        if (elapsed > 1682414394944L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        final long stTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                        final long elapsed = System.currentTimeMillis() - stTime;
                        if (elapsed > 1682414394944L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onAdClose() {
                        final long stTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            // Each close reports onRewardFinish before onAdClosed, whether the
                            // video completed or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        final long elapsed = System.currentTimeMillis() - stTime;
                        if (elapsed > 1682414394944L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        final long stTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tips shown in onAdShow are hidden here on completion; the skip and close
                        // callbacks do not touch them.
                        VideoTipsController.getInstance(application).hideTips();
                        final long elapsed = System.currentTimeMillis() - stTime;
                        if (elapsed > 1682414394944L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onSkippedVideo() {
                        final long stTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        final long elapsed = System.currentTimeMillis() - stTime;
                        if (elapsed > 1682414394944L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // Loaded is reported only after both listeners are attached, so a caller that
                // shows the ad right away already has the callbacks wired.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                final long elapsed = System.currentTimeMillis() - stTime;
                if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached() {
                final long stTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG,this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                final long elapsed = System.currentTimeMillis() - stTime;
                if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            // This overload has no effect on state; the stored ad always comes from
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                final long stTime = System.currentTimeMillis();
                final long elapsed = System.currentTimeMillis() - stTime;
                if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Builds a slot for positionId with a 500 by 500 express size, deep links enabled and
     * orientation value 1 as passed. The bid is added only when adMarkup is non-empty;
     * TextUtils.isEmpty treats both null and "" as empty, so for example the first token request
     * goes out without a bid.
     */
    private AdSlot buildAdSlot() {
        final long startTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500f,500f)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if(!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }

        // Called before build so that whatever it sets on the builder ends up in the slot.
        applyPrimeRitAndSeq(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        final long StartTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - StartTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        final long StartTime = System.currentTimeMillis();
        // Both a loaded ad and a non-null activity are needed; otherwise nothing is shown and no
        // interaction callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            //在获取到广告后展示

            //设置下载器
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(this));

            //设置广告互动监听回调
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

            // Shown with the GAME_GIFT_BONUS scene and null passed as the third argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
        final long elapsed = System.currentTimeMillis() - StartTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long startTime = System.currentTimeMillis();
        // Reported as REWARD_VIDEO, which matches onAdClose always sending onRewardFinish.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return adSourceType;
    }

    /**
     * Reads a field declared directly on the ad's runtime class, since getDeclaredField ignores
     * superclasses, and makes it accessible. It then calls a no-argument method declared on that
     * field's value and casts the result to JSONObject. A missing field or method, a null field
     * value, or a non-JSON result throws instead of returning.
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable{
        final long startTime = System.currentTimeMillis();
        Field wrField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wrField.setAccessible(true);
        Object response = wrField.get(fullScreenVideoAd);
        Method getMethod = (response.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})));
        JSONObject result =  (JSONObject)getMethod.invoke(response);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394945L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return  result;
    }
}
