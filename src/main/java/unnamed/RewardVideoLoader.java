package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.StyleRender;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardVideoLoader extends BiddingAdLoader {

    private static final String indexPlaceholder = PRICE_MACRO;

    private static final String adPlaceholder = BIDDER_MACRO;

    private static final String typePlaceholder = LOSS_MACRO;

    protected final int s2sMode = LoaderConfig.getInstance().getS2sMode();

    protected Activity activity;

    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem ad, IAdListener adListener, AdWorkerParams adWorkerParams, String adScene) {
        super(context, adSource, ad, adListener, adWorkerParams, adScene);

        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long startTime = System.currentTimeMillis();;
        boolean value = (s2sMode == 1);
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * load之前处理，一些回调，或者非主流程的操作
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();;
        if (property == 5) {
            //bidding  方式
            if (s2sMode == 1) { //s2s
                HashMap<String, Object> extrasParams = new HashMap<>();
                String withoutBuyerId = GDTAdSdk.getGDTAdManger().getBuyerId(extrasParams);

                AdBidClient.getInstance().requestBid(getAppId2(), positionId, withoutBuyerId, new NetCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        long startTime = System.currentTimeMillis();;
                        handleBidSuccess((BidResponse) response);
                        long endTime = System.currentTimeMillis();
                        long allTime = endTime - startTime;
                        if (allTime > 1682414394973L) {
                            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    public void handleBidSuccess(BidResponse bidResponse) {
                        long startTime = System.currentTimeMillis();;
                        ThreadDispatcher.post(() -> doBidSuccess(bidResponse));
                        long endTime = System.currentTimeMillis();
                        long allTime = endTime - startTime;
                        if (allTime > 1682414394973L) {
                            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    private void doBidSuccess(BidResponse bidResponse) {
                        long startTime = System.currentTimeMillis();;
                        if (isTimeOut) {
                            long endTime = System.currentTimeMillis();
                            long allTime = endTime - startTime;
                            if (allTime > 1682414394973L) {
                                System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        String token = bidResponse.token;
                        List<BidResponse.SeatBid> seatBids = bidResponse.seatBids;
                        if (seatBids != null && !seatBids.isEmpty()) {
                            List<BidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                            if (bids != null && !bids.isEmpty()) {
                                BidResponse.SeatBid.Bid bid = bids.get(0);
                                if (bid.price != null) {
                                    try {
                                        Double finalPrice = Double.parseDouble(bid.price)/100;
                                        //bidding结果缓存
                                        cacheBidResult(token, finalPrice, bid.winNoticeUrl, bid.lossNoticeUrl);
                                    } catch (Exception e) {
                                        handleBidError(bidResponse.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        long endTime = System.currentTimeMillis();
                                        long allTime = endTime - startTime;
                                        if (allTime > 1682414394973L) {
                                            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        return;
                                    }
                                    long endTime = System.currentTimeMillis();
                                    long allTime = endTime - startTime;
                                    if (allTime > 1682414394973L) {
                                        System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                    return;
                                }
                            }
                        }
                        handleBidError(bidResponse.noBidReason, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long allTime = endTime - startTime;
                        if (allTime > 1682414394973L) {
                            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String message) {
                        long startTime = System.currentTimeMillis();;
                        handleBidError(String.valueOf(504), message);
                        long endTime = System.currentTimeMillis();
                        long allTime = endTime - startTime;
                        if (allTime > 1682414394973L) {
                            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    private void handleBidError(String code, String message) {
                        long startTime = System.currentTimeMillis();;
                        ThreadDispatcher.post(() -> doBidError(code, message));
                        long endTime = System.currentTimeMillis();
                        long allTime = endTime - startTime;
                        if (allTime > 1682414394973L) {
                            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    private void doBidError(String code, String message) {
                        long startTime = System.currentTimeMillis();;
                        if (!isTimeOut) {
                            loadNext();
                            loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                            sendReportRequest("", 0, 4);
                        }
                        long endTime = System.currentTimeMillis();
                        long allTime = endTime - startTime;
                        if (allTime > 1682414394973L) {
                            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

            } else { // c2s
                bidToken = null;
                bidPrice = null;
                startLoad();
            }

        } else { //常规化对接  方式
            bidToken = null;
            bidPrice = null;
            startLoad();
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void applyEcpmPrice(int price, String ecpm) {
        long startTime = System.currentTimeMillis();;
        if (property == 5) {
            //bidding  方式
            if (s2sMode == 1) {
                if (bidPrice != null) {
                    setCurADSourceEcpmPrice(bidPrice);
                }
            } else {
                if (price != -1) {
                    setCurADSourceEcpmPrice(price / 100.0);
                }
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpm));
            } catch (Exception e) {
            }
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();;
        AdSourceType type = AdSourceTypeHelper.getAdSourceType(this);
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    public String getAppId2() {
        long startTime = System.currentTimeMillis();;
        GDTSource source = (GDTSource) getSource();
        String id = source.getAppId();
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 必须有activity实例才支持缓存
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();;
        boolean value = activity != null;
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    protected StyleView wrapperRender(StyleView originRender) {
        long startTime = System.currentTimeMillis();;
        NativeAdContainerWrapper wrapper = new NativeAdContainerWrapper(originRender);
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    @Override
    protected StyleRender wrapperRender(StyleRender originRender) {
        long startTime = System.currentTimeMillis();;
        StyleDecorator styleDecorator = new StyleDecorator(originRender);
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return styleDecorator;
    }

    protected RewardVideoAD createRewardVideoAd(Context context, String appId, RewardVideoADListener adListener, String placementId) {
        long startTime = System.currentTimeMillis();;
        Boolean isVolumeOn = null;
        if (mutedConfig == 0) {

        } else {
            isVolumeOn = !(mutedConfig == 1);
        }
        RewardVideoAD mRewardVideoAD = null;
        if (TextUtils.isEmpty(placementId)) {
            if (isVolumeOn == null) {
                mRewardVideoAD = new RewardVideoAD(context, appId, adListener);
            } else {
                mRewardVideoAD = new RewardVideoAD(context, appId, adListener, isVolumeOn);
            }
        } else {
            if (isVolumeOn != null) {
                mRewardVideoAD = new RewardVideoAD(context, appId, adListener, isVolumeOn, placementId);
            } else {
                mRewardVideoAD = new RewardVideoAD(context, appId, adListener, true, placementId);
            }
        }
        mRewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mRewardVideoAD;
    }

    protected void applyStatisticsParams(Map<String, Object> serverExtras) {
        long startTime = System.currentTimeMillis();;
        if (serverExtras != null) {
            Object placementRequestId = serverExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (placementRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) placementRequestId);
            }
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();;
        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                JSONObject videoInfoObj = new JSONObject(advertisersInformation.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfoObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfoObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (jsonObject != null) {
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
            long endTime = System.currentTimeMillis();
            long allTime = endTime - startTime;
            if (allTime > 1682414394974L) {
                System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader noSentryLoader) {
        long startTime = System.currentTimeMillis();;
        super.biddingECPMWin(noSentryLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            reportBiddingWin();
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader noSentryLoader) {
        long startTime = System.currentTimeMillis();;
        super.biddingECPMLoss(noSentryLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            notifyBiddingLoss(noSentryLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), this.lossNoticePrice);
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendBidRequest() {
        long startTime = System.currentTimeMillis();;
        if (winNoticeUrl != null && property == 5 && s2sMode == 1) {
            winNoticeUrl = winNoticeUrl.replace(indexPlaceholder, winNoticePrice == 0 ? "" : String.valueOf(winNoticePrice));
            NetRequest.builder(AdContextHolder.getContext())
                    .url(winNoticeUrl)
                    .success(s -> onRequestSuccess(s))
                    .fail(e -> onRequestError(e))
                    .build()
                    .request();
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRequestSuccess(String url) {
        long startTime = System.currentTimeMillis();;
        LogUtils.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onRequestError(VolleyError error) {
        long startTime = System.currentTimeMillis();;
        LogUtils.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingResult() {
        long startTime = System.currentTimeMillis();;
        //s2s  bidding 方式
        sendReportRequest(winnerAdLoader.getSource().getSourceType(), lossNoticePrice, 1);
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void sendReportRequest(String reportFlag, int loss_reason, int secPrice) {
        long startTime = System.currentTimeMillis();;
        if (lossNoticeUrl != null && property == 5 && s2sMode == 1) {
            lossNoticeUrl = lossNoticeUrl.replace(indexPlaceholder, loss_reason == 0 ? "" : String.valueOf(loss_reason))
                    .replace(adPlaceholder, reportFlag)
                    .replace(typePlaceholder, String.valueOf(secPrice));
            LogUtils.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            NetRequest.builder(AdContextHolder.getContext())
                    .url(lossNoticeUrl)
                    .success(s -> onReportSuccess(s))
                    .fail(e -> onReportError(e))
                    .build()
                    .request();
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onReportSuccess(String url) {
        long startTime = System.currentTimeMillis();;
        LogUtils.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();;
        LogUtils.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void notifyAdShowFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();;
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long endTime = System.currentTimeMillis();
        long allTime = endTime - startTime;
        if (allTime > 1682414394974L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected abstract void notifyBiddingLoss(String winSrc, int price);

    protected abstract void reportBiddingWin();

    public interface Status {
        int STATE_INIT = 0x1;
        int STATE_LOADING = 0x2;
        int STATE_LOADED = 0x3;
        int STATE_SHOWING = 0x4;
        int STATE_FINISHED = 0x5;
        int STATE_NONE = -1;
    }
}
