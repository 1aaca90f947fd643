package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdWorkerFactory {

    public static AdLoader createAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigBean, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        AdLoader loader = null;
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigBean != null ? positionConfigBean.getAdType() : -1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 3:
                    loader = new GdtAdType3Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 22:
                    loader = new GdtAdType22Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 23:
                    loader = new GdtAdType23Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 6:
                    loader = new GdtAdType6Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 7:
                    loader = new GdtAdType7Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 8:
                    loader = new GdtAdType8Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 9:
                    loader = new InterstitialAdWorker(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 10:
                    loader = new GdtAdType10Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 11:
                    loader = new GdtAdType11Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 12:
                    loader = new GdtAdType12Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
                case 13:
                    loader = new GdtAdType13Loader(context, adSource, positionConfigBean, adListener, adWorkerParams,sceneAdId);
                    break;
            }
        }
        return loader;
    }
}
