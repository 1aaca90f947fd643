/*
 * Loads and plays one full-screen video ad through the KsAdSDK and relays its events to the
 * worker's adListener. startLoad defers the request until the SDK is ready. The load callback
 * either stores the first returned ad in fullScreenVideoAd and reports it loaded, or moves on with
 * loadNext and records the failure. doShow and getAdvertisersInformation both read that stored ad,
 * so a successful load must come before either of them is useful. doShow attaches a fresh
 * interaction listener that maps each playback event to an adListener call, then starts playback.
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

import java.lang.reflect.Field;
import java.util.List;

/**
 * Adapts the full-screen format to the KsBiddingRewardLoader flow by overriding its load, show,
 * capability and advertiser-info hooks.
 */
public class KsFullScreenAdWorker extends KsBiddingRewardLoader {

    /**
     * Null until onFullScreenVideoAdLoad receives a usable ad. A later successful load replaces
     * it, and doShow and getAdvertisersInformation always act on the latest one.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdListener;

    public KsFullScreenAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String station) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, station);
    }

    /**
     * The request is only issued from inside the runWhenSdkReady callback, so getBidToken runs
     * whenever that helper decides the SDK can be used, not necessarily before startLoad returns.
     */
    @Override
    protected void startLoad() {
        long startMils = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            getBidToken();
        });
        long endMils = System.currentTimeMillis();
        long durationMils = endMils - startMils;
        if (durationMils > 1682414393409L) {
            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the constant true, so callers always treat this worker as able to report an eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startMils = System.currentTimeMillis();
        boolean ret = true;
        long endMils = System.currentTimeMillis();
        long durationMils = endMils - startMils;
        if (durationMils > 1682414393409L) {
            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the constant true, so the base class always handles this worker as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long startMils = System.currentTimeMillis();
        boolean ret = true;
        long endMils = System.currentTimeMillis();
        long durationMils = endMils - startMils;
        if (durationMils > 1682414393409L) {
            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Sends one full-screen video request with the scene from buildScene(). No bid token is read
     * or stored here; the outcome arrives only through the listener below.
     */
    private void getBidToken() {
        long startMils = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
                buildScene().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long startMils = System.currentTimeMillis();
                        Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // loadNext runs before loadFailStat, so the next source starts even on an
                        // SDK error. The recorded reason is the error code and message joined by a
                        // separator, for example code 40003 plus its message text.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                        long startMils = System.currentTimeMillis();
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                        long startMils = System.currentTimeMillis();
                        Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first element counts. A null list, an empty list, or a list
                        // whose first entry is null all take the failure branch, even if a later
                        // entry holds an ad. A list of one ad is stored and reported.
                        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                            fullScreenVideoAd = adList.get(0);
                            // The loaded event is only delivered when a listener was supplied, but
                            // the ad is stored either way, so a later doShow can still play it.
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long endMils = System.currentTimeMillis();
        long durationMils = endMils - startMils;
        if (durationMils > 1682414393409L) {
            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startMils = System.currentTimeMillis();
        // A null ad and an ad that isAdEnable rejects are both reported as "ad expired", including
        // when no load ever succeeded.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
            if (activity != null) {
                // Builds a play config with showLandscape(false), so the video is requested in
                // portrait.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                        .showLandscape(false)
                        .build();

                // The listener is attached on every show and before showFullScreenVideoAd, so
                // callbacks from this playback reach the current adListener.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long startMils = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        long startMils = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // the reward is reported when the page is dismissed, before the close
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayError(int priceType, int extra) {
                        long startMils = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + priceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        long startMils = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        long startMils = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startMils = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endMils = System.currentTimeMillis();
                        long durationMils = endMils - startMils;
                        if (durationMils > 1682414393409L) {
                            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                fullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
            } else {
                // Records the statistic before notifying the listener, and uses the same code,
                // -100, as the expired case, so the message is what tells the two apart.
                showFailStat("no activity");
                notifyShowFailed(-100, "no activity");
            }
        } else {
            showFailStat("ad expired");
            notifyShowFailed(-100, "ad expired");
        }
        long endMils = System.currentTimeMillis();
        long durationMils = endMils - startMils;
        if (durationMils > 1682414393409L) {
            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startMils = System.currentTimeMillis();
        Field temp = ReflectUtils.getDeclaredField(fullScreenVideoAd.getClass(), AdInfo.class);
        temp.setAccessible(true);
        AdInfo adInfo = (AdInfo) (temp.get(fullScreenVideoAd));
        long endMils = System.currentTimeMillis();
        long durationMils = endMils - startMils;
        if (durationMils > 1682414393409L) {
            System.out.println(durationMils + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
