/*
 * Requests a feed ad through the Baidu native manager and connects the SDK's callbacks to the
 * shared ad listener and the base class's loader chain. The constructor binds a manager to the
 * position id, and loadAfterInit sends the request. On success the load callback keeps the first
 * response, records a price when bidding, and wraps the response as the native ad data. On failure
 * or an empty result it records the failure and calls loadNext so another source can try. doShow
 * later adds a bidding-win report on display, and biddingECPMLoss reports a loss for a stored
 * response.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduNativeAdLoader extends BaseAdLoader {

    /**
     * Bound to positionId as it stands once the base constructor has returned, so every request
     * from this loader targets that one position.
     */
    private final BaiduNativeManager baiduManager;

    /**
     * First response of the latest successful load; null until onNativeLoad gets a non-empty list,
     * which is why both bidding paths check it before use.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sourceConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String parentPosId) {
        super(context, adSource, sourceConfig, adListener, adWorkerParams, parentPosId);
        baiduManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // No behaviour of its own: the base class decides whether eCPM can be calculated for this
        // source.
        boolean returnValue = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393767L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Classifies this loader as a FEED source for the base class.
        AdSourceType returnValue = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393767L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Built with no custom options; the listener passed next receives every outcome of this
        // single request.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled as a failure and falls through to loadFailStat
                // and loadNext below, the same as onNativeFail.
                if (list != null && list.size() != 0) {
                    // Only the first response is used; any further entries in the list are
                    // dropped.
                    nativeResponse = list.get(0);
                    if (isBiddingMode()) {
                        // In bidding mode the SDK's eCPM level string is parsed into a price and
                        // stored as this source's current price before listeners hear of the load.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // Created before onAdLoaded fires so that code reacting to the load finds the
                    // ad data ready; doShow relies on this field being set.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1682414393766L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here keeps a successful load from also reaching the failure
                    // handling below.
                    return;
                }
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Passes the request on to the next source after the failure has been recorded.
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393766L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The numeric code is put in front of the SDK message, joined by a decoded string,
                // so the recorded failure carries both.
                message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393766L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393766L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393766L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393766L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1682414393766L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393767L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();

        // Base-class loss handling runs first; the SDK is told of the loss only if a response was
        // actually loaded.
        super.biddingECPMLoss(winner);

        if (nativeResponse != null) {
            // The same text is logged and passed to biddingFail, so the log shows exactly what the
            // SDK was given.
            String errorMsg = describeEcpm();
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            nativeResponse.biddingFail(errorMsg);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393767L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        if (nativeAdData != null) {
            // Wrapping adListener keeps normal forwarding through super.onAdShowed while adding
            // the bidding-win report on display.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the response's own eCPM level string, not the
                        // parsed price stored at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1682414393767L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Set immediately before renderNativeView so the rendering step sees this style value;
        // rendering runs even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393767L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
