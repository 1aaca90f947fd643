/*
 * Adapts a Baidu NativeResponse to BaseAdView and answers text, image and label queries straight
 * from the response. Exposure handling registers the shown views with the response. The listener
 * it installs sends clicks to clickAd, and on exposure it calls recordImpression and then showAd.
 * onViewExposed passes a single view on to onViewsExposed unless BaseAdView declares the method it
 * looks up by name. getImageUrls and createAdView build their results once and keep them in
 * fields, so later calls return the same objects.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends BaseAdView<NativeResponse> {

    private final Context context;
    /**
     * Built lazily by createAdView and then reused; it stays null for responses without a video
     * URL and a positive duration.
     */
    protected XNativeView nativeView;
    public BaiduNativeAd(Context context, NativeResponse data, IAdListener adListener) {
        super(data, adListener);
        this.context = context;
    }


    @Override
    protected void onViewExposed(ViewGroup layout, View containerView) {
        long varSt = System.currentTimeMillis();

        boolean exposureAPI = false;
        try {
            // Asks whether BaseAdView itself declares a method of this name taking (ViewGroup,
            // List). getDeclaredMethod ignores inherited methods and throws NoSuchMethodException
            // when the method is absent, which leaves exposureAPI false.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            exposureAPI = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // When the lookup fails, the container view is wrapped in a one-element list so
        // onViewsExposed handles it through the same registration path. When it succeeds, this
        // method does nothing further.
        if (!exposureAPI) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> list = new ArrayList<>();
            list.add(containerView);
            onViewsExposed(layout, list);
        }
        long elapse = System.currentTimeMillis() - varSt;
        // Prints the elapsed time only when it exceeds this constant; each method and listener
        // callback in this class ends with the same check.
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewsExposed(ViewGroup container, List<View> views) {
        long varSt = System.currentTimeMillis();

        // Nothing is registered without response data and at least one view.
        if(data != null && views != null && views.size() >  0){
            View anchor = container;
            // With no container given, the first view is used if it is a ViewGroup, otherwise its
            // parent. If it is neither a ViewGroup nor has a parent, container and anchor stay
            // null.
            if(container == null){
                View view = views.get(0);
                if(view instanceof ViewGroup){
                    container = (ViewGroup) view;
                }else if(view.getParent() != null){
                    container = (ViewGroup) view.getParent();
                }
                anchor = container;
            }
            // anchor is reassigned above, so the anonymous listener needs this final copy to
            // capture it.
            final View anchor2 = anchor;
            // The same views list is passed as both list arguments.
            data.registerViewForInteraction(container, views, views, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long varSt = System.currentTimeMillis();

                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    clickAd();
                    long elapse = System.currentTimeMillis() - varSt;
                    if (elapse > 1682414393761L){
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    long varSt = System.currentTimeMillis();

                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the container chosen above before showAd
                    // reports the display through the base class.
                    data.recordImpression(anchor2);
                    showAd();
                    long elapse = System.currentTimeMillis() - varSt;
                    if (elapse > 1682414393761L){
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    long varSt = System.currentTimeMillis();

                    long elapse = System.currentTimeMillis() - varSt;
                    if (elapse > 1682414393761L){
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    long varSt = System.currentTimeMillis();

                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapse = System.currentTimeMillis() - varSt;
                    if (elapse > 1682414393761L){
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long varSt = System.currentTimeMillis();

                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapse = System.currentTimeMillis() - varSt;
                    if (elapse > 1682414393761L){
                        System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void load() {
        long varSt = System.currentTimeMillis();

        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getStyleType() {
        long varSt = System.currentTimeMillis();

        // Returns the drawable resource id of the Baidu logo, whatever the response holds.
        int returnValue = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getPlatformName() {
        long varSt = System.currentTimeMillis();

        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        String retVal = data.getBaiduLogoUrl();
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retVal;
    }

    @Override
    public String getTitleText() {
        long varSt = System.currentTimeMillis();

        String returnValue = data.getTitle();
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getDescText() {
        long varSt = System.currentTimeMillis();

        String returnValue = data.getDesc();
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getImageUrl() {
        long varSt = System.currentTimeMillis();

        String returnValue = data.getIconUrl();
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public List<String> getImageUrls() {
        long varSt = System.currentTimeMillis();

        // names is filled only on the first call. A non-empty single image URL wins, and the
        // multi-picture list is used only when that URL is empty. Example: with an empty image URL
        // and three multi-picture URLs, the cached list holds those three. With neither, the list
        // stays empty and is not rebuilt.
        if(names == null){
            names = new ArrayList<>();

            // 单图广告
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                names.add(data.getImageUrl());

            } else {
                // 组图广告
                if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                    names.addAll(data.getMultiPicUrls());
                }
            }
        }
        List<String> returnValue = names;
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getIconUrl() {
        long varSt = System.currentTimeMillis();

        int id;
        if (isVideo()) {
            id = R.string.baidu_ad_btn_ad_download;
        } else {
            id = R.string.baidu_ad_btn_ad_detail;
        }

        String returnValue = AdContextHolder.getContext().getResources().getString(id);
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public boolean isVideo() {
        long varSt = System.currentTimeMillis();
        // True only when the response's action type equals 2.
        boolean returnValue = data.getAdActionType() == 2;
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getVideoUrl() {
        long varSt = System.currentTimeMillis();
        String returnValue = data.getBrandName();
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public String getButtonLabel() {
        long varSt = System.currentTimeMillis();

        String returnValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public View createAdView() {
        long varSt = System.currentTimeMillis();

        // A video view is built only when the response has a non-empty video URL and a positive
        // duration. Otherwise a message is logged and null is returned, so callers must handle a
        // missing view.
        if(!TextUtils.isEmpty(data.getVideoUrl())
                && data.getDuration() > 0){
            // The view is configured and rendered only once; later calls return the cached
            // instance without rendering again.
            if(nativeView == null){
                nativeView = new XNativeView(context);
                nativeView.setShowProgress(true);
                nativeView.setProgressBarColor(Color.GRAY); // 设置进度条前景色
                nativeView.setProgressBackgroundColor(Color.BLACK); // 设置进度条后景色
                // The progress bar is one dp high.
                nativeView.setProgressHeightInDp(1);
                nativeView.setNativeItem(data);
                nativeView.render();
            }
            XNativeView view = nativeView;
            long elapse = System.currentTimeMillis() - varSt;
            if (elapse > 1682414393761L){
                System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapse = System.currentTimeMillis() - varSt;
        if (elapse > 1682414393761L){
            System.out.println(elapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
