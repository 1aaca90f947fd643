/*
 * Adapts the Baidu express interstitial ad to the shared loader base class. loadAfterInit creates
 * the SDK ad for the configured position, attaches a listener that turns SDK events into calls on
 * the shared IAdListener, and starts the request. doShow displays the ad once the SDK reports it
 * ready, and biddingECPMLoss reports a lost bid back to the SDK. The ad lives in expressAd, which
 * only loadAfterInit assigns, so the other two methods null-check it. In this file, onAdLoaded is
 * sent only from onVideoDownloadSuccess, while errors and no-fill both move on to the next source
 * through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Uses the inherited application, positionId, adListener and AD_LOG_TAG fields, plus the base
 * helpers for failure stats, failover, eCPM and show failures.
 */
public class BaiduExpressInterstitialAdapter extends BaseAdLoader {


    /**
     * Returns the base class's answer unchanged; nothing in this adapter alters eCPM support.
     */
    @Override public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        // elapsed-time check that never fires in practice
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414393764L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Null until the first load. Each call to loadAfterInit replaces it with a new instance, so
     * later callbacks and bidding reports refer to the latest request.
     */
    private ExpressInterstitialAd expressAd;
    /**
     * Passes every argument straight to the base class; the SDK ad object is created later, in
     * loadAfterInit, not here.
     */
    public BaiduExpressInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig,
                                           IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adSource, adConfig, adListener, adWorkerParams, tag);

    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Builds a fresh ad for positionId using the inherited application context rather than an
        // Activity; an Activity is only needed later, in doShow.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The listener is set before load is called, so events from this request reach these
        // handlers.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // Only logs. Whether the ad can be shown is checked later through isReady in doShow,
            // not tracked here.
            @Override
            public void onAdCacheSuccess() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. The loaded signal to adListener waits for onVideoDownloadSuccess, where
            // the eCPM is also recorded.
            @Override
            public void onADLoaded() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every forward to it is guarded; when it is null the
                // event is just logged.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int code, String message) {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the SDK's code and message first, then loadNext hands the request on so
                // another source can be tried. onNoAd below follows the same path, so an error and
                // an empty fill are treated alike.
                loadFailStat(code, message);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String message) {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(code, message);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // An exposure counts as the ad having been shown and is forwarded as onAdShowed.
            @Override
            public void onADExposed() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long start = System.currentTimeMillis();
                // Reports a show failure with code -100, the same code doShow uses when the ad is
                // missing or not ready.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                // The price is stored before onAdLoaded fires, so the source already has its eCPM
                // when listeners react to the load. When isEcpmAvailable is false, no price is set
                // and the load is still reported.
                if (isEcpmAvailable()) {
                    // getECPMLevel returns a string, which parseEcpm turns into the numeric price
                    // kept for this source.
                    double ecpmPrice = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. Unlike onAdFailed it neither records a failure nor calls loadNext, so a
            // failed download does not move on to another source from here.
            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is only logged; nothing is forwarded to adListener.
            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414393764L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Starts the request; every result comes back through the listener registered above.
        expressAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414393764L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base handling first, then, if an ad was ever created, tells the SDK it lost the
     * bid, passing the string from describeEcpm. If no load has run, only the base handling
     * happens.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (expressAd != null) {
            String ecpm = describeEcpm();
            expressAd.biddingFail(ecpm);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414393764L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Both conditions are needed: expressAd is null before any load, and isReady is false
        // until the SDK has the ad. In either case the else branch sends a show failure instead of
        // calling show.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414393764L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
