/*
 * Loads a single Tencent GDT unified native ad for one ad position, wraps it for display and
 * reports bidding outcomes back to the SDK. loadAd builds a listener. On success, the listener
 * keeps the first returned ad in nativeUnifiedAd, passes its eCPM and extra info to the base
 * class, and wraps it as nativeAdData before signalling the load. On failure, it moves on through
 * loadNext. Bidding notices, MIIT info, resume, destroy and raw-response extraction all work on
 * that stored ad, and most of them skip their work when no ad has been loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AppMiitStyleView;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends RewardVideoLoader {

    /**
     * 广点通Native广告原始数据
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public GdtNativeAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void notifyBiddingLoss(String winnerAdnId, int winnerPrice) {
        // A loss notice goes to the SDK only after an ad has loaded; before that the call just
        // returns.
        if (nativeUnifiedAd != null) {
            Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // Passes the winning price, a fixed reason code of 1 and the winner's id, in that
            // order.
            nativeUnifiedAd.sendLossNotification(winnerPrice, 1, winnerAdnId);
        }
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeAdListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The failure is reported and logged first, then loadNext moves to the next
                // source, and finally the statistic records the SDK's error code joined with its
                // message.
                sendReportRequest("", 0, 3);
                Logger.error(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                // A null or empty list counts as a failed load: the chain advances without
                // touching nativeUnifiedAd, notifying the listener or recording a failure
                // statistic.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first entry is used, which matches the single ad requested through
                // adCount.
                nativeUnifiedAd = adList.get(0);
                // Price and extra info are handed to the base class before the wrapper is built,
                // so they are already set when onAdLoaded fires.
                applyEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                applyStatisticsParams(nativeUnifiedAd.getExtraInfo());
                nativeAdData = new TencentNativeAd(nativeUnifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // loadSucceed is already true by the time the listener's onAdLoaded runs.
                loadSucceed = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
            }
        };
        NativeUnifiedAD unifiedAd;
        // TextUtils.isEmpty treats both null and "" as no token, so either one picks the plain
        // constructor.
        if (TextUtils.isEmpty(bidToken)) {
            // 没有竞价token时的初始化方式
            unifiedAd = new NativeUnifiedAD(application, positionId, nativeAdListener);
        } else {
            // 带竞价token时的初始化方式
            unifiedAd = new NativeUnifiedAD(application, positionId, nativeAdListener, bidToken);
        }
        int adCount = 1;
        unifiedAd.loadData(adCount);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (nativeUnifiedAd != null) {
            // winNoticePrice comes from the base class; nothing is sent if no ad was loaded.
            nativeUnifiedAd.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    protected void doShow(Activity context) {
        //add listener
        if (null != nativeAdData) {
            // Replaces the wrapper's listener with a MultiAdListener around adListener; the
            // onAdShowed override only delegates to super.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        // Rendering is requested even when nativeAdData is null.
        renderNativeView();
    }

    @Override
    protected StyleView wrapperRender(StyleView styleView) {

        // Only MIIT style views get the app's version, author, privacy and permission details
        // before the base class renders.
        if (styleView instanceof AppMiitStyleView) {
            AppMiitStyleView appMiitStyleView = (AppMiitStyleView) styleView;
            fillAppMiitInfo(appMiitStyleView);
        }
        return super.wrapperRender(styleView);
    }

    public void fillAppMiitInfo(AppMiitStyleView appMiitStyleView) {
        // The view is left unchanged when no ad is loaded or the ad carries no MIIT info.
        if (nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            appMiitStyleView.setVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            appMiitStyleView.setAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            appMiitStyleView.setPrivacyUrl(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            appMiitStyleView.setPermissionsUrl(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (nativeUnifiedAd != null) {
            // The base class resumes first, then the loaded ad is resumed.
            nativeUnifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            // The SDK ad is destroyed after the base class cleanup and stays referenced in
            // nativeUnifiedAd.
            nativeUnifiedAd.destroy();
        }
    }

    /**
     * 返回广告商的原始信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        try {
            // Any Throwable from the reflection chain is rethrown unchanged to the caller.
            return getRawResponse();
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * 通过反射从广点通sdk的广告数据中逐层取出广告商原始信息
     */
    protected JSONObject getRawResponse() throws Throwable {
        // Reads three nested fields by reflection; the last lookup uses the inner object's
        // superclass, and its value is cast to JSONObject. Each step calls getClass() on the
        // previous value, so every level must be non-null, starting with nativeUnifiedAd.
        Object response = ReflectUtils.getFieldValue(nativeUnifiedAd,nativeUnifiedAd.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerData = ReflectUtils.getFieldValue(response,response.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils.getFieldValue(innerData,innerData.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
