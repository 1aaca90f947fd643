/*
 * Loads one Kuaishou draw-style feed ad and shows it inside the banner container supplied in the
 * worker params. loadAd goes through runWhenSdkReady, which decides when getBidToken asks the SDK
 * load manager for draw ads. The callback either keeps the first ad and a fresh interaction
 * listener in two fields and reports onAdLoaded, or calls loadNext and loadFailStat when nothing
 * usable came back. doShow and getAdvertisersInformation both read the drawAd field, so they rely
 * on a successful load first. Clicks and impressions reach adListener only through the stored
 * interaction listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手draw信息流加载器
 *
 */
public class KsDrawAdapter extends KsBiddingRewardLoader {
    /**
     * First ad of the latest successful load; null until onDrawAdLoad stores one, and doShow does
     * nothing while it is null.
     */
    private KsDrawAd drawAd;
    /**
     * Built together with drawAd in the load callback, and set on the ad again in doShow before
     * its view is added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * All arguments go straight to the parent loader, which keeps the listener, params and scene
     * settings used below.
     */
    public KsDrawAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position,
                         IAdListener adListener, AdWorkerParams params, String unionAppId) {
        super(ctx, adsource, position, adListener, params, unionAppId);
    }

    /**
     * Requests the draw ad itself; the result arrives later in the listener, so this method
     * returns before the outcome is known.
     */
    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        // The scene comes from the parent's buildScene, so the request uses whatever position
        // settings the parent configured.
        KsAdSDK.getLoadManager().loadDrawAd(buildScene().build(), new KsLoadManager.DrawAdListener() {
            // An SDK-side failure ends this attempt: the code and message are logged, loadNext is
            // called, and the same pair is recorded with loadFailStat.
            @Override
            public void onError(int code, String s) {
                long errorStart = System.currentTimeMillis();
                DebugLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long errorEnd = System.currentTimeMillis();
                if (errorEnd - errorStart > 1682414393411L)
                    System.out.println(errorEnd - errorStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long loadStart = System.currentTimeMillis();
                DebugLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure just like onError, ending in loadNext
                // and loadFailStat.
                if (list != null && list.size() > 0) {
                    // Only the first ad is used; any further ads in the list are dropped.
                    KsDrawAd itemAd = list.get(0);
                    if (itemAd != null) {
                        drawAd = itemAd;
                        // Replaced on every successful load, so only the newest ad's callbacks
                        // forward to adListener.
                        interactionListener = new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                long clickStart = System.currentTimeMillis();
                                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                // adListener may be null; the event is then only logged.
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                                long clickEnd = System.currentTimeMillis();
                                if (clickEnd - clickStart > 1682414393411L)
                                    System.out.println(clickEnd - clickStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onAdShow() {
                                long showStart = System.currentTimeMillis();
                                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                long showEnd = System.currentTimeMillis();
                                if (showEnd - showStart > 1682414393411L)
                                    System.out.println(showEnd - showStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // The video play events here and below are only logged; none of them
                            // reaches adListener.
                            @Override
                            public void onVideoPlayStart() {
                                long playStart = System.currentTimeMillis();
                                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long playEnd = System.currentTimeMillis();
                                if (playEnd - playStart > 1682414393411L)
                                    System.out.println(playEnd - playStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                long endStart = System.currentTimeMillis();
                                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long endEnd = System.currentTimeMillis();
                                if (endEnd - endStart > 1682414393411L)
                                    System.out.println(endEnd - endStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoPlayError() {
                                long errorStart = System.currentTimeMillis();
                                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long errorEnd = System.currentTimeMillis();
                                if (errorEnd - errorStart > 1682414393411L)
                                    System.out.println(errorEnd - errorStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoPlayPause() {
                                long pauseStart = System.currentTimeMillis();
                                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long pauseEnd = System.currentTimeMillis();
                                if (pauseEnd - pauseStart > 1682414393411L)
                                    System.out.println(pauseEnd - pauseStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoPlayResume() {
                                long resumeStart = System.currentTimeMillis();
                                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long resumeEnd = System.currentTimeMillis();
                                if (resumeEnd - resumeStart > 1682414393411L)
                                    System.out.println(resumeEnd - resumeStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        };
                        // Set before onAdLoaded is reported, so clicks and impressions are
                        // forwarded from the first display on.
                        drawAd.setAdInteractionListener(interactionListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } else {
                        // Reached when the first list entry is null, even if later entries are
                        // not.
                        loadNext();
                        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long loadEnd = System.currentTimeMillis();
                if (loadEnd - loadStart > 1682414393411L)
                    System.out.println(loadEnd - loadStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393412L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // getBidToken is not called directly; runWhenSdkReady decides when it runs, so the load
        // outcome arrives only through the callbacks.
        runWhenSdkReady(() -> getBidToken());
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1682414393412L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1682414393412L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always true, so callers treat this adapter as able to supply an eCPM figure.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a loaded ad or an activity nothing is added and no error is reported.
        if (drawAd != null && activity != null) {
            // Adding is skipped when the view from getDrawView already has a parent, or when there
            // are no params or no banner container; each of these makes the call a silent no-op.
            if (drawAd.getDrawView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
                // The same listener built at load time is set again just before the view is
                // attached.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393412L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Pulls the SDK's AdTemplate out of the ad by reflection and returns its first AdInfo, or null
     * when the template is null or its info list is empty.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Read without a null check, so calling this before a successful load fails at
        // item.getClass(); the declared Throwable passes that failure to the caller.
        KsDrawAd item = drawAd;
        // The field is located by passing AdTemplate.class as the type, so this depends on the SDK
        // ad class holding a field of that type.
        Field declaredField = ReflectUtils.getDeclaredField(item.getClass(), AdTemplate.class);
        // Needed because the field may not be public; without it the get below can throw
        // IllegalAccessException.
        declaredField.setAccessible(true);
        AdTemplate template = (AdTemplate) declaredField.get(item);
        AdInfo info = null;
        // Only the first AdInfo is used; adInfoList itself is read without a null check.
        if (template != null && template.adInfoList.size() > 0) info = template.adInfoList.get(0);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414393412L)
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }
}
