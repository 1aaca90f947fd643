package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A loader whose source bids through the backend (S2S) or in its SDK: keeps the bid's token and price, loads
 * the ad the bid names, and sends the win notice or the loss report when the worker has picked the winner.
 */
public abstract class BiddingAdLoader extends AdLoader {

    /** the won bid's token, which the SDK loads the ad with, and its price in yuan */
    protected String bidToken;
    protected Double bidPrice;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /** The source bids through the backend rather than in its SDK. */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    @Override
    protected void cacheBidResult(String token, Double price, String winUrl, String lossUrl) {
        bidToken = token;
        bidPrice = price;
        setCurADSourceEcpmPrice(price);
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        startLoad();
    }

    @Override
    protected void sendWinNotice() {
        sendBidRequest();
    }

    @Override
    protected void sendLossNotice() {
        reportBiddingResult();
    }

    /** Tells the bid's server it won. */
    protected void sendBidRequest() {
    }

    /** Tells the bid's server it lost, to whom and at what price. */
    protected void reportBiddingResult() {
    }
}
