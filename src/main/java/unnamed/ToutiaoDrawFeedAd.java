/*
 * Loads one draw-feed video ad through the SDK's bidding loader flow. getRequestToken builds a
 * bidding token from the ad slot, and loadAd requests draw-feed ads, keeps the first one, wraps it
 * as native ad data and notifies the listener. wrapperRender swaps in a draw-video style view when
 * a banner container is available, doShow attaches the activity and renders, and destroy releases
 * the SDK ad before the base class. The ttDrawFeedAd field is set only by a successful load, so
 * doShow and getMediaExtraInfoJson rely on loadAd having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.ad.view.style.DrawVideoStyleView;
import com.telmeno.core.adcore.ad.view.style.StyleView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoDrawFeedAd extends AbstractBiddingAdLoader {
    /**
     * Holds the first ad from the last successful load and stays null until then; doShow, the
     * reflection lookup and destroy all read it.
     */
    private TTDrawFeedAd ttDrawFeedAd;

    public ToutiaoDrawFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String bidExtra) {
        super(context, adSource, requestInfo, adListener, adWorkerParams, bidExtra);
    }

    @Override
    protected String getRequestToken() {
long startTime = System.currentTimeMillis();
try{

        // Asks the SDK for a bidding token for the slot built by createAdSlot, passing false and 9
        // as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),false,9);
}finally{
{
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1682414394954L)

System.out.println( elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
}
}

    }

    @Override
    protected void loadAd() {
    long startTime = System.currentTimeMillis();
try{
        this.createAdNative2().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
            long startTime = System.currentTimeMillis();
try{
                // On an SDK error the loader moves on with loadNext before recording a failure
                // stat that joins the error code and message.
                loadNext();

                loadFailStat(i+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+s);
               DebugLogger.info(AD_LOG_TAG,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }finally{
            {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414394953L)

            System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            }

            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
            long startTime = System.currentTimeMillis();
try{
               // A null or empty list is treated like onError, so the chain advances instead of
               // waiting.
               if (list == null||list.isEmpty()){
                   loadNext();
                   loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                   return;
               }
               // Only the first ad is used and any others in the list are dropped; its request ids
               // are applied before the listener hears of the load.
               ttDrawFeedAd = list.get(0);
               applyRequestIds(ttDrawFeedAd.getMediaExtraInfo());

               ttDrawFeedAd.setCanInterruptVideoPlay(true);
               // nativeAdData is assigned before onAdLoaded fires, so it is already in place when
               // the callback runs.
               nativeAdData = new CsjNativeAd(ttDrawFeedAd,adListener,ToutiaoDrawFeedAd.this);
               if (adListener != null) {
                   adListener.onAdLoaded();
               }
            }finally{
            {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414394953L)

            System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            }

            }
        });
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394954L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    @Override
    protected StyleView wrapperRender(StyleView originalView) {
    long startTime = System.currentTimeMillis();
try{
        // The base result is kept when it is already a draw-video view or when params give no
        // banner container; only otherwise is a new DrawVideoStyleView built on that container.
        StyleView styleView = super.wrapperRender(originalView);
        if(styleView instanceof DrawVideoStyleView){
            return styleView;
        }
        ViewGroup bannerContainer1 = params == null?null:params.getBannerContainer();
        if(bannerContainer1 ==null){
            return styleView;
        }
        styleView = new DrawVideoStyleView(application,bannerContainer1);
        // Button colours and text colour are applied only when set; a text colour of 0 counts as
        // unset, so 0 itself can never be applied.
        if(params.getDrawVideoBtnColors() != null){
            ((DrawVideoStyleView)styleView).setButtonColors(params.getDrawVideoBtnColors());
        }
        if(params.getDrawVideoBtnTextColor() !=0){
            ((DrawVideoStyleView)styleView).setButtonTextColor(params.getDrawVideoBtnTextColor());
        }
        return styleView;
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394954L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    @Override
    protected void doShow(Activity topActvity) {
    long startTime = System.currentTimeMillis();
try{
        // With a null activity no download activity is set, but rendering still goes ahead;
        // ttDrawFeedAd must be non-null here.
        if(topActvity != null){
            ttDrawFeedAd.setActivityForDownloadApp(topActvity);
        }
        renderNativeView();
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394954L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    // Reads the media extra info from the SDK's internal ad object by reflection.
    protected JSONObject getMediaExtraInfoJson() throws Throwable{
    long startTime = System.currentTimeMillis();
try{

        // Walks two superclasses up from the ad's runtime class to find the field holding the
        // SDK's inner ad object; if the hierarchy differs, NoSuchFieldException reaches the caller
        // through the declared Throwable.
        Field sdkTtfeedAd = ttDrawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        sdkTtfeedAd.setAccessible(true);
        Object adImpl = sdkTtfeedAd.get(ttDrawFeedAd);
        // getDeclaredMethod sees only methods declared on the inner object's own class, not
        // inherited ones, and the result is cast to JSONObject.
        Method getmediaextra = adImpl.getClass().getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return (JSONObject) getmediaextra.invoke(adImpl);
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394954L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable{
    long startTime = System.currentTimeMillis();
try{

        // Advertiser information is exactly the JSON from the reflection lookup, and its failures
        // propagate unchanged.
        return getMediaExtraInfoJson();
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394954L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }

    @Override
    public void destroy() {
    long startTime = System.currentTimeMillis();
try{

        // The null check covers destroy being called before any successful load; super.destroy
        // runs either way.
        if(ttDrawFeedAd !=null){
            ttDrawFeedAd.destroy();
        }
        super.destroy();
    }finally{
    {
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1682414394954L)

    System.out.println( elapsed  + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    }

    }
}
