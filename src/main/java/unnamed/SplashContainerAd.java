/*
 * Turns a feed ad worker into one reported as a splash source. When the caller's params supply a
 * banner container, it renders into a BannerView built on that container instead of the parent's
 * wrapper. The newest BannerView is kept in a field so that a later render or destroy() can
 * release it. Without a container, the parent's rendering is used and the field is left untouched.
 * Each method times its own work and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerView;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashContainerAd extends FeedAdWorker {

    /**
     * The most recent view made by wrapperRender. It is null until a render with a container
     * happens, and null again after destroy().
     */
    private BannerView bannerView;
    public SplashContainerAd(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adKey) {
        super(ctx, source, positionConfigItem, adListener, params, adKey);
    }

    @Override
    protected StyleView wrapperRender(StyleView adView) {
        long startTime = System.currentTimeMillis();
        // Null params and a null container both fall back to the superclass rendering.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null){
            StyleView styleView = super.wrapperRender(adView);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1682414394940L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return styleView;
        }
        // The adView argument is not used on this path. The returned view is built only from the
        // application and the container.
        BannerView bannerView = new BannerView(application, container);
        // The previous view is released before the field is replaced, so only the newest view is
        // ever held.
        if (this.bannerView != null){
            this.bannerView.release();
        }
        this.bannerView = bannerView;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394940L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394940L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs first. The held view is then released and set to null, so a
        // later destroy() call skips it.
        super.destroy();
        if (bannerView != null){
            bannerView.release();
            bannerView = null;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1682414394940L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
