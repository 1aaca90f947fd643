/*
 * Loads a single native ad through the com.bytedance open ad SDK for the bidding loader.
 * getRequestToken and loadAd build the same slot, which carries adMarkup whenever that value is
 * non-empty. On success, the first returned ad is kept in nativeAd, wrapped as CsjNativeAd in
 * nativeAdData, and the listener is told it loaded. On an error or an empty result, loadNext()
 * moves on and the failure is recorded. getAdvertisersInformation reads extra JSON out of the
 * loaded ad by reflection, so it needs a successful load first, and destroy releases the SDK ad
 * before the parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeAd extends AbstractBiddingAdLoader {
    /**
     * Assigned only in onNativeAdLoad, so it stays null until a load succeeds.
     */
    private TTNativeAd nativeAd;


    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Called before an ad has loaded, this throws a NullPointerException, because
        // getMediaExtraObject dereferences nativeAd.
        JSONObject jObj = this.getMediaExtraObject();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jObj;
    }

    public ToutiaoNativeAd(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, source, position, adListener, params, requestId);
    }

    @Override
    protected String getRequestToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from a freshly built slot, so it already includes the bid markup if
        // adMarkup is set at this point.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        // The outcome is reported only through this listener, and loadAd itself returns no result.
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // The loader moves on to the next source first, then records the failure with the
                // code and message joined into one text.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414394939L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled the same way as onError: move on and record a
                // failure.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1682414394939L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the single ad requested by
                // setAdCount(1).
                nativeAd = ads.get(0);
                // The ad's media extra info goes to applyRequestIds before the ad is wrapped and
                // announced.
                applyRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(nativeAd, adListener, ToutiaoNativeAd.this);
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without a listener, the ad is still kept in nativeAdData, and no notification is
                // sent.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1682414394939L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // An empty or null markup leaves a plain request. Otherwise the slot carries the bid
        // markup, so token requests and loads share one builder.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The parent's extra settings go onto the builder last, just before build().
        applyPrimeRitAndSeq(builder);
        AdSlot slot = builder.build();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeView();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    // Reads a JSON object from an inner object held in a private field of the ad's superclass
    protected JSONObject getMediaExtraObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the direct superclass of the ad's runtime class. If that class
        // lacks the field, a NoSuchFieldException propagates to the caller.
        Field innerAdField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this call, get() would throw IllegalAccessException on the private field.
        innerAdField.setAccessible(true);
        Object innerAd = innerAdField.get(nativeAd);

        // getDeclaredMethod sees only methods declared on the inner object's own class, not
        // inherited ones. The method takes no arguments.
        Method getterMethod = innerAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A result that is not a JSONObject makes this cast throw a ClassCastException.
        JSONObject jObj = (JSONObject) getterMethod.invoke(innerAd);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jObj;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is destroyed before the parent's cleanup runs, and only if a load succeeded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394939L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
