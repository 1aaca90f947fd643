/*
 * Maps an ad source and its position config to the loader that handles that ad type. It returns
 * null when no loader fits. Only sources that are GDTSource instances are matched, and the
 * config's adType then picks one of eleven loader classes, each built with the same six arguments
 * passed straight through. Callers must handle a null result, which comes back for a null or
 * non-GDT source, a null config, or any adType outside the listed cases.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.IConstants;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {

    /**
     * A null config yields adType -1, which matches no case. For example, a GDT source with adType
     * 7 gets a GdtRewardVideoWorker, while the same config with any other kind of source falls
     * through to null.
     */
    public static AdLoader createAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        AdLoader loader = null;
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigBean != null ? positionConfigBean.getAdType() : -1;
        // instanceof is false for null, so a null source skips the switch without a separate null
        // check.
        if (adSource instanceof com.telmeno.core.gdtcore.GDTSource) {
            switch (adType) {
                case 3:
                    loader = new GdtBannerAd(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 22:
                    loader = new SplashWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 23:
                    loader = new NativeAdWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 6:
                    loader = new QqInterstitialAdWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 7:
                    loader = new GdtRewardVideoWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 8:
                    loader = new RewardVideoWorker2(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 9:
                    loader = new InterstitialAdWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 10:
                    loader = new GdtNativeAdWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 11:
                    loader = new GdtExpressBannerAd(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 12:
                    loader = new GdtRewardVideoAdWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 13:
                    loader = new SplashAdWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
            }
        }
        // The switch has no default branch, so an unmatched adType leaves loader at its initial
        // null.
        return loader;
    }
}
