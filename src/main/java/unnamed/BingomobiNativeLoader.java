/*
 * Meishu native loader. A RecyclerAdLoader fetches the ads; the first is kept as ad and wrapped in
 * a MeishuRecyclerAd stored as nativeAdData. Load, error and exposure callbacks go through the
 * base's Listener, so pricing and win notices work as in the other Meishu loaders. A show hands
 * the wrapper the activity and lets the base render it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * Meishu (bingomobi) native ad, shown in the banner container through MeishuRecyclerAd; the feed ad's listener
 * reports through the base loader's.
 */
public class BingomobiNativeLoader extends BingomobiAdLoader<RecyclerAdData> {
    /**
     * The wrapper of the loaded ad; it is null until a load succeeds, and a show fails while it is
     * null.
     */
    private MeishuRecyclerAd recyclerAd;

    public BingomobiNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams params, String requestId) {
        this("native", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * Package-private, so code in this package can reuse the loader under its own kind, which
     * appears in log lines and failure messages.
     */
    BingomobiNativeLoader(String kind, Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams params, String requestId) {
        super(kind, context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected String getEcpm(RecyclerAdData ad) {
        return ad.getEcpm();
    }

    @Override
    protected void sendWinNotice(RecyclerAdData ad, String ecpm) {
        ad.sendWinNotice(ecpm);
    }

    @Override
    protected void sendLossNotice(RecyclerAdData ad, String reason) {
        ad.sendLossNotice(reason);
    }

    @Override
    protected void loadAfterInit() {
        // One Listener serves every callback of this load, so exposure reads the same ad field
        // that is set below.
        Listener listener = new Listener();
        new RecyclerAdLoader(context, positionId, 1, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> ads) {
                // A null or empty result counts as a failed load and passes to the next source.
                if (ads == null || ads.isEmpty()) {
                    loadFailStat("bingomobi " + kind + ": no ad");
                    loadNext();
                    return;
                }
                // ad and nativeAdData are set before the load is reported, so the price read and a
                // later show see this ad.
                ad = ads.get(0);
                recyclerAd = new MeishuRecyclerAd(ad, adListener);
                nativeAdData = recyclerAd;
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdError(int code, String message) {
                listener.onAdError(code, message);
            }

            @Override
            public void onAdExposure() {
                listener.onAdExposure();
            }
        }).loadAd();
    }

    @Override
    protected void doShow(Activity activity) {
        if (recyclerAd == null) {
            notifyShowFailed(-100, "bingomobi " + kind + ": no ad");
            return;
        }
        // The activity is handed to the wrapper before the base renders it.
        recyclerAd.setActivity(activity);
        renderNativeView();
    }
}
