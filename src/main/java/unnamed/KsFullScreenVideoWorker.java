/*
 * Wraps a single full-screen video ad from the Kuaishou ad SDK inside the inherited bidding
 * loader. requestAd hands getBidToken to runWhenSdkReady, and getBidToken issues the SDK load
 * request. The asynchronous load callback stores the first returned ad in fullScreenVideoAd,
 * records its eCPM and tells adListener that the ad loaded, or moves on with loadNext when there
 * is none. doShow later installs an interaction listener on that stored ad and plays it in
 * portrait. getAdvertisersInformation reads the SDK's AdInfo from the same stored ad, so both
 * depend on a successful load having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KsBiddingRewardLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and null until a load succeeds; doShow and
     * getAdvertisersInformation both read it, and a later successful load replaces it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adm) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adm);
    }

    /**
     * Returns as soon as the load request is queued; the outcome arrives later through one of the
     * listener callbacks, using the scene built by the inherited buildScene().
     */
    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(buildScene().build(), new KsLoadManager.FullScreenVideoAdListener() {
            //请求失败
            @Override
            public void onError(int code, String msg) {
                long callbackStart = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A load error first advances the inherited loader with loadNext and then records
                // the failure, with the SDK error code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1682414393408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            //加载成功
            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                long callbackStart = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Accepts the result only when the list is non-null, non-empty and its first
                // element is non-null; only index 0 is kept and any further ads in the list are
                // ignored.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    fullScreenVideoAd = adList.get(0);
                    // The SDK eCPM is divided by 100 before it is stored, so 1250 becomes 12.5; a
                    // value of zero or below leaves the current price unchanged.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                    }
                    // A successful load is reported to adListener only here, and only when a
                    // listener was supplied.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty or null list takes the same path as onError: loadNext, then a
                    // failure stat.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1682414393408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1682414393408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void requestAd() {
        long startTime = System.currentTimeMillis();
        // The load is passed as a lambda, so getBidToken runs whenever the inherited
        // runWhenSdkReady invokes it, not necessarily before requestAd returns.
        runWhenSdkReady(() -> getBidToken());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This worker reports REWARD_VIDEO as its source type.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs three things: an ad stored by a successful load, isAdEnable() returning
        // true for it, and a non-null activity; if any is missing, the else branch reports a show
        // failure instead.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // The listener is attached before showFullScreenVideoAd so that callbacks from this
            // playback reach adListener; each call to doShow installs a new listener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1682414393408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Dismissal reports onRewardFinish and then onAdClosed, in that order,
                        // whether the video ended or was skipped.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1682414393408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long callbackStart = System.currentTimeMillis();
                    // A playback error is only logged; adListener receives no callback for it.
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1682414393408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1682414393408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Playback start is what the outer listener receives as onAdShowed.
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1682414393408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long callbackStart = System.currentTimeMillis();
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1682414393408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Builds a portrait play config, since showLandscape is false.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // A mutedConfig of 0 leaves the SDK default sound setting; 1 calls
            // setVideoSoundEnable(false); any other value, for example 2, calls
            // setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        } else {
            // The failure is recorded as a stat first and then sent to listeners with code -100
            // and the same message.
            showFailStat("ad expired or no activity");
            notifyShowFailed(-100, "ad expired or no activity");
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // Reads the SDK's internal ad info through reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Looks up a declared field of type AdInfo on the runtime class of the stored ad; if no
        // load has succeeded, fullScreenVideoAd is null and getClass throws, and that exception
        // propagates through the throws clause.
        Field adInfoField = ReflectUtils.getDeclaredField(fullScreenVideoAd.getClass(), AdInfo.class);
        // The declared field may not be public, and setAccessible lets the following get read it
        // regardless.
        adInfoField.setAccessible(true);
        // Returns the AdInfo reference held by the SDK ad object itself, so changes to it are seen
        // by the SDK instance as well.
        AdInfo adInfo = (AdInfo) adInfoField.get(fullScreenVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
