/*
 * Loads and shows one template-rendered express banner ad from the com.qq.e native express SDK,
 * and maps the SDK's callbacks onto the base loader's listener and bidding hooks. loadAd sizes the
 * ad from the banner container's inner width, builds the SDK listener and requests one ad. The
 * first view returned is kept in nativeAdView, the state every later step shares. Bidding notices,
 * doShow and the reflective JSON read all work on that view, so they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdContainerWatcher;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通渲染的模板广告
 */
public class GdtExpressBannerAd extends RewardVideoLoader {


    /**
     * Set only when onADLoaded receives a non-empty list; stays null until then and is read by the
     * show, bidding and reflection methods.
     */
    private NativeExpressADView nativeAdView;

    /**
     * Advertiser information is the raw extra JSON taken from the loaded view by reflection; any
     * reflection failure is thrown on to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return readRawExtraJson();
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> arrayList) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first view is kept even though a list arrives; a null or empty list is
                // treated as no fill and hands over to the next source through loadNext.
                if (arrayList != null && !arrayList.isEmpty()) {
                    nativeAdView = arrayList.get(0);
                    AdData boundData = nativeAdView.getBoundData();
                    if (null != boundData) {
                        // Price and price level are recorded before loadSucceed is set and
                        // onAdLoaded fires, so the price is already in place when listeners react
                        // to the load.
                        applyEcpmPrice(boundData.getECPM(), boundData.getECPMLevel());
                    }
                    applyStatisticsParams(nativeAdView.getExtraInfo());
                    loadSucceed = true;
                    // Qualified with GdtExpressBannerAd.this because the local variable adListener
                    // in loadAd has the same name as the field.
                    if (null != GdtExpressBannerAd.this.adListener) {
                        GdtExpressBannerAd.this.adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                }

            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 渲染失败回调
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 渲染成功回调
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, click and close go straight to the outer listener; render success,
                // render failure and leaving the app are only logged.
                if (null != GdtExpressBannerAd.this.adListener) {
                    GdtExpressBannerAd.this.adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != GdtExpressBannerAd.this.adListener) {
                    GdtExpressBannerAd.this.adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != GdtExpressBannerAd.this.adListener) {
                    GdtExpressBannerAd.this.adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError error) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On no fill this reports, moves on to the next source, and then records a failure
                // stat with the error code and message joined into one string.
                sendReportRequest("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }
        };
        NativeExpressAD  nativeADManager = null;
        // The activity is preferred as the SDK context when there is one; otherwise the
        // application context is used.
        Context context = this.application;
        if (null != activity ) {
            context = activity;
        }
        // The default width of 320 dp is used when there is no container or when it has no width
        // yet.
        int adWidth = 320;
        if (null != params && null != params.getBannerContainer()){
            ViewGroup parentView = params.getBannerContainer();
            // Width is the container's inner width in pixels converted to dp, e.g. 1080 px minus
            // 30 px padding on each side gives 1020 px, which is 340 dp at density 3.
            adWidth = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
            if (adWidth > 0){
                adWidth = SizeUtils.px2dp(adWidth);
            }else {
                adWidth =320;
            }

        }
        // Without a bid token a normal request is built; with one, the token is passed to the SDK
        // constructor as well.
        if (TextUtils.isEmpty(bidToken)) {
            nativeADManager = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, adListener);
        } else {
            nativeADManager = new NativeExpressAD(context, new ADSize(adWidth, ADSize.AUTO_HEIGHT), positionId, adListener, bidToken);
        }
        // Autoplay policy 0 and muted autoplay apply to video creatives, and they are set before
        // loadAD(1), which asks for a single ad.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        nativeADManager.setVideoOption(videoOption);
        nativeADManager.loadAD(1);
    }

    @Override
    protected void reportBiddingWin() {
        // Win and loss notices reach the SDK only when a view was loaded; otherwise they are
        // silently dropped.
        if (null != nativeAdView) {
            nativeAdView.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void notifyBiddingLoss(String winnerPlatformName, int winnerPrice) {
        if (null != nativeAdView) {
            DebugLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPlatformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // The loss is reported with the winner's price, a reason code of 1 and the winner's
            // platform name.
            nativeAdView.sendLossNotification(winnerPrice, 1, winnerPlatformName);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A view that already has a parent is skipped, so calling doShow again does not add the
        // same ad twice; params and a banner container are also required.
        if (null != nativeAdView && null == nativeAdView.getParent() && null != params) {
            ViewGroup parentView = params.getBannerContainer();
            if (null != parentView) {
                // The ad is rendered, then placed centred in a wrapper FrameLayout that spans the
                // container's width and wraps its height.
                nativeAdView.render();
                FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout bannerAdLayout = new FrameLayout(activity);
                rootLayoutParams.gravity = Gravity.CENTER;
                parentView.addView(bannerAdLayout, rootLayoutParams);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                bannerAdLayout.addView(nativeAdView, lp);
                // The watcher gets the wrapper, the ad view and destroyAd as a callback, which is
                // the only path in this class that destroys the view.
                AdContainerWatcher.watch(bannerAdLayout, nativeAdView,()->{destroyAd();});
            }
        }
    }

    private void destroyAd() {
        if (null != nativeAdView) {
            nativeAdView.destroy();
        }
    }

    //---------------------------------------------------------------------
    //                    统计相关
    //-----------------------------------------------------------------------
    /**
     * 通过反射逐层读取广告对象内部保存的原始扩展 JSON
     * @return 原始扩展 JSON
     * @throws Throwable
     */
    protected JSONObject readRawExtraJson() throws Throwable{
        // Walks four levels of private fields: one on the view's own class, one on the next
        // object's class, then one each declared on the superclasses of the last two objects. A
        // missing field or a null value at any level ends in a Throwable, and the loaded view must
        // exist.
        Object outerObject = ReflectUtils.getFieldValue(nativeAdView,nativeAdView.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerObject = ReflectUtils.getFieldValue(outerObject,outerObject.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object baseObject = ReflectUtils.getFieldValue(innerObject,innerObject.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject)ReflectUtils.getFieldValue(baseObject,baseObject.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * All setup is passed to RewardVideoLoader; nativeAdView stays null until loadAd delivers an
     * ad.
     */
    public GdtExpressBannerAd(Context mcontext, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseAdListener, AdWorkerParams params, String userId) {
        super(mcontext, source, positionConfigItem, baseAdListener, params, userId);
    }
}
