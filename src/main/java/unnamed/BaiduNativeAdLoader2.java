/*
 * Loads a single Baidu feed ad and reports its bidding result back to the Baidu SDK. The
 * constructor builds a BaiduNativeManager for this loader's positionId, and loadAfterInit sends
 * one request. If the request succeeds, the first response is stored in nativeResponse, wrapped as
 * nativeAdData, and adListener is told the ad loaded. If it fails or returns nothing, the failure
 * is recorded and control passes to loadNext. biddingECPMLoss and doShow read the stored
 * nativeResponse later, so they only reach the SDK after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * Baidu Feeds ad
 * 百度 信息流
 */
public class BaiduNativeAdLoader2 extends BaseAdLoader {
    /**
     * Created once in the constructor and reused by every loadAfterInit call on this loader.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load and stays null until then. The loss
     * and show paths check it for null, so before a load they report nothing to the SDK.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time1 = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long ttt1 = System.currentTimeMillis() - time1;
        if (ttt1 > 1682414393769L) {
            System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public BaiduNativeAdLoader2(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener,
                                AdWorkerParams adWorkerParams, String requestId) {
        super(context, adsource, mPositionConfigItem, adListener, adWorkerParams, requestId);
        // Java runs the super call first, so this sees the positionId that the base constructor
        // set.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    /**
     * Sends the request with default parameters and returns at once. The result arrives later
     * through one of the listener callbacks below.
     */
    @Override
    protected void loadAfterInit() {
        long time1 = System.currentTimeMillis();
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();

        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                long time11 = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like a failed request: it records a failure and
                // moves to the next source through loadNext.
                if (nativeResponses == null || nativeResponses.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long ttt1 = System.currentTimeMillis() - time11;
                    if (ttt1 > 1682414393769L) {
                        System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is kept, and any other responses are dropped.
                nativeResponse = nativeResponses.get(0);
                // When bidding is on, parseEcpm converts the response's ECPM level string, and the
                // result becomes this source's price for comparison against other sources.
                if (isBiddingEnabled()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // This wrapped ad is the object that doShow attaches its listener to and renders
                // later.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // adListener may be null, so the loaded notification is skipped in that case.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long ttt1 = System.currentTimeMillis() - time11;
                if (ttt1 > 1682414393769L) {
                    System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long time11 = System.currentTimeMillis();
                // Joins the code and message with a separator, and uses the same text for both the
                // log line and loadFailStat.
                String err = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                loadFailStat(err);
                loadNext();

                long ttt1 = System.currentTimeMillis() - time11;
                if (ttt1 > 1682414393769L) {
                    System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled the same way as onNativeFail: it logs, records the failure and falls through
            // to loadNext.
            @Override
            public void onNoAd(int code, String message) {
                long time11 = System.currentTimeMillis();
                String err = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                loadFailStat(err);
                loadNext();

                long ttt1 = System.currentTimeMillis() - time11;
                if (ttt1 > 1682414393769L) {
                    System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged and do not change the load outcome.
            @Override
            public void onVideoDownloadSuccess() {
                long time11 = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long ttt1 = System.currentTimeMillis() - time11;
                if (ttt1 > 1682414393769L) {
                    System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long time11 = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long ttt1 = System.currentTimeMillis() - time11;
                if (ttt1 > 1682414393769L) {
                    System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long time11 = System.currentTimeMillis();
                long ttt1 = System.currentTimeMillis() - time11;
                if (ttt1 > 1682414393769L) {
                    System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long ttt1 = System.currentTimeMillis() - time1;
        if (ttt1 > 1682414393769L) {
            System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base class loss handling first. If a response was loaded, it then tells Baidu the
     * bid failed, passing describeEcpm's text as the price.
     */
    @Override
    protected void biddingECPMLoss(AdLoader loserAdLoader) {
        long time1 = System.currentTimeMillis();
        super.biddingECPMLoss(loserAdLoader);
        if (nativeResponse != null) {
            String ecpm = describeEcpm();
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            nativeResponse.biddingFail(ecpm);
        }

        long ttt1 = System.currentTimeMillis() - time1;
        if (ttt1 > 1682414393769L) {
            System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long time1 = System.currentTimeMillis();
        // When no ad was loaded, no listener is attached, but renderNativeView below still runs.
        if (nativeAdData != null) {
            // The wrapping listener forwards events to adListener and adds a bidding success
            // report when the ad is shown.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long time11 = System.currentTimeMillis();
                    // Calls super first so adListener receives onAdShowed before the win is
                    // reported to Baidu.
                    super.onAdShowed();
                    if (BaiduNativeAdLoader2.this.isBiddingEnabled() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // Reports the win using the response's own ECPM level as the price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long ttt1 = System.currentTimeMillis() - time11;
                    if (ttt1 > 1682414393769L) {
                        System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Called whether or not nativeAdData was set.
        renderNativeView();

        long ttt1 = System.currentTimeMillis() - time1;
        if (ttt1 > 1682414393769L) {
            System.out.println(ttt1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
