/*
 * Loads one Baidu native feed ad for a placement, wraps it for display and reports bidding results
 * back to the SDK. The constructor builds a BaiduNativeManager for positionId. loadAfterInit sends
 * a feed request sized to the banner container, and the listener keeps the first response, builds
 * nativeAdData and calls adListener.onAdLoaded, or records a failure and calls loadNext. doShow
 * attaches a listener that reports a bidding win when the ad is shown, then renders the view.
 * biddingECPMLoss reports a lost bid. nativeResponse is shared by the load callback, loss
 * reporting and the show listener, so the bidding reports act only after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduNativeAdLoader3 extends BaseAdLoader{
    private BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; both bidding paths check it for
     * null before use.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader3(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, final AdWorkerParams params, final String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
        // positionId is a field inherited from the base loader; this manager is created once per
        // loader and used by each loadAfterInit call.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {

        long threadTime = System.currentTimeMillis();
        // The base class answer is returned unchanged.
        boolean aBoolean = super.isSupportCalculateECPM();

        long threadTime2 = System.currentTimeMillis();
        long threadTime3 = threadTime2 - threadTime;
        if (threadTime3 > 1682414393773L){
            System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aBoolean;
    }

    @Override
    protected void loadAfterInit() {

        long threadTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ViewGroup bannerContainer;
        // Width stays 0 when params or its banner container is null, or when the container reports
        // a width of 0. In that case setWidth is skipped and the request carries no width; a
        // container 1080 px wide gives setWidth(1080).
        int width = 0;
        if (params != null && (bannerContainer = params.getBannerContainer()) != null){
            width = bannerContainer.getWidth();
        }
        if (width > 0){
            builder.setWidth(width);
        }
        RequestParameters requestParameters = builder.build();
        // The callbacks below run when the SDK responds; loadAfterInit returns as soon as the
        // request has been issued.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(final List<NativeResponse> list) {

                long threadTime = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or null list is treated as a failure: it is recorded, loadNext hands
                // over to the next source, and the return keeps list.get(0) from running.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //加载失败
                    loadNext();

                    long threadTime2 = System.currentTimeMillis();
                    long threadTime3 = threadTime2 - threadTime;
                    if (threadTime3 > 1682414393773L){
                        System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept; any others in the list are ignored.
                nativeResponse = list.get(0);
                // In bidding mode, the SDK's ECPM level string is converted by parseEcpm and
                // stored as this source's price before onAdLoaded fires, so the price is already
                // set when listeners are notified.
                if (isBiddingMode()){
                    double ecpmLevel = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevel);
                }

                // A response of style type 37 is cast to XAdNativeResponse, so that branch needs
                // that runtime type. It is wrapped in BaiduXNativeAd and its video material is
                // preloaded, while every other style is wrapped in BaiduNativeAd2.
                if (nativeResponse.getStyleType() == 37) {
                    DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduXNativeAd(context, nativeResponse, adListener);
                    //预加载视频素材
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                }else{
                    DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }

                // adListener may be null. When it is set, the loaded notification is sent only
                // after nativeAdData has been assigned, so doShow has data to render.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long threadTime2 = System.currentTimeMillis();
                long threadTime3 = threadTime2 - threadTime;
                if (threadTime3 > 1682414393773L){
                    System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(final int i, final String s) {

                long threadTime = System.currentTimeMillis();
                // The message joins the numeric error code, a decoded separator and the SDK text;
                // the same string goes to the log and to the failure stat.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                DebugLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                // Moving on to the next source ends this loader's attempt; nativeResponse keeps
                // whatever value it had before.
                loadNext();

                long threadTime2 = System.currentTimeMillis();
                long threadTime3 = threadTime2 - threadTime;
                if (threadTime3 > 1682414393773L){
                    System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A no-fill result is handled exactly like onNativeFail: it is logged, recorded and
            // passed on with loadNext.
            @Override
            public void onNoAd(final int i, final String s) {

                long threadTime = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                DebugLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();

                long threadTime2 = System.currentTimeMillis();
                long threadTime3 = threadTime2 - threadTime;
                if (threadTime3 > 1682414393773L){
                    System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The outcome of the video download is only logged and does not change the loader's
            // state.
            @Override
            public void onVideoDownloadSuccess() {

                long threadTime = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long threadTime2 = System.currentTimeMillis();
                long threadTime3 = threadTime2 - threadTime;
                if (threadTime3 > 1682414393773L){
                    System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {

                long threadTime = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long threadTime2 = System.currentTimeMillis();
                long threadTime3 = threadTime2 - threadTime;
                if (threadTime3 > 1682414393773L){
                    System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is only logged.
            @Override
            public void onLpClosed() {

                long threadTime = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long threadTime2 = System.currentTimeMillis();
                long threadTime3 = threadTime2 - threadTime;
                if (threadTime3 > 1682414393773L){
                    System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long threadTime2 = System.currentTimeMillis();
        long threadTime3 = threadTime2 - threadTime;
        if (threadTime3 > 1682414393773L){
            System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(final AdLoader winner) {

        long threadTime = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told only if an ad was actually
        // loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null){
            // The price string from describeEcpm is both logged and passed to biddingFail, so the
            // log shows exactly what was reported.
            String ecpm = describeEcpm();
            DebugLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            nativeResponse.biddingFail(ecpm);
        }

        long threadTime2 = System.currentTimeMillis();
        long threadTime3 = threadTime2 - threadTime;
        if (threadTime3 > 1682414393773L){
            System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {

        long threadTime = System.currentTimeMillis();
        if (nativeAdData != null){
            // The wrapper forwards events to adListener, and the second argument is null. It is
            // attached before renderNativeView so that the show event comes through it.
            nativeAdData.setListener(new MultiAdListener(adListener, null){
                @Override
                public void onAdShowed() {

                    long threadTime = System.currentTimeMillis();
                    // The outer listener is told about the show first; the bidding report follows.
                    super.onAdShowed();
                    // Success is reported only in bidding mode and only when a response exists.
                    // The response's own ECPM level is passed back as the winning price.
                    if (BaiduNativeAdLoader3.this.isBiddingMode() && nativeResponse != null){
                        DebugLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader3.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long threadTime2 = System.currentTimeMillis();
                    long threadTime3 = threadTime2 - threadTime;
                    if (threadTime3 > 1682414393773L){
                        System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not nativeAdData was set above.
        renderNativeView();

        long threadTime2 = System.currentTimeMillis();
        long threadTime3 = threadTime2 - threadTime;
        if (threadTime3 > 1682414393773L){
            System.out.println(threadTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
