package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

/**
 * Meishu (bingomobi) feed (recycler) ad, shown in the banner container through MeishuRecyclerAd: the native ad's
 * loader as a feed ad.
 */
public class BingomobiRecyclerLoader extends BingomobiNativeLoader {

    public BingomobiRecyclerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams params, String requestId) {
        super("feed", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }
}
