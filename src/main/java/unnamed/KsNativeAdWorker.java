/*
 * Loads a native ad through the KsAdSDK load manager and hands it to the surrounding ad framework.
 * loadAd waits for the SDK through runWhenSdkReady, then getBidToken requests ads. If the request
 * fails, loadNext passes control on and a failure stat is recorded; if it succeeds, the first ad
 * is stored, wrapped in KsAdWrapper and reported through onAdLoaded. getAdvertisersInformation
 * reads from that stored ad, so a successful load must come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBiddingRewardLoader {

    /**
     * First ad from the latest successful load; it stays null until onNativeAdLoad receives a
     * usable list.
     */
    private KsNativeAd ksNativeAd;

    public KsNativeAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem sourceConfig, IAdListener listener, AdWorkerParams params, String adsource) {
        super(ctx, loader, sourceConfig, listener, params, adsource);
    }

    /**
     * Builds the request scene from the inherited buildScene and asks for native ads; the result
     * arrives later on the listener, not by return value.
     */
    private void getBidToken() {
        long curThrTime = System.currentTimeMillis();
        KsScene scene = buildScene().build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On an SDK error, loadNext runs before the failure stat, which joins the error
                // code and message into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long time = System.currentTimeMillis() - startTime;
                if (time > 1682414393410L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long startTime = System.currentTimeMillis();
                // A null list, an empty list or a null first element all take the same failure
                // path as onError.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {

                    // Only the first ad is kept; any further ads in the list are dropped.
                    ksNativeAd = list.get(0);
                    // The wrapper gets adListener so that later ad events can reach the same
                    // listener.
                    nativeAdData = new KsAdWrapper(ksNativeAd, adListener);
                    // The listener may be absent, so the loaded callback is skipped in that case.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }


                }
                long time = System.currentTimeMillis() - startTime;
                if (time > 1682414393410L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - curThrTime;
        if (time > 1682414393410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void loadAd() {
        long curThrTime = System.currentTimeMillis();
        // The method reference defers the request until the SDK reports it is ready.
        runWhenSdkReady(this::getBidToken);
        long time = System.currentTimeMillis() - curThrTime;
        if (time > 1682414393410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        boolean supported;
        long curThrTime = System.currentTimeMillis();
        // Always true for this worker.
        supported = true;
        long time = System.currentTimeMillis() - curThrTime;
        if (time > 1682414393410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    protected void doShow(Activity activity) {
        long curThrTime = System.currentTimeMillis();
        // The activity argument is not used; rendering goes through the inherited
        // renderNativeView.
        renderNativeView();
        long time = System.currentTimeMillis() - curThrTime;
        if (time > 1682414393410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long curThrTime = System.currentTimeMillis();
        Field infoField = ReflectUtils.getDeclaredField(ksNativeAd.getClass(), AdInfo.class); // 反射快手本地广告对象获取广告源信息
        // Needed because the found field need not be public; otherwise the read below could fail
        // with IllegalAccessException.
        infoField.setAccessible(true);
        AdInfo adInfoObj = (AdInfo) infoField.get(ksNativeAd);
        long time = System.currentTimeMillis() - curThrTime;
        if (time > 1682414393410L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoObj;
    }
}
