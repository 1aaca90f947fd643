/*
 * Adapts a HudongAdSource to the BaseAdView contract. When the source is a HudongAdData, the
 * constructor wraps its callback so that the source's click notification also triggers the
 * wrapper's clickAd. Exposing the view passes it to the source's onShow and then reports the
 * display through showAd. Title and image are read from the source, while most other getters
 * return fixed values: style 0, no description, icon or view, and no video. load does nothing of
 * its own, and getImageUrls builds a new one-element list on every call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdSource;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动广告包装类
 */
public class HudongAdWrapper extends BaseAdView<HudongAdSource> {


    /**
     * 初始化广告
     *
     * @param ad         保存广告原始数据
     * @param adListener 广告回调
     */
    public HudongAdWrapper(HudongAdSource ad, IAdListener adListener) {
        super(ad, adListener);
        // Only a HudongAdData exposes a replaceable adCallback, so other HudongAdSource
        // implementations get no click forwarding, and their clicks never reach clickAd through
        // this path.
        if (ad instanceof HudongAdData) {
            HudongAdData adData = (HudongAdData) ad;
            // the ad's view click reaches the ad's own listener: it is the wrapper's click too
            adData.adCallback = new DelegatingAdListener(adData.adCallback) {
                @Override
                public void onAdClicked() {
                    // The delegating parent runs first, with the callback that was in place before
                    // handed to it at construction; clickAd then reports the click through the
                    // wrapper's own listener.
                    super.onAdClicked();
                    clickAd();
                }
            };
        }
    }

    @Override
    public void onViewExposed(ViewGroup parent, View view){
        long time0=System.currentTimeMillis();
        // The source learns which view was shown before showAd runs, so its own show handling
        // comes ahead of the wrapper's exposure report.
        data.onShow(view);
        showAd();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void load() {
        long time0=System.currentTimeMillis();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getStyleType() {
        long time0=System.currentTimeMillis();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // No style resource is used for this source, so callers always receive 0.
        return 0;
    }
    
    @Override
    public String getTitleText() {
        long time0=System.currentTimeMillis();
        String str=data.getTitle();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public String getDescText() {
        long time0=System.currentTimeMillis();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // No description is offered, so callers must cope with null here.
        return null;
    }

    @Override
    public String getImageUrl() {
        long time0=System.currentTimeMillis();
        String str=data.getImageUrl();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public List<String> getImageUrls() {
        long time0=System.currentTimeMillis();
        // A fresh list is built on each call and holds only the single image URL; if getImageUrl
        // returns null, the list holds one null entry rather than being empty.
        List<String> list=new ArrayList<>();
        list.add(data.getImageUrl());
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return list;
    }

    @Override
    public String getIconUrl() {
        long time0=System.currentTimeMillis();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // No icon is provided, so the result is always null.
        return null;
    }

    @Override
    public boolean isVideo() {
        long time0=System.currentTimeMillis();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always false, so this source is never treated as a video ad.
        return false;
    }

    @Override
    public String getVideoUrl() {
        long time0=System.currentTimeMillis();
        String str=data.getTitle();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public String getButtonLabel() {
        long time0=System.currentTimeMillis();
        // The label is a fixed string produced by StringDecoder, not read from the source.
        String str=StringDecoder.decode(new byte[]{},new byte[]{});
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    @Override
    public View createAdView() {
        long time0=System.currentTimeMillis();
        long time1=System.currentTimeMillis()-time0;
        if(time1>1682414392836L){
            System.out.println(time1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returns null because this wrapper supplies no ad view of its own.
        return null;
    }

}
