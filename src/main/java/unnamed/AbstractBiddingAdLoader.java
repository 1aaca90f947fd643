package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description: 支持竞价逻辑的基类
 */
public abstract class AbstractBiddingAdLoader extends AdLoader {
    protected String adMarkup;
    protected boolean renderControlEnabled;

    protected AbstractBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, requestInfo, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void onBiddingWin() {
        double price = biddingWinPrice / 1000.0 / 100.0;
        if (!LoaderConfig.getInstance().isSkipPriceReplace()){
            adMarkup = adMarkup.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), String.valueOf(price));
            Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSceneAdId()+
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getPositionId()+
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + price+
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else {
            Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSceneAdId()+
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getPositionId()+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        super.onBiddingWin();
    }


    protected AdSlot createAdSlot() {
        int screenW = ScreenUtils.getAppScreenWidth();
        int screenH = ScreenUtils.getAppScreenHeight();
        // 创建TT广告请求类AdSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setImageAcceptedSize(screenW, screenH) //期望的图片尺寸，默认取屏幕宽高
                .setUserID(makeRewardCallbackUserid()) //用户id
                .setMediaExtra(makeRewardCallbackExtraData()) //附加参数
                .setOrientation(1); //期望视频的播放方向

        applyPrimeRitAndSeq(builder);

        //开启渲染控制
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup); //设置竞价返回的adm
        }
        if (getAdSourceType() == AdSourceType.SPLASH) {
            if (null != params) {
                ViewGroup bannerContainer = params.getBannerContainer();
                if (null != bannerContainer) {
                    int w = bannerContainer.getWidth();
                    int h = bannerContainer.getHeight();
                    if (w > 0 && h > 0) {
                        builder.setImageAcceptedSize(w, h);
                    } else {
                        builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                    }
                }
            }
        }
        return builder.build();
    }

    protected void applyPrimeRitAndSeq(AdSlot.Builder builder) {
        if (LoaderConfig.getInstance().isPrimeRitEnabled()) {
            Logger.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + targetCSJPrimeId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId).setAdloadSeq(randomCsjSeqId);
        } else {
            Logger.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }


    protected TTAdNative createAdNative2() {
        //创建TTAdNative对象,用于调用广告请求接口
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void sendWinNotice() {
        if (winNoticeUrls != null && isBiddingMode()) {
            List<String> requests = JSON.parseArray(winNoticeUrls, String.class);
            if (requests != null) {
                for (String url : requests) {
                    NetRequest.builder(AdContextHolder.getContext())
                            .url(url)
                            .success(response -> logWinNoticeRequest(response))
                            .fail(this::logWinNoticeError)
                            .build().request();
                }
            }
        }
    }

    private void logWinNoticeRequest(String response) {
        Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private void logWinNoticeError(VolleyError error) {
        Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void sendLossNotice() {
        if (lossNoticeUrls != null && isBiddingMode()) {
            String loser = "";
            if (winnerLoader !=null) {
                String sourceType = this.winnerLoader.getSource().getSourceType();
                String temp = "";
                if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    temp = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    temp = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    temp = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    temp = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    temp = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                    temp = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                }
                loser = temp;
            }
            List<String> requests = JSON.parseArray(lossNoticeUrls, String.class);
            if (requests != null) {
                for (String url : requests) {
                    url = url.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                            .replace(PRICE_MACRO, String.valueOf(winnerPrice))
                            .replace(BIDDER_MACRO, loser);
                    Logger.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) +
                            com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + loser);
                    NetRequest.builder(AdContextHolder.getContext())
                            .url(url)
                            .success(response -> logLossNoticeRequest(response))
                            .fail(this::logLossNoticeError)
                            .build().request();
                }
            }
        }
    }

    private void logLossNoticeRequest(String response) {
        Logger.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private void logLossNoticeError(VolleyError error) {
        Logger.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        List<String> requests = JSON.parseArray(lossNoticeUrls, String.class);
        if (requests != null) {
            for (String url : requests) {
                url = url.replace(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                Logger.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + url);
                NetRequest.builder(AdContextHolder.getContext())
                        .url(url)
                        .success(response -> logNoticeRequest(response))
                        .fail(this::logNoticeError)
                        .build().request();
            }
        }
    }

    private void logNoticeRequest(String response) {
        Logger.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private void logNoticeError(VolleyError error) {
        Logger.debug(AD_LOG_TAG + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    protected abstract String getRequestToken();

    @Override
    protected void loadAfterInit() {
        //此时广告平台相关sdk初始化过了
        if (isBiddingMode()) {
            //s2s广告源
            String token = getRequestToken();
            if (TextUtils.isEmpty(token)) {
                handleLoadFailureAsync(String.valueOf(504), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                return;
            }
            S2SRequestClient.getInstance().sendS2SRequest(getRequestToken(), sceneAdId, positionId, new ResponseCallback<S2SResultResponse>(){

                @Override
                public void onSuccess(S2SResultResponse response) {
                    ThreadDispatcher.post(() -> handleResponse(response));
                }

                private void handleResponse(S2SResultResponse response) {
                    if (isTimeOut) {
                        return;
                    }
                    adMarkup = response.adm;
                    if (!TextUtils.isEmpty(adMarkup)) {
                        try {
                            Double price = Double.parseDouble(response.price);
                            List<String> winNoticeUrl = response.winNoticeUrl;
                            List<String> lossNoticeUrl = response.lossNoticeUrl;
                            onS2SBidResponse(adMarkup, price, JSON.toJSONString(winNoticeUrl), JSON.toJSONString(lossNoticeUrl));
                            return;
                        }catch (Exception e){
                            // 价格解析失败时按加载失败处理
                        }
                    }
                    String statusCode = response.statusCode;
                    String desc = response.desc;
                    handleLoadFailureAsync(statusCode, TextUtils.isEmpty(desc)? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) : desc);
                }

                @Override
                public void onFail(String errorCode) {
                    handleLoadFailureAsync(String.valueOf(504), errorCode);
                }

            });
        } else {
            //非s2s单独处理
            doLoad();
        }
    }
    private void handleLoadFailureAsync(String code, String msg) {
        ThreadDispatcher.post(()-> handleLoadFailureInner(code, msg));
    }
    private void handleLoadFailureInner(String errorCode, String msg) {
        if (isTimeOut) {
            return;
        }
        loadNext();
        String errorReason = errorCode + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg;
        loadFailStat(errorReason);
        sendLossNotice();
    }

    protected void applyRequestIds(Map<String, Object> nativeMap) {
        if (nativeMap!=null) {
            Object o = nativeMap.get(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (o instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) o);
                mStatisticsAdBean.setPlacementRequestId((String)o);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        JSONObject extraObject = null;
        try {
            JSONObject jsonObject = (JSONObject) getAdvertisersInformation();
            if (jsonObject != null && jsonObject.has(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
                String extraInfoString = jsonObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                extraObject = new JSONObject(extraInfoString);
                extraObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), jsonObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                extraObject.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), jsonObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable th) {
            Logger.error(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (getAdInstance() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdInstance().getClass().getName());
            }

        } finally {
            if (extraObject != null) {
                mStatisticsAdBean.setAdAppName(extraObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(extraObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(extraObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(extraObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(extraObject.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), null));
            }
        }
    }



    protected Object getAdInstance() {
        return null;
    }

}
