/*
 * Sets up a deprecated Baidu banner loader on the AdLoader base. Its load step never requests an
 * ad: it records a failure and hands control to the next source through loadNext. Showing works
 * through the banner container taken from params. attachAdView adds adView to that container while
 * keeping it hidden, and doShow later makes the container visible. Caching is declared
 * unsupported, and destroy leaves all cleanup to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 百度广告--banner广告
 *
 */
@Deprecated
public class BaiduBannerLoader extends AdLoader {

    private final AtomicBoolean loaded = new AtomicBoolean(false);

    /**
     * Banner view that attachAdView places into the container from params.
     */
    private AdView adView;

    public BaiduBannerLoader(Context context,
                             AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adWorkerListener, AdWorkerParams params, String requestId) {
        super(context,  adSource, adPosItem, adWorkerListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Instead of requesting an ad, the load is recorded as failed with code -100, and loadNext
        // then lets the next source try.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when the elapsed milliseconds exceed this fixed constant; otherwise
        // the timing block does nothing.
        if (elapsed > 1682414393773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void attachAdView(){
        long startTime = System.currentTimeMillis();
        // The container is hidden before the view is added, so the banner stays invisible until
        // doShow sets it VISIBLE.
        params.getBannerContainer().setVisibility(View.GONE);
        // The banner fills the container in both width and height.
        params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Reveals the container that attachAdView filled while it was hidden.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false whatever the state, so this loader declares no cache support.
        return false;
    }

    @Override
    public void destroy(){
        long startTime = System.currentTimeMillis();
        // All cleanup is left to the base class; this override releases nothing of its own.
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
