/*
 * Interstitial ad loader on the ByteDance ad SDK's native ads, taking part in bidding through
 * AbstractBiddingAdLoader. getRequestToken and loadAd build the same ad slot from the inherited
 * positionId and, after a won bid, the adMarkup. loadAd keeps the first ad returned, wraps it as
 * the inherited nativeAdData and tells adListener it has loaded; a failure or an empty result
 * hands over to loadNext. doShow renders the loaded ad, getAdvertisersInformation reads its extra
 * info by reflection, and destroy frees it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeInterstitialAd extends AbstractBiddingAdLoader {
    /**
     * The loaded ad. It is null until onNativeAdLoad stores it, then read by getMediaExtraInfoJson
     * and freed in destroy.
     */
    private TTNativeAd ttNativeAd;

    public ToutiaoNativeInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String bidExtra) {
        super(context, adSource, requestInfo, adListener, adWorkerParams, bidExtra);
    }

    @Override
    protected String getRequestToken() {
long startTime = System.currentTimeMillis();
try{
        // The token is requested for the same slot that loadAd uses, so it matches the placement,
        // size and count.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false,2);
}finally{
{
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1682414394950L)

System.out.println( elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
}
}

    }

    @Override
    protected void loadAd() {
    long startTime = System.currentTimeMillis();
try{
        // Asynchronous; the listener's callbacks come from the SDK.
        this.createAdNative2().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
            long startTime = System.currentTimeMillis();
try{
                // Moves on to the next source before recording the failure, with the SDK's error
                // code and message as the reason.
                loadNext();
                loadFailStat(i+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+s);
            }finally{
            {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414394949L)

            System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            }

            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
            long startTime = System.currentTimeMillis();
try{
                // A null or empty list counts as a failure, the same as onError.
                if (list == null||list.isEmpty()){
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    return;
                }
                // The slot asks for one ad, so only the first is used.
                ttNativeAd = list.get(0);
                // Takes the request ids from the ad's media extra info before the ad is wrapped
                // and announced.
                applyRequestIds(ttNativeAd.getMediaExtraInfo());
                // The wrapper gets this loader through ToutiaoNativeInterstitialAd.this, because
                // plain this here is the anonymous listener.
                nativeAdData = new CsjNativeAd(ttNativeAd,adListener, ToutiaoNativeInterstitialAd.this);
                DebugLogger.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // adListener may be null; the ad is stored either way.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }finally{
            {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414394949L)

            System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            }

            }
        });
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394950L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    @Override
    protected void doShow(Activity topActvity) {
    long startTime = System.currentTimeMillis();
try{
        // Shows the ad from nativeAdData through the inherited interstitial renderer, on the given
        // top activity.
        renderNativeInteraction(topActvity);
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394950L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    private AdSlot buildAdSlot(){
    long startTime = System.currentTimeMillis();
try{
        // One native ad with deep links allowed and a 600x257 accepted image size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // An empty markup gives an ordinary load; a won bid's markup makes the SDK load that exact
        // ad.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        // Adds the inherited prime rit and sequence settings last, so they apply on top of the
        // values above.
        applyPrimeRitAndSeq(builder);

        return builder.build();
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394950L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    // Reads the media extra info from the SDK's internal ad object by reflection.
    protected JSONObject getMediaExtraInfoJson() throws Throwable {
    long startTime = System.currentTimeMillis();
try{
        // The field is looked up on the superclass of the ad's runtime class. This throws if
        // ttNativeAd is still null or the field is absent, and the caller gets that Throwable.
        Field sdkTtfeedAd = ttNativeAd.getClass().getSuperclass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // Needed to read a non-public field.
        sdkTtfeedAd.setAccessible(true);
        Object adImpl = sdkTtfeedAd.get(ttNativeAd);
        Method getmediaextra = adImpl.getClass().getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject; any other type throws
        // ClassCastException.
        return (JSONObject) getmediaextra.invoke(adImpl);
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394950L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
    long startTime = System.currentTimeMillis();
try{
        // Advertiser information is the same media extra JSON, with the same failure cases.
        return getMediaExtraInfoJson();
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394950L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    @Override
    public void destroy() {
    long startTime = System.currentTimeMillis();
try{
        // destroy can run before any ad has loaded.
        if (ttNativeAd != null){
            ttNativeAd.destroy();
        }
        // The SDK ad is freed before the base class cleans up.
        super.destroy();
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394950L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }
}
