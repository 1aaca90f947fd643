/*
 * Picks the Baidu ad loader for an ad position from the position's configured ad type. Only a
 * BaiduSource gets a loader: each type from 2 to 14 maps to its own loader class, all built from
 * the same context, source, config item, listener, params and style. Any other type, a missing
 * config item, or a non-Baidu or null source gives null, which callers must handle.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.IConstants;

public class BaiduAdLoaderFactory {
    /**
     * style is passed through unchanged as the last constructor argument of every loader.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams,String style) {

        long jm_time = System.currentTimeMillis();

        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        AdLoader adLoader;
        // With no config item the type is -1, which no case matches, so the result is null.
        int type = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // instanceof is also false for a null adSource, so that case ends in the else branch.
        if (adSource instanceof com.telmeno.core.baiducore.BaiduSource) {
            switch (type) {
                case 2:
                    adLoader = new BaiduNativeAdLoader2(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 3:
                    adLoader = new BaiduBannerLoader(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 4:
                    adLoader = new BaiduNativeAdLoader3(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                // Example: a Baidu source whose config item has ad type 5 gets a
                // BaiduVideoFeedLoader.
                case 5:
                    adLoader = new BaiduVideoFeedLoader(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 6:
                    adLoader = new BaiduExpressInterstitialAdapter(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 7:
                    adLoader = new FullScreenVideoAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 8:
                    adLoader = new BaiduFullVideoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 9:
                    adLoader = new BaiduNativeAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 10:
                    adLoader = new BaiduFeedLoader(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 11:
                    adLoader = new BaiduExpressAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 12:
                    adLoader = new RewardVideoAdWorker(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 13:
                    adLoader = new SplashAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                case 14:
                    adLoader = new BaiduNativeAdLoader(context, adSource, positionConfigItem, listener, adWorkerParams, style);
                    break;
                // Unlisted types, for example 1 or 15, produce no loader rather than an error.
                default:
                    adLoader = null;
                    break;
            }
        } else {
            adLoader = null;
        }
        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393774L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;

    }
}
