package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * Meishu (bingomobi) native ad, shown in the banner container through MeishuRecyclerAd.
 */
public class BingomobiNativeLoader extends BaseAdLoader {
    /** the ad kind, in the log */
    private final String kind;
    private RecyclerAdData adData;
    private MeishuRecyclerAd recyclerAd;

    public BingomobiNativeLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams params, String requestId) {
        this("native", context, adSource, positionConfigItem, adListener, params, requestId);
    }

    BingomobiNativeLoader(String kind, Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
        this.kind = kind;
    }

    @Override
    protected void loadAfterInit() {
        new RecyclerAdLoader(context, positionId, 1, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> ads) {
                Logger.info(AD_LOG_TAG, "bingomobi " + kind + " loaded " + positionId);
                if (ads == null || ads.isEmpty()) {
                    loadFailStat("bingomobi " + kind + ": no ad");
                    loadNext();
                    return;
                }
                adData = ads.get(0);
                if (isBiddingMode()) {
                    setCurADSourceEcpmPrice(parseEcpm(adData.getEcpm()));
                }
                recyclerAd = new MeishuRecyclerAd(adData, adListener);
                nativeAdData = recyclerAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                Logger.error(AD_LOG_TAG, "bingomobi " + kind + " error " + code + " " + message);
                loadFailStat(code, message);
                loadNext();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (isBiddingMode() && adData != null) {
                    adData.sendWinNotice(adData.getEcpm());
                }
            }
        }).loadAd();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        if (adData != null) {
            adData.sendLossNotice(describeEcpm());
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (recyclerAd == null) {
            notifyShowFailed(-100, "bingomobi " + kind + ": no ad");
            return;
        }
        recyclerAd.setActivity(activity);
        renderNativeView();
    }
}
