package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.IConstants;

/**
 * Creates the CSJ (Pangle) loader of a source, by the position's ad type.
 */
public class CsjAdLoaderFactory {

    public static AdLoader createLoader(Context ctx, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem adSourceConfig,
                                        IAdListener listener,
                                        AdWorkerParams workerParams,
                                        String sceneAdId) {
        String type = adSource != null ? adSource.getSourceType() : "";
        int adType = adSourceConfig != null ? adSourceConfig.getAdType() : -1;
        if (!IConstants.SourceType.CSJ.equals(type)) {
            return null;
        }
        switch (adType) {
            case 1: // reward video
                return new RewardVideoWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 2: // full-screen video
                return new CsjFullScreenVideoAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 3: // self-rendered banner in the container
                return new ToutiaoNativeAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 4: // feed in the container
                return new FeedAdWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 5: // draw video in the container
                return new ToutiaoDrawFeedAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 6: // express interstitial
                return new TtExpressAdWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 7: // splash in the container
                return new CsjSplashWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 8: // full-screen video counted as a reward video
                return new TTFullScreenVideoWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 9: // self-rendered interstitial
                return new ToutiaoNativeInterstitialAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 10: // full-screen video
                return new FullScreenVideoWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 11: // express feed in the container
                return new TTExpressBannerAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 12: // express banner
                return new BannerExpressAdWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 13: // express banner of 45 dp
                return new ConfiguredAdWorker(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 14: // interstitial
                return new InteractionAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 15: // feed shown as an interstitial
                return new NativeInteractionAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 16: // feed shown as the splash
                return new SplashContainerAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 17: // express draw video in the container
                return new PangleExpressBannerAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            case 18: // new-style interstitial
                return new CsjNewInterstitialAd(ctx, adSource, adSourceConfig, listener, workerParams, sceneAdId);
            default:
                return null;
        }
    }
}
