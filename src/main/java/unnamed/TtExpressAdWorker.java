/*
 * Loads and shows one interaction express ad through the TTAdNative SDK for a bidding loader.
 * getRequestToken and loadAd both build their request with buildAdSlot, so the bidding token and
 * the real load describe the same slot, and a non-empty adMarkup from the parent is attached to
 * it. loadAd keeps the first returned ad in expressAd and renders it; only a successful render
 * reports onAdLoaded, while an SDK error, an empty result or a render failure each hands control
 * to loadNext. doShow, getAdvertisersInformation and destroy all act on that stored ad, so they
 * depend on a load having finished first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtExpressAdWorker extends AbstractBiddingAdLoader {
    /**
     * Set only in onNativeExpressAdLoad and cleared in destroy; null means no ad is ready, which
     * doShow checks before showing.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept as a field so doShow can attach the same callbacks again just before showing, after the
     * ad was first rendered in loadAd.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read from the position config once; adjustExpressWidth uses it on every slot build to pick
     * the requested view height.
     */
    private int adStyle;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject adJson = fetchAdJson();

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394931L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    public TtExpressAdWorker(Context context, AdSource parameter, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams loadLifecycleListener, String appPlacementId) {
        super(context, parameter, adConfig, adListener, loadLifecycleListener, appPlacementId);
        // adConfig must be non-null, since its style is read here during construction.
        adStyle =adConfig.getAdStyle();
    }

    @Override
    protected String getRequestToken() {
        long startTime = System.currentTimeMillis();

        String result =TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,2);

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394930L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();

        TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();

                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                // Records the failure with the error code and message joined by a decoded
                // separator, then falls through to the next source.
                loadFailStat(String.valueOf(i)+ StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                loadNext();

                long processingTime = System.currentTimeMillis() - startTime;
                if (processingTime > 1682414394930L) {
                    System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();

                // A null or empty list is treated as no fill and moves on to the next source
                // without calling loadFailStat.
                if(list==null||list.size()==0){
                    loadNext();
                    long processingTime = System.currentTimeMillis() - startTime;
                    if (processingTime > 1682414394930L) {
                        System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is used, matching the single ad requested with setAdCount(1)
                // in buildAdSlot.
                expressAd=list.get(0);
                // Passes the ad's media extra info to applyRequestIds so the ids from this
                // response are applied before rendering.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new InstallDownloadListener(TtExpressAdWorker.this));
                interactionListener =new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClosed();
                        }

                        long processingTime = System.currentTimeMillis() - startTime;
                        if (processingTime > 1682414394930L) {
                            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdClicked();
                        }

                        long processingTime = System.currentTimeMillis() - startTime;
                        if (processingTime > 1682414394930L) {
                            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();

                        Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null){
                            adListener.onAdShowed();
                        }

                        long processingTime = System.currentTimeMillis() - startTime;
                        if (processingTime > 1682414394930L) {
                            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();

                        Logger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // A render failure also moves to the next source, and onAdLoaded is never
                        // sent for this ad.
                        loadNext();

                        long processingTime = System.currentTimeMillis() - startTime;
                        if (processingTime > 1682414394930L) {
                            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();

                        if(adListener!=null){
                            // Load success is reported only here, after rendering, not when the
                            // SDK first returns the ad list.
                            adListener.onAdLoaded();
                        }

                        long processingTime = System.currentTimeMillis() - startTime;
                        if (processingTime > 1682414394930L) {
                            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering drives the onRenderSuccess or onRenderFail callbacks set just above,
                // which decide whether the load counts as a success.
                expressAd.render();

                long processingTime = System.currentTimeMillis() - startTime;
                if (processingTime > 1682414394930L) {
                    System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The SDK native instance comes from createAdNative2 and is used once for this interaction
        // express load.
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadInteractionExpressAd(adSlot,nativeExpressAdListener);

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394930L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        // Requested view is 350 dp wide, with the height chosen by adjustExpressWidth from
        // adStyle; the image size is fixed at 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(350, adjustExpressWidth(350))
                .setImageAcceptedSize(640, 320)
                ;

        // TextUtils.isEmpty is true for both null and an empty string, so withBid is applied only
        // when there is actual bid markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Applied before build so its settings end up in the returned slot.
        applyPrimeRitAndSeq(builder);

        AdSlot adSlot = builder.build();

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394930L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Integer arithmetic on the given value, always 350 from buildAdSlot: style 52 gives 350,
     * style 53 gives 350/2*3 = 175*3 = 525, and style 54 gives 350/3*2 = 116*2 = 232 because the
     * division truncates first.
     */
    private int adjustExpressWidth(int width){
        long startTime = System.currentTimeMillis();
        if(adStyle==52){
            long processingTime = System.currentTimeMillis() - startTime;
            if (processingTime > 1682414394931L) {
                System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return width;
        }else if(adStyle==53){
            long processingTime = System.currentTimeMillis() - startTime;
            if (processingTime > 1682414394931L) {
                System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return width/2*3;
        }else if(adStyle==54){
            long processingTime = System.currentTimeMillis() - startTime;
            if (processingTime > 1682414394931L) {
                System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return width/3*2;
        }

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394931L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any other style yields 0 as the second size value.
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(expressAd!=null&&activity!=null){
            expressAd.setDownloadListener(new InstallDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394931L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal ad object by reflection and asks it for its JSON
    protected JSONObject fetchAdJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Needs a loaded ad: while expressAd is null, getClass throws a NullPointerException.
        Class<?> adClass = expressAd.getClass();
        // getDeclaredField only finds a field declared directly on the ad's runtime class, and
        // setAccessible is required to read it when it is private.
        Field filed = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filed.setAccessible(true);
        Object baseAd = filed.get(expressAd);

        // Looks up a no-argument method declared on the inner object's own class; its result is
        // cast to JSONObject, which throws ClassCastException if it returns another type.
        Method method  = baseAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adJson  = (JSONObject)method.invoke(baseAd);

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394931L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // After the parent cleanup, the SDK ad is destroyed and the field is cleared, so a later
        // doShow does nothing.
        super.destroy();
        if(expressAd!=null){
            expressAd.destroy();
            expressAd=null;
        }

        long processingTime = System.currentTimeMillis() - startTime;
        if (processingTime > 1682414394931L) {
            System.out.println(processingTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
