/*
 * Loads a banner ad through UnifiedBannerView for the ad framework, reporting results to the
 * inherited listener and bidding hooks. loadAd builds the view with a callback listener and starts
 * the request. Later calls such as doShow, reportBiddingWin, notifyBiddingLoss and destroy act on
 * that same bannerView field. If loadAd has not yet created the view, those calls do nothing,
 * because each one checks for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtBannerAd extends RewardVideoLoader {
    private UnifiedBannerView bannerView;
    /**
     * Set only by onNoAD, so the failure reporting in that callback runs at most once for each
     * instance.
     */
    private boolean loadFailed;

    public GdtBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        // With no activity the view cannot be built, so the failure is logged and reported, the
        // chain moves on via loadNext, and the method returns without creating bannerView.
        if (activity == null) {
            String errInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
            DebugLogger.info(AD_LOG_TAG, errInfo);
            loadNext();
            loadFailStat(errInfo);
            // The toast appears only when the SDK runs in debug mode, and it shows the scene id
            // beside the error text.
            if (com.telmeno.core.adcore.core.SceneAdSdk.getParams().isDebug()) {
                String errInfo2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                Toast.makeText(context,errInfo2 + sceneAdId + " " + errInfo,Toast.LENGTH_SHORT).show();
            }

            return;
        }
        
        final UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                DebugLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                // The guard keeps a repeated onNoAD callback from calling loadNext and the failure
                // statistics a second time.
                if (!loadFailed) {
                    sendReportRequest("",0,3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadFailed = true;
                }
            }

            @Override
            public void onADReceive() {
                // The price and extra info are stored before onAdLoaded fires, so listeners
                // already see the eCPM values when they are told the ad loaded.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyStatisticsParams(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }
        };
        // An empty or null bidToken selects the plain constructor. Otherwise the bidding
        // constructor receives the token, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity, positionId, listener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, listener,null,bidToken);
        }
        // The refresh interval is set to 0 before loadAD starts the request.
        bannerView.setRefresh(0);
        bannerView.loadAD();

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (bannerView != null) {
            // winNoticePrice is inherited state, read as it stands when the bidding win is
            // reported.
            bannerView.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The getParent check stops the view from being added twice. Android's addView throws if
        // the child already has a parent.
        if(bannerView != null && params != null && params.getBannerContainer() != null &&
                bannerView.getParent() == null) {
            params.getBannerContainer().addView(bannerView);
            // The watcher is given this::destroy, so the ad's destroy method is linked to the
            // container holding the banner.
            com.telmeno.core.adcore.ad.controller.AdContainerWatcher.watch(params.getBannerContainer(),bannerView, this::destroy);
        }
    }

    @Override
    protected void notifyBiddingLoss(String remoteSouceType, int remotePrice) {
        if (bannerView != null) {
            DebugLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + remoteSouceType +StringDecoder.decode(new byte[]{}, new byte[]{}) + remotePrice);
            // The remote price and source type are passed through unchanged, with a fixed reason
            // argument of 1.
            bannerView.sendLossNotification(remotePrice, 1, remoteSouceType);
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. The view is destroyed afterwards, but the field keeps its
        // reference.
        super.destroy();
        DebugLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return extractExtraInfo();
    }

    // Walks the SDK's internal object graph by reflection down to the ad's JSON data
    protected JSONObject extractExtraInfo() throws Throwable {
        // Each step reads one named field of the object before it. Some steps look the field up on
        // a superclass two levels up, because the field is declared there and not on the runtime
        // class. A null link anywhere along the chain throws an exception, and it passes to the
        // caller through the Throwable clause.
        Object bannerDelegate = ReflectUtils.getFieldValue(bannerView,bannerView.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegateImpl = ReflectUtils.getFieldValue(bannerDelegate,bannerDelegate.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adController = ReflectUtils.getFieldValue(delegateImpl,delegateImpl.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adModel = ReflectUtils.getFieldValue(adController,adController.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object modelBase = ReflectUtils.getFieldValue(adModel,adModel.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adResponse = ReflectUtils.getFieldValue(modelBase,modelBase.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object responseData = ReflectUtils.getFieldValue(adResponse,adResponse.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectUtils.getFieldValue(responseData,responseData.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDataBase = ReflectUtils.getFieldValue(adData,adData.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils.getFieldValue(adDataBase,adDataBase.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
