/*
 * Adapts a KsNativeAd to BaseAdView. Exposure ends in onViewsExposed, which registers the
 * clickable views with the SDK and relays its click and show callbacks to clickAd and showAd.
 * onViewExposed wraps its single view in a list and takes that path only when a reflective lookup
 * on BaseAdView fails. Text and image getters read from the native ad, and getImageUrls caches its
 * result in the names field after the first call. createAdView asks the SDK for a muted video view
 * built with the context from AdContextHolder.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染广告包装类
 */
public class KsAdWrapper extends BaseAdView<KsNativeAd> {


    /**
     * 初始化广告
     *
     * @param ad         保存广告原始数据
     * @param adListener 广告回调
     */
    public KsAdWrapper(KsNativeAd ad, IAdListener adListener) {
        super(ad, adListener);
    }

    @Override
    protected void onViewExposed(ViewGroup parent, View view) {
        long time0=System.currentTimeMillis();
        // flag turns true only when the lookup below succeeds; a NoSuchMethodException leaves it
        // false and leads to the list-based exposure.
        boolean flag = false;
        // falls back to the list variant only when the base class does not declare it
        try {
            // getDeclaredMethod checks only methods declared directly on BaseAdView, not inherited
            // ones, and matches the parameter types (ViewGroup, List) together with a decoded
            // method name.
            BaseAdView.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}), ViewGroup.class, List.class);
            flag = true;
        } catch (NoSuchMethodException e) {
            // The missing method is printed and swallowed, so exposure still continues below.
            e.printStackTrace();
        }
        if (!flag) {
            DebugLogger.warn(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            // The exposed view becomes the only clickable, so a click on it is what the SDK
            // reports.
            List<View> clickables = new ArrayList<>();
            clickables.add(view);
            onViewsExposed(parent, clickables);
        }
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onViewsExposed(ViewGroup parent, List<View> clickable) {
        long time0=System.currentTimeMillis();
        // Nothing is registered when the ad is null or the clickable list is null or empty; the
        // SDK then never sees the views, and no show or click gets reported from here.
        if (data != null && clickable != null && clickable.size() > 0) {
            // With no parent given, the container is taken from the first clickable. A ViewGroup
            // is used as the container itself; otherwise its parent is used. For example, a lone
            // TextView inside a FrameLayout registers that FrameLayout. A detached plain view
            // leaves the container null.
            ViewGroup viewGroup = parent;
            if (viewGroup == null) {
                View firstView = clickable.get(0);
                if (firstView instanceof ViewGroup) {
                    viewGroup = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    viewGroup = (ViewGroup) firstView.getParent();
                } else {
                    viewGroup = null;
                }
            }
            // The listener passed here is the only place in this class where clickAd and showAd
            // are called, so clicks and shows are reported exactly when the SDK fires them.
            data.registerViewForInteraction(viewGroup, clickable, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    long time0=System.currentTimeMillis();
                    // Each click reported by the SDK is forwarded to the wrapper's listener
                    // through clickAd.
                    clickAd();
                    long time1=System.currentTimeMillis()-time0;
                    if(time1>1682414393404L){
                        System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    long time0=System.currentTimeMillis();
                    // The SDK decides when the ad counts as shown; showAd follows that callback,
                    // not the call to onViewExposed.
                    showAd();
                    long time1=System.currentTimeMillis()-time0;
                    if(time1>1682414393404L){
                        System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                    long time0=System.currentTimeMillis();
                    long time1=System.currentTimeMillis()-time0;
                    if(time1>1682414393404L){
                        System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    // Returning false means this listener does not take over the download dialog.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long time0=System.currentTimeMillis();
                    long time1=System.currentTimeMillis()-time0;
                    if(time1>1682414393404L){
                        System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long time0=System.currentTimeMillis();
                    long time1=System.currentTimeMillis()-time0;
                    if(time1>1682414393404L){
                        System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    @Override
    public void load() {
        long time0=System.currentTimeMillis();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getStyleType() {
        long time0=System.currentTimeMillis();
        // A drawable resource id is returned as the style type, so callers receive a resource id
        // rather than a small code such as 0.
        int id= R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return id;
    }

    @Override
    public String getTitleText() {
        long time0=System.currentTimeMillis();
        // The title comes from the advertised app's name.
        String str=data.getAppName();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public String getDescText() {
        long time0=System.currentTimeMillis();
        String str=data.getAdDescription();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public String getImageUrl() {
        long time0=System.currentTimeMillis();
        String str=data.getAppIconUrl();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }
    
    @Override
    public List<String> getImageUrls() {
        long time0=System.currentTimeMillis();
        // names is filled once and then reused. Later calls return the same list object, so later
        // changes to the ad's image list are not seen, and a caller that modifies the result
        // changes the cache.
        if(this.names==null){
            this.names=new ArrayList<>();
            List<KsImage> list=data.getImageList();
            // A null image list yields an empty cached list, not null.
            if(list!=null){
                for(KsImage image:list){
                    this.names.add(image.getImageUrl());
                }
            }
        }
        List<String> list=this.names;
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long time0=System.currentTimeMillis();
        String str = data.getActionDescription();
        if (TextUtils.isEmpty(str)) {
            str =StringDecoder.decode(new byte[]{},new byte[]{});
        }
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isVideo() {
        long time0=System.currentTimeMillis();
        // Only the value 1 from getInteractionType makes this return true; every other value
        // returns false.
        boolean result=data.getInteractionType()==1;
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    @Override
    public String getVideoUrl() {
        long time0=System.currentTimeMillis();
        String str=data.getAdSource();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public String getButtonLabel() {
        long time0=System.currentTimeMillis();
        // The label is a fixed string produced by StringDecoder, not read from the ad.
        String str=StringDecoder.decode(new byte[]{},new byte[]{});
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }


    @Override
    public View createAdView() {
        long time0=System.currentTimeMillis();
        // Sound is turned off in the play config, so the returned video view starts muted.
        KSAdVideoPlayConfigImpl videoPlayConfign=new KSAdVideoPlayConfigImpl();
        videoPlayConfign.setVideoSoundEnable(false);
        // A new view is requested from the SDK on every call, built with AdContextHolder's context
        // rather than any view's context.
        View view=data.getVideoView(AdContextHolder.getContext(),videoPlayConfign);
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return view;
    }

    /**
     * Only returns the wrapped KsNativeAd, without reporting a click or changing any state.
     */
    public KsNativeAd notifyClicked() {
        long time0=System.currentTimeMillis();
        KsNativeAd ksNativeAd=data;
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414393405L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ksNativeAd;
    }

}
