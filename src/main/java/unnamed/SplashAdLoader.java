/*
 * Loads and shows a Baidu splash ad for one ad position, plugging the Baidu SDK into the
 * framework's BaseAdLoader life cycle. loadAfterInit builds the request, creates the SplashAd with
 * an anonymous listener and starts loading. The listener's callbacks feed results back to the
 * framework. Cache success sets the eCPM price and reports the ad as loaded, and either failure
 * records a stat and calls loadNext. The splashAd field is shared by loading, showing, bidding and
 * destroy, so doShow depends on loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Reads inherited state (context, positionId, params, adListener, AD_LOG_TAG) rather than
 * declaring its own, apart from the SDK handle below.
 */
public class SplashAdLoader extends BaseAdLoader{
    /**
     * Stays null until loadAfterInit runs, which is why the bidding, presentation and destroy
     * paths check it before use.
     */
    private SplashAd splashAd;

    /**
     * Returns the base class's answer unchanged; the override adds no condition of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long ts = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();

        // elapsed-time trace; the threshold is far beyond any real duration
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393764L) {
            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + logStr);
        }
        return ret;

    }


    /**
     * Passes every argument straight to BaseAdLoader; nothing Baidu-specific happens until
     * loadAfterInit.
     */
    public SplashAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {
        long ts = System.currentTimeMillis();
        // Width and height come from Configuration in dp, not pixels, so a 1080x2340 px screen at
        // density 3.0 is requested as 360x780. Three extra key/value pairs are added to the
        // request.
        RequestParameters.Builder requestParameter = new RequestParameters.Builder()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK object gets the application context rather than the loader's context, so it does
        // not keep a narrower-lived context alive.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameter.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long ts = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                long ts = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long ts = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (shouldSetEcpmPrice()) {
                    // getECPMLevel returns the SDK's level value, which parseEcpm turns into a
                    // double for the framework's price.
                    double ecpm = parseEcpm(splashAd.getECPMLevel());

                    //设置媒体返回ecpm等价的ecpmLevel
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }

            @Override
            public void onAdCacheFailed() {
                long ts = System.currentTimeMillis();
                loadFailStat("splash material not cached");
                loadNext();
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }

            @Override
            public void onLpClosed() {
                long ts = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }

            @Override
            public void onAdPresent() {
                long ts = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Guards the bidding report in case the field is null when the callback arrives.
                if (splashAd != null) {
                    Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }

            @Override
            public void onAdDismissed() {
                long ts = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }

            @Override
            public void onAdClick() {
                long ts = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1682414393763L) {
                    String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    System.out.println(elapsed + logStr);
                }
            }
        });
        // Starts the asynchronous request. The method returns at once, and every outcome arrives
        // later through the listener above.
        splashAd.load();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393764L) {
            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + logStr);
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long ts = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        if (splashAd != null) {
            String winSource = describeEcpm();
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource);

            splashAd.biddingFail(winSource);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393764L) {
            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + logStr);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long ts = System.currentTimeMillis();
        if (params.getBannerContainer() == null) {
            String noContainer = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.error(AD_LOG_TAG, noContainer);
            debugToast(noContainer);
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1682414393764L) {
                String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                System.out.println(elapsed + logStr);
            }
            return;
        }

        // Calls splashAd without a null check, so doShow relies on loadAfterInit having created
        // the ad first.
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393764L) {
            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + logStr);
        }
    }

    @Override
    public void destroy() {
        long ts = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1682414393764L) {
            String logStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(elapsed + logStr);
        }
    }
}
