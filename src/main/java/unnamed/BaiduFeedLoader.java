/*
 * Loads one native feed ad through the Baidu native manager, wraps the first returned response as
 * the loader's native ad data and renders it on show. The constructor binds the manager to the
 * inherited positionId, and loadAfterInit sends the request. Its listener either fills
 * nativeResponse and nativeAdData and then signals onAdLoaded, or records the failure and calls
 * loadNext. nativeResponse is shared state: the bidding price is read from it on load, and later
 * it receives the bidding loss or win notice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedLoader extends BaseAdLoader {

    private BaiduNativeManager baiduNativeManager;
    /**
     * First ad of the last successful load; while null, loss and win reporting are skipped.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedLoader(Context context, AdSource adPlat, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener,
                           AdWorkerParams adWorkerParams, String requestId) {
        super(context, adPlat, posItem, adListener, adWorkerParams, requestId);
        // Built once per loader from positionId, which the super constructor must already have
        // set.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected void loadAfterInit() {
        // The request carries default parameters only.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> arg0) {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure, so the caller gets loadNext instead of
                // onAdLoaded.
                if (arg0 == null || arg0.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is kept; any further ones are ignored.
                nativeResponse = arg0.get(0);

                if (isBiddingEnabled()) {
                    // When bidding, the response's ECPM level is parsed into the price set on the
                    // current source.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // video style: its material is preloaded
                if (nativeResponse.getStyleType() == 37) {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // This branch casts the response to XAdNativeResponse, so it depends on the
                    // SDK returning that subtype for style 37.
                    nativeAdData = new BaiduXNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }
                // With no listener the ad data is still stored; only the notice is skipped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int statusCode, String message) {
                // Failure and no-ad are handled alike: code and message are joined, logged,
                // recorded as a stat, then the next source is tried.
                String errorMsg = statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNoAd(int statusCode, String message) {
                String errorMsg = statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results only log; onAdLoaded has already fired without waiting
                // for them.
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        };
        baiduNativeManager.loadFeedAd(requestParameters, feedAdListener);
    }

    @Override
    protected AdSourceType getAdSourceType() {

        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerLoader) {
        // Base handling runs first; the SDK is then told of the loss with the winner's price from
        // describeEcpm.
        super.biddingECPMLoss(winnerLoader);
        if (nativeResponse != null) {
            String winBidderEcpm = describeEcpm();
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBidderEcpm);
            nativeResponse.biddingFail(winBidderEcpm);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wrapping adListener keeps the normal show callbacks flowing to it while adding the
            // bidding win report.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduFeedLoader.this.isBiddingEnabled() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + BaiduFeedLoader.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The response's own ECPM level is reported as the winning price each time
                        // onAdShowed fires.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                }
            });
        }
        // Rendering runs whether or not nativeAdData was set; adStyle is assigned to 2 just before
        // it.
        adStyle = 2;
        renderNativeView();
    }

}
