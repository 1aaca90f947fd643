/*
 * Loads one rewarded video ad through KsAdSDK and plays it, turning the SDK's load and playback
 * callbacks into calls on the adListener inherited from KsBiddingRewardLoader. startLoad waits for
 * the SDK to be ready and then requests an ad. A successful load stores the first returned ad in
 * rewardVideoAd, which doShow later plays, so showing depends on an earlier successful load. Load
 * failures hand over to loadNext and record a statistic, while show failures go through
 * notifyShowFailed. getAdvertisersInformation reads the loaded ad's AdInfo by reflection and also
 * relies on rewardVideoAd being set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.List;

public class KsRewardAdWrapper extends KsBiddingRewardLoader {
    /**
     * Set only by a successful load callback and null until then; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsRewardVideoAd rewardVideoAd;
    public KsRewardAdWrapper(Context ctx, AdSource parallelAdSource,
                             PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, parallelAdSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }
    /**
     * Despite its name, this requests a reward video ad with the scene from buildScene, and the
     * result arrives later through the listener below.
     */
    private void getBidToken(){
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On a load error, loadNext runs first, and then the fail statistic records the
                // error code and message joined by a decoded separator.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Only the first ad is kept; a null list, an empty list or a null first element
                // counts as a failure and takes the same loadNext path as onError.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    rewardVideoAd = list.get(0);
                    // adListener may be null, so every callback here checks it before use.
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        });
    }
    @Override
    protected void startLoad() {
        // The load request is only issued once runWhenSdkReady runs this callback.
        runWhenSdkReady(() -> {
            getBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The ad is shown only if it was loaded, isAdEnable still reports it usable and an
        // activity was given; otherwise the else branch reports code -100.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The listener is attached before showRewardVideoAd is called, so it is in place when
            // playback starts.
            rewardVideoAd.setRewardAdInteractionListener(
                    new KsRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            //在广告区域内点击时触发
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener!=null)adListener.onAdClicked();
                        }

                        @Override
                        public void onPageDismiss() {
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener!=null) {
                                // Dismissing the page reports the reward finish and then the
                                // close, in that order, whether or not onRewardVerify was called.
                                adListener.onRewardFinish();
                                adListener.onAdClosed();
                            }
                        }


                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            //视频播放异常
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                            showFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                            // Of the SDK's two error values, the first becomes the code and the
                            // second is appended to the message.
                            notifyShowFailed(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            //视频播放结束
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener!=null)adListener.onVideoFinish();
                        }

                        @Override
                        public void onVideoSkipToEnd(long l) {
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener!=null)adListener.onSkippedVideo();
                        }

                        @Override
                        public void onVideoPlayStart() {
                            // 视频开始播放
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener!=null)adListener.onAdShowed();
                        }

                        @Override
                        public void onRewardVerify() {
                            // 视频播放完成，可进行奖励发放
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Granting the reward maps to this callback, not to onVideoPlayEnd,
                            // which only reports onVideoFinish.
                            if(adListener!=null)adListener.onStimulateSuccess();

                        }

                        // Step rewards are not passed on.
                        @Override
                        public void onRewardStepVerify(int i, int i1) {

                        }

                        @Override
                        public void onExtraRewardVerify(int type) {
                            Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                            // only type 1 is passed on as an extra reward
                            if(type == 1){
                                // The extra reward needs IAdListener2; a listener that only
                                // implements IAdListener receives nothing for it.
                                if(adListener!=null && adListener instanceof IAdListener2){
                                    ((IAdListener2) adListener).onAdExtraReward(new com.telmeno.core.adcore.core.bean.ExtraRewardInfo());
                                }
                            } else {
                                Logger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type+StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }
                        }


                    });
            KsVideoPlayConfig.Builder config = new KsVideoPlayConfig.Builder();
            // The page is always shown in portrait.
            KsVideoPlayConfig ksVideoPlayConfig = config.showLandscape(false).build();  //是否开启页面横屏展示
            // mutedConfig has three states: 0 keeps the SDK's sound default, 1 turns sound off and
            // any other value turns it on, so 2 gives setVideoSoundEnable(true).
            if(mutedConfig!=0){
                ksVideoPlayConfig.setVideoSoundEnable(mutedConfig!=1);  /// 是否开启声音
            }
            rewardVideoAd.showRewardVideoAd(activity, ksVideoPlayConfig);
        } else {
            // The same message goes to the statistic and to the listener.
            showFailStat("ad expired or no activity");
            notifyShowFailed(-100, "ad expired or no activity");
        }
    }

    /**
     * An IAdListener2 gets an ErrorInfo with code and message, while a plain IAdListener gets only
     * the failure call without either.
     */
    protected void notifyShowFailed(int code, String msg){
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // reads the SDK's private ad info field by reflection
        Field field =   ReflectUtils.getDeclaredField(rewardVideoAd.getClass(), AdInfo.class);
        field.setAccessible(true);
        return (AdInfo)field.get(rewardVideoAd);
    }
}
