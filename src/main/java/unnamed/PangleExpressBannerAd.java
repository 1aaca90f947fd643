/*
 * Loads and shows a single express banner ad from the Pangle SDK as one bidding source in a chain
 * of ad loaders. getRequestToken and loadAd both build their request with createAdSlot3, so the
 * bid token and the real load describe the same slot. loadAd keeps the first returned ad in
 * expressAd, renders it, and reports load, show and click events to adListener, or calls loadNext
 * on failure. doShow attaches the rendered view to the banner container, and destroy releases the
 * ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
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

/**
 * Each abstract hook of AbstractBiddingAdLoader is filled in here, and the parent class decides
 * when each one runs.
 */
public class PangleExpressBannerAd extends AbstractBiddingAdLoader {
    public PangleExpressBannerAd(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adUnitType) {
        super(ctx, source, positionConfigItem, adListener, params, adUnitType);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = getReflectedExtraJson();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394934L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected String getRequestToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is requested for the same slot that loadAd builds later, so the bid matches
        // the code id and size of the real request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), true, 9);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394934L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot3();
        TTAdNative adLoadInfo = createAdNative2();
        // The ad comes back asynchronously through this listener, so loadAd returns before any
        // result is known.
        adLoadInfo.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded before loadNext hands the request to the next source in
                // the chain.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1682414394934L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long currentTimeMillis1 = System.currentTimeMillis();
                // A null or empty list counts as no fill: the chain moves on, but no failure stat
                // is recorded.
                if (null == list || list.size() == 0) {
                    loadNext();
                    long l1 = System.currentTimeMillis() - currentTimeMillis1;
                    if (l1 > 1682414394934L) {
                        System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the setAdCount(1) request.
                expressAd = list.get(0);
                // The request ids are taken from the ad's media extra info, so each later report
                // can be tied to this load.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new InstallDownloadListener(PangleExpressBannerAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414394933L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414394933L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Unlike onError, a render failure calls loadNext before it records the
                        // failure stat.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414394933L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        if (adListener != null) {
                            // onAdLoaded is sent only after rendering succeeds, so a loaded ad
                            // always has a view ready for doShow.
                            adListener.onAdLoaded();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1682414394933L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering is what later fires onRenderSuccess or onRenderFail, so every listener
                // must be set before this call.
                expressAd.render();
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1682414394934L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394934L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the first ad of the latest successful load. doShow and the reflection helper read it,
     * and destroy clears it.
     */
    TTNativeExpressAd expressAd;

    private AdSlot createAdSlot3() {
        long currentTimeMillis = System.currentTimeMillis();
        // The app screen size is the default, and the container size replaces it only when both
        // sides are positive. A container that is not laid out yet reports 0 and keeps the screen
        // size, while a 1080x300 px container gives 1080x300.
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup banner = params.getBannerContainer();
            if (banner != null) {
                int bannerWidth = banner.getWidth();
                int bannerHeight = banner.getHeight();
                if (bannerWidth > 0 && bannerHeight > 0) {
                    adWidth = bannerWidth;
                    adHeight = bannerHeight;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                //请求广告位id
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.pxToDp(adWidth), DensityUtil.pxToDp(adHeight))
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(1);

        // When a bid has already been won, its markup is attached so the load returns that exact
        // ad; with no markup the slot makes a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }

        // Any extra slot fields are applied before build, since the built AdSlot is not changed
        // after this point.
        applyPrimeRitAndSeq(builder);

        AdSlot slot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394934L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;

    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The view is added only if it has no parent, because Android throws when a view that
        // already has a parent is added again; a repeated doShow therefore does nothing.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394934L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal ad data by reflection
    protected JSONObject getReflectedExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up two superclasses above the ad's runtime class, and its value's
        // no-argument method supplies the JSON. A change in the SDK's class layout makes this
        // throw a reflection exception.
        Class<?> clz = expressAd.getClass();
        Field field = clz.getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object _this = field.get(expressAd);
        Method method = _this.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) method.invoke(_this);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394934L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's cleanup runs first. After that the ad is destroyed and set to null, so a
        // later doShow skips adding its view.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1682414394934L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
