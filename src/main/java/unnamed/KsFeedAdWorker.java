/*
 * Loads one feed ad through the KsAdSDK load manager and, when shown, adds the ad's view to the
 * banner container held in params. loadAd builds a scene sized to that container and waits for the
 * SDK with runWhenSdkReady. requestFeedAd then keeps the first returned ad and an interaction
 * listener in fields that doShow and getAdvertisersInformation read later, so both depend on a
 * successful load first. Errors and empty results fall through to loadNext and are recorded with
 * loadFailStat, while clicks, shows and dislikes are forwarded to adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KsBiddingRewardLoader {

    /**
     * The ad from the last successful load; it stays null until onFeedAdLoad receives a non-null
     * first entry, and the show and reflection paths rely on it.
     */
    private KsFeedAd feedAd;
    /**
     * Built together with feedAd in onFeedAdLoad and attached again in doShow just before the view
     * is added to the container.
     */
    private KsFeedAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument to KsBiddingRewardLoader unchanged and does no loading itself.
     */
    public KsFeedAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem posItem, IAdListener listener, AdWorkerParams params, String logPosType) {
        super(ctx, adsource, posItem, listener, params, logPosType);
    }

    /**
     * 告知是否支持计算ECPM
     * @return true:支持
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // ECPM support is reported unconditionally, without looking at whether an ad has loaded.
        return true;
    }

    /**
     * 开始加载广告的函数
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder b = buildScene();
        // Only one ad is requested, which matches onFeedAdLoad reading just index 0 of the result.
        b.adNum(1);
        //获取广告宽度
        if(params != null && params.getBannerContainer() != null){
            int expectWidth = params.getBannerContainer().getWidth();
            // A width of 0, such as from a container that has not been laid out yet, is skipped,
            // so the scene keeps whatever width buildScene gave it.
            if(expectWidth != 0){
                b.width(expectWidth);
            }
        }
        // The request is deferred until the SDK is ready; the lambda captures the builder, so the
        // width set above is what gets sent.
        runWhenSdkReady(()->{
            requestFeedAd(b);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestFeedAd(KsScene.Builder b) {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadConfigFeedAd(b.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(final int errorCode, final String errorMsg) {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // On error the next source is tried first, and then the failure is recorded with
                // the code and message joined into one string.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all count as a failed load
                // and take the else branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    feedAd = adList.get(0);
                    // Video sound is switched off on the loaded ad before any view is requested
                    // from it.
                    feedAd.setVideoSoundEnable(false); 
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1682414393410L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1682414393410L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Each callback checks adListener for null, so a worker without a
                            // listener still handles SDK events quietly.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1682414393410L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        /**
                         * 展示
                         */
                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1682414393410L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long startTime = System.currentTimeMillis();
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                // A dislike is reported to the listener as a close, not as a
                                // separate event.
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1682414393410L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // onAdLoaded is raised only after both feedAd and interactionListener are
                    // assigned, so a show triggered from that callback finds them set.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An unusable result follows the same path as onError: the next source is
                    // tried, then the failure is recorded.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393410L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(feedAd!=null){
            // The view is added only when an activity is given, getFeedView returns a view with no
            // parent and a banner container exists; otherwise doShow does nothing.
            if (activity!=null&&feedAd.getFeedView(activity).getParent()==null){
                if(params!=null&&params.getBannerContainer()!=null){
                    feedAd.setAdInteractionListener(interactionListener);
                    params.getBannerContainer().addView(feedAd.getFeedView(activity));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads the AdInfo held inside feedAd by reflection: ReflectUtils supplies a declared
        // field on the ad's runtime class matching AdInfo, which is made accessible and read. With
        // no successful load, feedAd is null and this throws, and any reflection failure
        // propagates through the throws clause.
        Class<?> clazz = feedAd.getClass();
        Field field= ReflectUtils.getDeclaredField(clazz, AdInfo.class);
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(feedAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
