/*
 * Reuses the native ad worker's loading and reports itself as a SPLASH source. When the caller's
 * params supply a banner container, rendering goes into a BannerView built on that container
 * instead of the inherited wrapper. The worker keeps that view so it can release it when a new one
 * replaces it or when the worker is destroyed.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.adcore.ad.view.style.BannerView;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.syvetor.vipgift.StringDecoder;

public class SplashWorker extends GdtNativeAdWorker {

    /**
     * Last BannerView returned by wrapperRender; null when none was created or after destroy.
     */
    private BannerView bannerView;

    public SplashWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String platformId) {
        super(ctx, adSource, adConfig, adListener, adWorkerParams, platformId);
    }

    @Override
    protected StyleView wrapperRender(StyleView styleView) {
        long currentTime = System.currentTimeMillis();
        // A null params is treated the same as params without a banner container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if(bannerContainer == null){
            // Without a container, the incoming styleView goes to the inherited wrapper unchanged.
            StyleView result = super.wrapperRender(styleView);
            long cost = System.currentTimeMillis() - currentTime;
            if (cost >1682414394979L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }else {
            // The passed styleView is not used on this path. The previous BannerView is released
            // only after the new one is built, so at most one stays held.
            BannerView newBannerView = new BannerView(application,bannerContainer);
            if(bannerView != null){
                bannerView.release();
            }
            bannerView = newBannerView;
            long cost = System.currentTimeMillis() - currentTime;
            if (cost >1682414394979L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newBannerView;
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394979L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long currentTime = System.currentTimeMillis();
        // The parent is torn down first; the banner view is then released and cleared, so a second
        // destroy call skips it.
        super.destroy();
        if(bannerView != null){
            bannerView.release();
            bannerView = null;
        }
        long cost = System.currentTimeMillis() - currentTime;
        if (cost >1682414394979L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
