package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.StyleRender;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * A loader whose platform bids either server to server (the backend's bid answers a token the ad is loaded
 * from, and the notice URLs) or client to server (the SDK's own price, and the win and loss told to the SDK).
 * Prices told to the SDK are in cents per thousand shows.
 */
public abstract class BiddingAdLoader extends AdLoader {

    /** A won server-to-server bid: the token the ad is loaded from, and its price in yuan. */
    protected String bidToken;
    protected Double bidPrice;
    /** What this source pays when it wins, and the winner's price when it loses, in cents. */
    protected int winPrice;
    protected int lossNoticePrice;

    public BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    /** Whether this source bids server to server. */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    @Override
    protected void cacheBidResult(String adm, Double price, String winUrl, String lossUrl) {
        bidToken = adm;
        bidPrice = price;
        super.cacheBidResult(adm, price, winUrl, lossUrl);
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        winPrice = (int) Math.round(Math.max(getEcpm(), 0) * 100);
        super.biddingECPMWin(secondLoader);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        lossNoticePrice = winner != null ? (int) Math.round(Math.max(winner.getEcpm(), 0) * 100) : 0;
        super.biddingECPMLoss(winner);
    }

    @Override
    protected void sendWinNotice() {
        if (isBiddingModeS2s()) {
            sendBidRequest();
        }
    }

    @Override
    protected void sendLossNotice() {
        if (isBiddingModeS2s()) {
            reportBiddingResult();
        }
    }

    /** Server to server: calls the won bid's win notice. */
    protected void sendBidRequest() {
    }

    /** Server to server: calls the lost bid's loss notice. */
    protected void reportBiddingResult() {
    }

    protected StyleRender wrapperRender(StyleRender originRender) {
        return originRender;
    }
}
