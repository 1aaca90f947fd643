/*
 * Loads and shows one template banner ad from the TTAdSdk for a bidding ad position. loadAd builds
 * a slot sized to the banner container and keeps the first ad returned. It attaches listeners and
 * renders that ad. A successful render stores the view and its pixel size and reports onAdLoaded.
 * A load error, an empty result or a render failure hands control on through loadNext instead.
 * doShow is meant to follow a successful render: it re-attaches the callbacks and places the
 * stored view in a centered wrapper inside the container. destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class TTExpressBannerAd extends AbstractBiddingAdLoader {

    /**
     * First ad from the last successful load; doShow, getReflectedJson and destroy all read it,
     * and destroy clears it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so that doShow can re-attach the same callbacks that were set during loading.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Set only in onRenderSuccess, so doShow adds nothing to the container before a render has
     * succeeded.
     */
    private View adView;
    /**
     * Rendered size in pixels; it stays zero until a render succeeds, and doShow then falls back
     * to the view's default layout.
     */
    private int width;
    private int height;

    public TTExpressBannerAd(Context cxt, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String adPositionId) {
        super(cxt, source, configItem, listener, params, adPositionId);
    }



    @Override
    protected String getRequestToken() {
        // Builds the slot the same way loadAd does, so the bidding token is requested for matching
        // slot settings.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 5);
    }

    @Override
    protected Object getAdvertisersInformation()throws Throwable{
        // Returns null when no ad has loaded, and propagates any reflection failure to the caller.
        return getReflectedJson();
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = createAdSlot2();
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
               
                // Records the code and message as a failure before moving on through loadNext.
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
               
                // A null or empty list also moves on through loadNext, but unlike onError it is
                // not recorded through loadFailStat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches setAdCount(1) in the slot.
                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new InstallDownloadListener(TTExpressBannerAd.this));
                // The shown and clicked events are forwarded only when an adListener is present.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                       
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                       
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                       
                        // A render failure follows the same path as a load error: it logs the
                        // failure, records it and calls loadNext.
                        Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                    
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                       
                        adView = view;
                        // The size arrives as floats in dp and is converted to pixels for the
                        // layout params built in doShow.
                        TTExpressBannerAd.this.width = DensityUtil.dpToPx(width);
                        TTExpressBannerAd.this.height = DensityUtil.dpToPx(height);
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // adListener hears onAdLoaded only from onRenderSuccess, not at the moment the ad
                // data arrives.
                expressAd.render();
            
            }
        });
    
    }

    private AdSlot createAdSlot2() {
       
        // The width falls back to 320 dp when there is no container or the container has no
        // positive content width yet. For example, a 1080 px container with 30 px padding on each
        // side yields 1020 px, which pxToDp then converts.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int paddingX = container.getPaddingLeft() + container.getPaddingRight();
            int adWidthPx = container.getWidth() - paddingX;
            if (adWidthPx > 0) {
                adWidth = DensityUtil.pxToDp(adWidthPx);
            }
        }
        // Only the width of the express view is constrained, and the height is passed as 0. The
        // image size is fixed at 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true)
                .setAdCount(1).setExpressViewAcceptedSize(adWidth, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320);
        // When a bid markup is present, the slot carries it into the load request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyPrimeRitAndSeq(builder);
        AdSlot adSlot = builder.build();
   
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
       
        // Without an activity, nothing is shown and no callback fires.
        if (activity == null) {
            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (expressAd != null) {
            // The listeners are set again at show time, reusing the stored interaction listener.
            expressAd.setDownloadListener(new InstallDownloadListener(TTExpressBannerAd.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                   
                    // A dislike selection detaches the ad view and reports onAdClosed; onShow and
                    // onCancel do nothing.
                    if (expressAd != null) {
                        ViewVisibilityUtil.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onCancel() {
                }
            });
        }
        // The parent check keeps a repeated doShow from adding the same view twice. Without a
        // container, nothing is added.
        if (adView != null && adView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each show that adds the view first adds a new full-width wrapper to the
                // container, and the ad is centered inside it.
                FrameLayout wrapper = new FrameLayout(activity);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                container.addView(wrapper, layoutParams);
                // The stored pixel size is used only when both sides are positive.
                if (width > 0 && height > 0) {
                    FrameLayout.LayoutParams l2 = new FrameLayout.LayoutParams(width, height);
                    l2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                    wrapper.addView(adView, l2);
                } else {
                    wrapper.addView(adView);
                }
            }
        }
    
    }

    /**
     * Reads a declared field of the SDK ad object by reflection, then invokes a no-argument
     * declared method on that field's value and casts the result to JSONObject. It returns null
     * before any ad has loaded. A missing field or method, a null field value or a result of
     * another type throws to the caller.
     */
    protected JSONObject getReflectedJson()throws Throwable {
        if (expressAd == null)
            return null;
        Class reflectClass = expressAd.getClass();
        
        Field c = reflectClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the field be read whatever its access modifier.
        c.setAccessible(true);
        Object fieldValue = c.get(expressAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);
    
        return jsonObject;
    }

    @Override
    public void destroy() {
       
        // Base cleanup runs first. Nulling expressAd afterwards makes a repeated destroy skip the
        // SDK call and makes getReflectedJson return null.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    
    }
}
