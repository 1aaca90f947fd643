/*
 * Chooses the loader class for an ad request from the source type and the position's ad type,
 * passing all arguments through unchanged. Only the "bingomobi" source with ad types 1, 2, 4, 5,
 * 8, 9 or 12 yields a loader. Every other combination returns null, so callers must handle a null
 * loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // A null source becomes "" and a null position becomes -1; neither matches any case, so
        // the method returns null instead of throwing.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        switch (sourceType) {
            case "bingomobi":
                switch (adType) {
                    //banner广告
                    case 1:
                        return new BingomobiBannerLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                    //插屏广告
                    case 2:
                        return new BingomobiInterstitialLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                    //原生广告
                    case 4:
                        return new BingomobiNativeLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                    //开屏广告
                    case 5:
                        return new BingomobiSplashLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                    // Type 8 builds the reward loader and type 9 the full-screen loader. Types 3,
                    // 6, 7, 10, 11 and any others fall to default and return null.
                    case 8:
                        return new BingomobiRewardLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                    case 9:
                        return new BingomobiFullScreenLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                    //信息流广告
                    case 12:
                        return new BingomobiRecyclerLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);

                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return null;
    }
}
