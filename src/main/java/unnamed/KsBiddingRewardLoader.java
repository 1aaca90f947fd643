/*
 * Loads a rewarded ad through KsAdSDK, either by a bidding round or by the base class's default
 * path. In bidding mode, a token from the SDK's load manager goes to KsBidClient. The first
 * returned bid is turned into a price and a win-notice URL, which are handed to loadBidResult. The
 * accepted bid is stored serialized in bidResponse, and buildScene attaches it to every scene
 * built afterwards. Each failure goes through postLoadFailure, which moves to the next source
 * unless the load has already timed out. The class also fires the eCPM notify URL and copies
 * advertiser app details into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KsBiddingRewardLoader extends BaseAdLoader {

    /**
     * Origin response of the last accepted bid, serialized with fastjson; it stays null until a
     * bid succeeds, and buildScene adds it only when it is non-empty.
     */
    protected String bidResponse;

    public KsBiddingRewardLoader(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, adId);
    }

    @Override
    protected void loadAfterInit() {
        long bidRequest = System.currentTimeMillis();
        if (isBiddingMode()) {
            String bidToken = getBidToken();
            // An empty token covers both a missing load manager (getBidToken returns null) and an
            // empty SDK token; the load fails at once with code 504 and no bid request is sent.
            if (TextUtils.isEmpty(bidToken)) {
                postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (System.currentTimeMillis() - bidRequest > 1682414393406L) {
                    System.out.println(System.currentTimeMillis() - bidRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Exactly one of onSuccess or onFailure below ends the bidding branch; both report
            // failure with code 504.
            KsBidClient.getInstance().requestBid(bidToken, positionId, new ResponseCallback<KsBidResponse>() {

                @Override
                public void onSuccess(KsBidResponse response) {
                    long handleBid = System.currentTimeMillis();
                    handleBidResponse(response);
                    if (System.currentTimeMillis() - handleBid > 1682414393406L) {
                        System.out.println(System.currentTimeMillis() - handleBid + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only the first entry of adBids is used. A null origin response, a null or empty
                // list, or an empty bidEcpm all fall through to postBidFailure at the end.
                public void handleBidResponse(KsBidResponse response) {
                    long handleBid = System.currentTimeMillis();
                    KsBidResponse.KsOriginResponse originResponse = response.ksOriginResponse;
                    if (originResponse != null) {
                        List<KsBidResponse.KsOriginResponse.AdBid> adBids = originResponse.adBids;
                        if (adBids != null && !adBids.isEmpty()) {
                            KsBidResponse.KsOriginResponse.AdBid bidInfo = adBids.get(0);
                            if (!TextUtils.isEmpty(bidInfo.bidEcpm)) {
                                try {
                                    // bidEcpm only decides whether the bid is taken; from here on
                                    // its value is replaced by ecpm, and that value is written
                                    // into the placeholder of winNoticeUrl.
                                    bidInfo.bidEcpm = bidInfo.ecpm;
                                    if (null != bidInfo.winNoticeUrl) {
                                        bidInfo.winNoticeUrl = bidInfo.winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), bidInfo.bidEcpm);
                                    }

                                    // the bid price arrives in cents
                                    Double price = Double.parseDouble(bidInfo.ecpm) / 100.0;
                                    // bidResponse is set before loadBidResult runs, so any scene
                                    // built from then on carries the won bid.
                                    bidResponse = JSON.toJSONString(originResponse);
                                    long l = System.currentTimeMillis();
                                    // The price is ecpm divided by 100; for example, ecpm "1234"
                                    // gives 12.34. A null or non-numeric ecpm throws in
                                    // parseDouble, which lands in the catch below.
                                    loadBidResult(bidResponse, price, bidInfo.winNoticeUrl, null);
                                    if (System.currentTimeMillis() - l > 1682414393406L) {
                                        System.out.println(System.currentTimeMillis() - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                } catch (Exception e) {
                                    // a malformed bid is reported as a load failure below
                                    postBidFailure(handleBid);
                                    // Returning here keeps the postBidFailure at the end of the
                                    // method from reporting the same bid a second time.
                                    return;
                                }
                                if (System.currentTimeMillis() - handleBid > 1682414393406L) {
                                    System.out.println(System.currentTimeMillis() - handleBid + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // A bid that was handled ends here, so no failure is posted for
                                // it.
                                return;
                            }
                        }
                    }
                    postBidFailure(handleBid);
                }

                // Reports a bid that could not be used as a load failure with code 504; the text
                // of the message is fixed, not taken from the response.
                private void postBidFailure(long handleBid) {
                    long post = System.currentTimeMillis();
                    postLoadFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (System.currentTimeMillis() - post > 1682414393406L) {
                        System.out.println(System.currentTimeMillis() - post + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (System.currentTimeMillis() - handleBid > 1682414393406L) {
                        System.out.println(System.currentTimeMillis() - handleBid + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String msg) {
                    long onFailure = System.currentTimeMillis();
                    long load = System.currentTimeMillis();
                    postLoadFailure(String.valueOf(504), msg);
                    if (System.currentTimeMillis() - load > 1682414393406L) {
                        System.out.println(System.currentTimeMillis() - load + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (System.currentTimeMillis() - onFailure > 1682414393406L) {
                        System.out.println(System.currentTimeMillis() - onFailure + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // Without bidding, no token or bid request is made; loading is left entirely to
            // loadDefault.
            loadDefault();
        }
        if (System.currentTimeMillis() - bidRequest > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - bidRequest + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the runnable synchronously, and only when the load manager exists. Otherwise the loader
     * moves to the next source and records a failure stat, and the runnable is never run.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        long sdkReady = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        if (System.currentTimeMillis() - sdkReady > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - sdkReady + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendEcpmNotify() {
        long send = System.currentTimeMillis();
        if (ecpmNotifyUrl != null) {
            String url = ecpmNotifyUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(getEcpmByProperty()));
            Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((NetRequest) NetRequest.requestBuilder(AdContextHolder.getContext())
                                        .url(url)
                                        .success((Response.Listener<String>) response -> logResponse(response))
                                        .fail((Response.ErrorListener) error -> logError(error))
                                        .build())
                                        .request();
        }
        if (System.currentTimeMillis() - send > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - send + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response body is not read; only a fixed debug line is written.
     */
    private void logResponse(String response) {
        long logResponse = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - logResponse > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - logResponse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error object is not read; only a fixed debug line is written.
     */
    private void logError(VolleyError error) {
        long logError = System.currentTimeMillis();
        Logger.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (System.currentTimeMillis() - logError > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - logError + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onLoadEnd() {
        long load = System.currentTimeMillis();
        if (System.currentTimeMillis() - load > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - load + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long bidding = System.currentTimeMillis();
        boolean biddingMode = isBiddingMode();
        if (System.currentTimeMillis() - bidding > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - bidding + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingMode;
    }

    /**
     * Failure handling is posted through ThreadDispatcher rather than run on the caller's thread,
     * which for a bid callback is the network response path.
     */
    private void postLoadFailure(String msgCode, String msg) {
        long load = System.currentTimeMillis();
        ThreadDispatcher.post(() -> handleLoadFailure(msgCode, msg));
        if (System.currentTimeMillis() - load > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - load + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleLoadFailure(String msgCode, String msg) {
        long load = System.currentTimeMillis();
        // After a timeout the failure is dropped entirely: no loadNext, no failure stat and no
        // onLoadEnd.
        if (isTimeOut) {
            if (System.currentTimeMillis() - load > 1682414393406L) {
                System.out.println(System.currentTimeMillis() - load + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The fallback to the next source runs first, then the stat is recorded. Its text is the
        // code, a fixed separator, then the message.
        loadNext();
        loadFailStat((msgCode + StringDecoder.decode(new byte[]{}, new byte[]{})) + msg);
        onLoadEnd();
        if (System.currentTimeMillis() - load > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - load + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a new builder on every call. positionId must parse as a long, or this throws
     * NumberFormatException.
     */
    protected KsScene.Builder buildScene() {
        long buildScene = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        // Two entries carry the reward callback user id and extra data, both produced by the base
        // class, to the SDK.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        sceneBuilder.rewardCallbackExtraData(map);
        // Before any bid has been accepted, such as when getBidToken builds its scene, the builder
        // goes out without a bid response.
        if (!TextUtils.isEmpty(bidResponse)) {
            sceneBuilder.setBidResponse(bidResponse);
        }
        if (System.currentTimeMillis() - buildScene > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - buildScene + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneBuilder;
    }

    private String getBidToken() {
        long bidToken = System.currentTimeMillis();
        // A missing load manager yields null, which loadAfterInit treats the same as an empty
        // token.
        if (KsAdSDK.getLoadManager() == null) {
            if (System.currentTimeMillis() - bidToken > 1682414393406L) {
                System.out.println(System.currentTimeMillis() - bidToken + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A scene is built only to obtain the token; a new one is built again later whenever
        // buildScene is called.
        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(this.buildScene().build());
        if (System.currentTimeMillis() - bidToken > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - bidToken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }

    @Override
    protected void setAdvertisersEvent() {
        long event = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            // Both a failed cast and a throwing lookup are caught here, and adInfo stays null, so
            // no statistics fields are set.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // With an app name present, the developer and package are copied too. Otherwise
            // productName stands in as the app name, and the developer and package fields are left
            // as they were.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The ad description is copied in both branches whenever adBaseInfo is present.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
        if (System.currentTimeMillis() - event > 1682414393406L) {
            System.out.println(System.currentTimeMillis() - event + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
