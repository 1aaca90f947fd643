/*
 * Loads a CSJ full-screen video through the same SDK calls as CsjFullScreenVideoAd but reports it
 * as an interstitial: the type is INTERACTION and isVideo returns false. getRequestToken and
 * loadAd both build their slot with createAdSlot. The load callback stores the ad and its
 * interaction listener for doShow to attach again, and getMediaExtras reads bidding details from
 * the stored ad by reflection. After destroy drops the stored ad, doShow does nothing and
 * getMediaExtras throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

/**
 * AbstractBiddingAdLoader runs the flow; the token, load, show and destroy steps are supplied
 * here.
 */
public class CsjNewInterstitialAd extends AbstractBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad stores it, and null again after destroy.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept so doShow can set the same callbacks on the ad just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Errors from getMediaExtras are not caught here; they reach whoever asks for the
        // advertiser details.
        JSONObject mediaExtraInfo = getMediaExtras();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return mediaExtraInfo;
    }

    public CsjNewInterstitialAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adConfig, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected String getRequestToken(){
        long startTime = System.currentTimeMillis();
        // The token request uses a slot from createAdSlot, the same builder as loadAd's request,
        // so the bid and the load describe the same position.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot()
                , true, 8);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // A failed load logs the scene, position, code and message. loadNext is then
                // called before loadFailStat records the code and message as one string.
                Logger.error(AD_LOG_TAG, toString()+
                        StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+
                        StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+
                        StringDecoder.decode(new byte[]{}, new byte[]{})+i+
                        StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
               Logger.info(AD_LOG_TAG, toString()+
                       StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId
                        +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // The ad is stored first, because the lines after it read the field, not the
                // parameter.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Its media extras go to applyRequestIds before adListener hears that the ad has
                // loaded.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                //设置下载监听
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(CsjNewInterstitialAd.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        // After onAdShowed, the tips from params are shown, or an empty text when
                        // params is null.
                        VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A close reports onRewardFinish and then onAdClosed even though this
                        // loader counts as an interstitial, and only when adListener is set.
                        if(adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            // onVideoFinish goes first, then VideoTipsController is told the video
                            // completed.
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }
                };
                //设置AdInteractionListener
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded comes last, once the download and interaction listeners are on the
                // ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis()-startTime;
                if(elapsed > 1682414394943L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Reported as a non-video ad, unlike CsjFullScreenVideoAd, although the same full-screen
        // video API plays it.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Plays the stored ad in the activity under the GAME_GIFT_BONUS scene. With no ad or no
        // activity nothing happens and no listener is told.
        if(fullScreenVideoAd!=null&&activity!=null) {
            // The listeners are set again before each show so that events reach this loader.
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs first, then only the reference to the ad is cleared, so a later doShow
        // skips playing.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // The type this loader reports to the ad core is INTERACTION.
        return AdSourceType.INTERACTION;
    }

    /**
     * 竞价信息获取：通过反射读取广告对象内部字段并调用其方法
     */
    protected JSONObject getMediaExtras() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Needs a loaded ad: before a load or after destroy, fullScreenVideoAd is null and this
        // throws NullPointerException. A field missing under the name from StringDecoder throws
        // NoSuchFieldException.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object object = field.get(fullScreenVideoAd);
        // The object read from that field must declare this no-argument method and return a
        // JSONObject; otherwise NoSuchMethodException or ClassCastException is thrown.
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) method.invoke(object);
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed > 1682414394944L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

}
