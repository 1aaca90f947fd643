/*
 * Chooses an ad loader for one ad position from its source and its configured ad type. Only when
 * the source is an instance of the one class tested does the type pick a loader. Every loader is
 * built with the same six arguments. Any other source, or a type not listed, returns null, so
 * callers must handle null.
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

public class KsAdLoaderFactory {

    /**
     * 创建加载器
     */
    public static AdLoader createLoader(Context ctx, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem adSourceConfig,
                                        IAdListener listener,
                                        AdWorkerParams workerParams,
                                        String logTag){
        AdLoader loader = null;
        String type = adSource != null ? adSource.getSourceType() : "";
        // A missing config gives -1, which matches no case and leads to null.
        int pType = adSourceConfig != null ? adSourceConfig.getAdType() : -1;
        // instanceof is false for null, so a null source also yields null.
        if (adSource instanceof com.telmeno.core.kuaishoucore.KuaiShouSource) {
                // Types 1, 2, 3, 4, 5, 7, 9 and 10 each map to one loader class; types 6 and 8
                // have no case.
                switch (pType){
                    case 1:
                        loader = new KsRewardAdWrapper(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;
                    case 2:
                        loader = new KsFullScreenAdWorker(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;
                    case 3:
                        loader = new KsNativeAdWorker(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;
                    case 4:
                        loader = new KsFeedAdWorker(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;
                    case 5:
                        loader = new KsDrawAdapter(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;
                    case 7:
                        loader = new KsSplashAdLoader(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;
                    case 9:
                        loader = new KsInterstitialAdSource(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;

                    case 10:
                        loader = new KsFullScreenVideoWorker(ctx, adSource, adSourceConfig, listener,
                                workerParams, logTag);
                        break;
                    // An unmatched type leaves loader as null.
                    default:
                        break;
                }
        }
        return loader;
    }
}
