/*
 * Adapts a Baidu NativeResponse to the BaseAdView contract. Getters read fields straight from the
 * wrapped response. The exposure methods register the caller's views with that response, so its
 * callbacks drive the base class: an exposure records an impression and then calls showAd, and a
 * click calls clickAd. The single-view entry point forwards to the list variant only after a
 * reflective check fails, and the list variant works out which container to register. The image
 * list is built once into the inherited names field and reused, and createAdView supplies no view
 * of its own.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; all per-ad state sits in the inherited data and names members
 * that the methods below read and fill.
 */
public class BaiduNativeAd2 extends BaseAdView<NativeResponse> {

    public BaiduNativeAd2(NativeResponse ad, IAdListener adListener) {
        super(ad, adListener);
    }

    /**
     * Bridges the single-view entry point to onViewsExposed. getDeclaredMethod looks only at
     * methods declared directly on BaseAdView, not inherited ones, so the flag turns false only
     * when BaseAdView itself lacks that method. If the lookup succeeds, this method registers
     * nothing at all.
     */
    @Override
    protected void onViewExposed(ViewGroup adContainer, View clickView) {
        long startTime = System.currentTimeMillis();
        boolean hasRegisterWithContainer = true;
        // Only forward to the list variant when the base class does not declare it
        try {
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            hasRegisterWithContainer = false;
            e.printStackTrace();
        }
        if(!hasRegisterWithContainer){
            String logstr = StringDecoder.decode(new byte[]{}, new byte[]{});
            DebugLogger.warn(null, logstr);
            List<View> exposeViews = new ArrayList<View>();
            // The list holds exactly one element, so when adContainer is null this click view is
            // also the first view used to work out the container.
            exposeViews.add(clickView);
            onViewsExposed(adContainer, exposeViews);
        }
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    /**
     * Registers the given views with the response so the SDK reports exposure and clicks back
     * through the listener below. Nothing happens when data is null or the list is null or empty.
     * The same list is passed as both the clickable views and the creative views.
     */
    @Override
    protected void onViewsExposed(ViewGroup adContainer, List<View> exposeViews) {
        long startTime = System.currentTimeMillis();

        ViewGroup adV = adContainer;
            if (data != null && exposeViews != null && exposeViews.size() > 0) {
                View clickView;
                // Without a container, one is derived from the first view. For example, views = [a
                // TextView inside a FrameLayout] gives adV = clickView = that FrameLayout. A
                // ViewGroup first view is used itself, and a non-group view with no parent leaves
                // both null.
                if(adContainer == null){
                    View firstView = exposeViews.get(0);
                    if(firstView instanceof ViewGroup){
                        adV = (ViewGroup) firstView;
                        clickView = adV;
                    }else {
                        if (firstView.getParent() != null) {
                            adV = (ViewGroup) firstView.getParent();
                            clickView = adV;
                        }else{
                            adV = null;
                            clickView = null;
                        }
                    }
                }else{
                    // A supplied container is both the registration root and the view later handed
                    // to recordImpression.
                    clickView = adContainer;
                }
                data.registerViewForInteraction(adV, exposeViews, exposeViews, new NativeResponse.AdInteractionListener() {
                    // The impression is recorded on the response against clickView before showAd
                    // notifies the base class, so both happen on each exposure callback and in
                    // that order.
                    @Override
                    public void onADExposed() {
                        long startTime = System.currentTimeMillis();
                        String logstr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLogger.warn(null, logstr);
                        data.recordImpression(clickView);
                        showAd();
                        long duration = (System.currentTimeMillis() - startTime);
                        if(duration > 1682414393762L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    // The union-click, status-change and exposure-failure callbacks forward
                    // nothing to the base class. Only exposure and click reach showAd and clickAd.
                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        long duration = (System.currentTimeMillis() - startTime);
                        if(duration > 1682414393762L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    // Each click the SDK reports goes straight to clickAd, with no filtering of
                    // repeated clicks here.
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        String logstr = StringDecoder.decode(new byte[]{}, new byte[]{});
                        DebugLogger.warn(null, logstr);
                        clickAd();
                        long duration = (System.currentTimeMillis() - startTime);
                        if(duration > 1682414393762L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onADStatusChanged() {
                        long startTime = System.currentTimeMillis();
                        long duration = (System.currentTimeMillis() - startTime);
                        if(duration > 1682414393762L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onADExposureFailed(int i) {
                        long startTime = System.currentTimeMillis();
                        long duration = (System.currentTimeMillis() - startTime);
                        if(duration > 1682414393762L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
        }
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Performs no loading; the response given to the constructor is all this object works from.
     */
    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns the bundled logo's mipmap resource id, the same for every response, rather than a
     * value computed from the ad.
     */
    @Override
    public int getStyleType() {
        long startTime = System.currentTimeMillis();
        int baiduLogoResource = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return baiduLogoResource;
    }

    /**
     * Returns the logo URL carried by the response.
     */
    @Override
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String name = data.getBaiduLogoUrl();
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return name;
    }

    /**
     * Passes the response title through unchanged, including a null.
     */
    @Override
    public String getTitleText() {
        long startTime = System.currentTimeMillis();
        String title = data.getTitle();
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return title;
    }

    /**
     * Passes the response description through unchanged.
     */
    @Override
    public String getDescText() {
        long startTime = System.currentTimeMillis();
        String desc = data.getDesc();
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return desc;
    }

    /**
     * Returns the response's icon URL; the large images come from getImageUrls instead.
     */
    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = data.getIconUrl();
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Built once and cached in names. A non-empty main image URL yields a one-element list;
     * otherwise every multi-picture URL is copied; otherwise the list stays empty. The empty
     * result is cached too, and each call returns the same list instance, so a caller that
     * modifies it changes the cache.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        if(names == null) {
            names = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                names.add(data.getImageUrl());
            } else {
                if(data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                    names.addAll(data.getMultiPicUrls());
                }
            }
        }
        List<String> urls = names;
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return urls;
    }
    /**
     * Returns localized button text read through the context from AdContextHolder: the download
     * string when isVideo is true, the detail string otherwise.
     */
    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        int iconRes = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String icon =  AdContextHolder.getContext().getResources().getString(iconRes);
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return icon;
    }

    /**
     * True only when the response's action type is exactly 2; every other value gives false.
     */
    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        boolean isVideo = (data.getAdActionType() == 2);
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return isVideo;
    }

    /**
     * Returns the response's brand name.
     */
    @Override
    public String getVideoUrl() {
        long startTime = System.currentTimeMillis();
        String brandName = data.getBrandName();
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return brandName;
    }

    /**
     * The label is decoded from constants on every call and does not depend on the response.
     */
    @Override
    public String getButtonLabel() {
        long startTime = System.currentTimeMillis();
        String buttonLabel = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return buttonLabel;
    }

    /**
     * Always returns null, so any view for this ad has to come from the caller; BaiduXNativeAd
     * builds one here instead.
     */
    @Override
    public View createAdView() {
        long startTime = System.currentTimeMillis();
        long duration = (System.currentTimeMillis() - startTime);
        if(duration > 1682414393762L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }
}
