package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.BannerView;
import com.telmeno.core.adcore.ad.view.style.BaseStyleView;
import com.telmeno.core.adcore.ad.view.style.StyleRender;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStatsReporter;
import unnamed.BaseAdView;
import unnamed.Logger;

/**
 * Loads and shows the ad of one source of a position. {@code AdWorker} starts it with {@link #load()}; the
 * subclass loads its platform's ad and answers {@code adListener.onAdLoaded()}, or {@link #loadNext()} with
 * {@link #loadFailStat(String)} when it has none, so the worker goes on down the waterfall. A bidding source
 * (property 5) first gets its price ({@link #loadBidResult}); the worker then tells the winner and the losers
 * ({@link #biddingECPMWin}, {@link #biddingECPMLoss}), which send their win and loss notices.
 */
public abstract class AdLoader {

    public static final String AD_LOG_TAG = "AdLoader";

    /** The price macro of a notice URL, replaced by the price before the URL is called. */
    public static final String PRICE_MACRO = "${AUCTION_PRICE}";

    /** What the worker learns of a loader's load. */
    public interface LoadChain {
        void onLoaded(AdLoader loader);

        void onLoadNext(AdLoader loader);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    protected final String sceneAdId;
    protected String positionId;
    protected int adStyle;
    /** 5: the source bids */
    protected final int property;
    /** 0: the platform's default sound, 1: muted, 2: sound on */
    protected int mutedConfig;
    protected boolean isTimeOut;
    protected boolean loadSucceed;
    /** the shown ad was clicked / its show was reported, since it was last shown */
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    protected BaseAdView nativeAdData;
    protected String appId;

    /** Bidding: the notice URLs (one URL, or the JSON list of several) and the prices of the rivals. */
    protected String ecpmNotifyUrl;
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    /** the prices the notices report, in cents: the second price to a winner, the winner's to a loser */
    protected int winNoticePrice;
    protected int lossNoticePrice;
    protected AdLoader winnerLoader;
    protected AdLoader winnerAdLoader;
    protected double winnerPrice;
    protected double biddingWinPrice;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private double ecpmPrice = -1;
    private LoadChain loadChain;
    private boolean finished;
    private boolean cached;
    private boolean shown;
    private String lastError;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null ? (Application) context.getApplicationContext() : null;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.adStyle = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
        this.property = positionConfigItem != null ? positionConfigItem.getProperty() : 0;
        this.appId = source != null ? source.getAppId() : null;
        if (positionConfigItem != null && !isBiddingMode() && positionConfigItem.getEcpm() > 0) {
            ecpmPrice = positionConfigItem.getEcpm();
        }
        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setStgType("");
        mStatisticsAdBean.setSceneAdId(sceneAdId);
        mStatisticsAdBean.setAdSource(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdType(getAdType());
        mStatisticsAdBean.setBidding(isBiddingMode());
    }

    // ---------------------------------------------------------------- load

    public void setLoadChain(LoadChain loadChain) {
        this.loadChain = loadChain;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
        if (nativeAdData != null) {
            nativeAdData.setListener(adListener);
        }
    }

    public void setParams(AdWorkerParams params) {
        this.params = params;
    }

    /** Starts the load of this source. */
    public void load() {
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        try {
            loadAfterInit();
        } catch (Exception e) {
            Logger.error(AD_LOG_TAG, "load of " + positionId + " failed: " + e);
            loadNext();
            loadFailStat(String.valueOf(e));
        }
    }

    /** The work before the platform's load: a bidding source asks its price here. */
    protected void loadAfterInit() {
        loadDefault();
    }

    /*
     * The platform's load. The bases start it under one name (loadDefault, doLoad or startLoad) and the
     * loaders write it under another; each name passes on to the next until the one a loader wrote.
     */
    protected void loadDefault() {
        doLoad();
    }

    protected void doLoad() {
        startLoad();
    }

    protected void startLoad() {
        loadAd();
    }

    protected void loadAd() {
        requestAd();
    }

    protected void requestAd() {
        loadNativeAd();
    }

    protected void loadNativeAd() {
        loadBannerAd();
    }

    protected void loadBannerAd() {
        loadNext();
        loadFailStat("no load of " + getClass().getSimpleName());
    }

    /** Called by the worker when the loader has said it loaded. */
    public void onLoaded() {
        loadSucceed = true;
        mStatisticsAdBean.setLoadSuccess(true);
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setEcpm(getEcpm());
        mStatisticsAdBean.setAdEcpm(getEcpm());
        setAdvertisersEvent();
        long take = mStatisticsAdBean.getFinishRequestTime() - mStatisticsAdBean.getStartRequestTime();
        mStatisticsAdBean.setAdRequestTake(take);
        AdStatsReporter.reportAdLoad(mStatisticsAdBean, take, take, take);
    }

    /** This source has no ad: the worker goes on with the next one. */
    protected void loadNext() {
        if (finished) {
            return;
        }
        finished = true;
        LoadChain chain = loadChain;
        if (chain != null) {
            // after the caller's loadFailStat, so the worker sees the reason
            MAIN.post(() -> chain.onLoadNext(this));
        }
    }

    protected void loadFailStat(String msg) {
        lastError = msg;
        mStatisticsAdBean.setLoadSuccess(false);
        mStatisticsAdBean.setLoadFailMessage(msg);
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        Logger.info(AD_LOG_TAG, "load failed " + describe() + ": " + msg);
        AdStatsReporter.reportRequestResult(mStatisticsAdBean, -1, msg);
    }

    protected void loadFailStat(int code, String msg) {
        loadFailStat(code + "-" + msg);
    }

    protected void showFailStat(String msg) {
        mStatisticsAdBean.setShowFailMessage(msg);
        Logger.info(AD_LOG_TAG, "show failed " + describe() + ": " + msg);
    }

    public String getLastError() {
        return lastError;
    }

    protected void onLoadEnd() {
    }

    // ---------------------------------------------------------------- show

    public final void show(Activity activity) {
        shown = true;
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    public boolean isShow() {
        return shown;
    }

    /** Shows the native ad in the banner container of the params. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            showFailStat("no native ad or container");
            return;
        }
        render(wrapperRender(new BannerView(context, container)));
    }

    /** Shows the native ad as an interstitial over the activity. */
    protected void renderNativeInteraction(Activity activity) {
        if (activity == null || nativeAdData == null) {
            showFailStat("no native ad or activity");
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        BaseStyleView style = new BaseStyleView(activity, root);
        style.setCloseVisible(true);
        style.getCloseView().setOnClickListener(v -> {
            style.release();
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        render(wrapperRender(style));
    }

    private void render(StyleView style) {
        style.setAdData(nativeAdData);
        nativeAdData.exposeView(style.getAdContainer(), style.getClickView());
    }

    /** The layout the native ad is shown in; a loader may put it in another. */
    protected StyleView wrapperRender(StyleView style) {
        return style;
    }

    /** The renderer a native ad is drawn with; a loader may wrap it. */
    protected StyleRender wrapperRender(StyleRender render) {
        return render;
    }

    // ---------------------------------------------------------------- ecpm and bidding

    public boolean isBiddingMode() {
        return property == IConstants.PROPERTY_BIDDING;
    }

    /* the same gate under the names the loaders call it */
    protected boolean isBiddingEnabled() {
        return isBiddingMode();
    }

    protected boolean hasEcpm() {
        return isBiddingMode();
    }

    protected boolean shouldReportEcpm() {
        return isBiddingMode();
    }

    protected boolean shouldParseEcpm() {
        return isBiddingMode();
    }

    protected boolean isEcpmAvailable() {
        return isBiddingMode();
    }

    protected boolean isEcpmReportNeeded() {
        return isBiddingMode();
    }

    protected boolean shouldSetEcpmPrice() {
        return isBiddingMode();
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public void setCurADSourceEcpmPrice(double price) {
        ecpmPrice = price;
        mStatisticsAdBean.setEcpm(price);
    }

    public void setCurADSourceEcpmPrice(Double price) {
        if (price != null) {
            setCurADSourceEcpmPrice(price.doubleValue());
        }
    }

    /** The price of this source, in yuan per thousand shows; -1 when it has none. */
    public double getEcpm() {
        return ecpmPrice;
    }

    /** The price a notice reports: the bid of a bidding source, else the configured one. */
    protected double getEcpmByProperty() {
        return getEcpm();
    }

    /** A bidding source got its price and ad markup: keep them, then load the ad they name. */
    protected void loadBidResult(String adm, Double price, String winUrl, String lossUrl) {
        setCurADSourceEcpmPrice(price);
        ecpmNotifyUrl = winUrl;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        loadDefault();
    }

    /** A server-to-server bid answered: the notice URLs come as JSON lists. */
    protected void onS2SBidResponse(String adm, Double price, String winJson, String lossJson) {
        winNoticeUrls = winJson;
        lossNoticeUrls = lossJson;
        setCurADSourceEcpmPrice(price);
        doLoad();
    }

    protected void cacheBidResult(String adm, Double price, String winUrl, String lossUrl) {
        loadBidResult(adm, price, winUrl, lossUrl);
    }

    /** This source won the bidding over {@code secondLoader} (null when alone). */
    protected void biddingECPMWin(AdLoader secondLoader) {
        winNoticePrice = secondLoader != null ? (int) Math.round(secondLoader.getEcpm() * 100) : 0;
        biddingWinPrice = getEcpm();
        onBiddingWin();
        sendEcpmNotify();
    }

    /** This source lost the bidding to {@code winner}. */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        winnerAdLoader = winner;
        winnerPrice = winner != null ? winner.getEcpm() : 0;
        lossNoticePrice = (int) Math.round(winnerPrice * 100);
        sendLossNotice();
    }

    /** Called by the worker on the bidding's winner and losers. */
    public void notifyBiddingResult(boolean win, AdLoader other) {
        if (win) {
            biddingECPMWin(other);
        } else {
            biddingECPMLoss(other);
        }
    }

    protected void onBiddingWin() {
    }

    protected void sendEcpmNotify() {
        sendWinNotice();
    }

    protected void sendWinNotice() {
        sendNotice(winNoticeUrl, winNoticeUrls, winNoticePrice);
    }

    protected void sendLossNotice() {
        sendNotice(lossNoticeUrl, lossNoticeUrls, lossNoticePrice);
    }

    private void sendNotice(String url, String urlList, int price) {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
        if (!TextUtils.isEmpty(urlList)) {
            List<String> list = JSON.parseArray(urlList, String.class);
            if (list != null) {
                urls.addAll(list);
            }
        }
        for (String u : urls) {
            String filled = u.replace(PRICE_MACRO, String.valueOf(price));
            NetRequest.builder(context)
                    .url(filled)
                    .success(response -> Logger.debug(AD_LOG_TAG, "notice sent " + filled))
                    .fail(error -> Logger.debug(AD_LOG_TAG, "notice failed " + filled))
                    .build().request();
        }
    }

    protected void biddingS2sHadLoadGetNoAD() {
        loadNext();
        loadFailStat("bid won but no ad");
    }

    // ---------------------------------------------------------------- cache

    public boolean isSupportCache() {
        return true;
    }

    /** Marks this loaded ad as kept for a later show of its position. */
    public AdLoader toCache() {
        cached = true;
        return this;
    }

    public boolean isCache() {
        return cached;
    }

    // ---------------------------------------------------------------- what the loader is

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public PositionConfigBean.PositionConfigItem getPositionConfigItem() {
        return positionConfigItem;
    }

    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getPositionType() {
        return getAdType();
    }

    public SceneAdRequest getSceneAdRequest() {
        return new SceneAdRequest(sceneAdId);
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public BaseAdView getNativeADData() {
        return nativeAdData;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceType.OTHER;
    }

    protected boolean isVideo() {
        return false;
    }

    protected String makeRewardCallbackUserid() {
        return sceneAdId;
    }

    protected String makeRewardCallbackExtraData() {
        return positionId;
    }

    /** Reads what the platform tells of the advertiser into the statistics. */
    protected void setAdvertisersEvent() {
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    protected void debugToast(String msg) {
        Logger.debug(AD_LOG_TAG, msg);
    }

    private String describe() {
        return (source != null ? source.getSourceType() : "") + "/" + positionId + " of " + sceneAdId;
    }

    // ---------------------------------------------------------------- life

    protected void onResume() {
    }

    protected void onDestroy() {
    }

    public void destroy() {
        onDestroy();
        adListener = null;
        loadChain = null;
    }
}
