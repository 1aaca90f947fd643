/*
 * Connects the Baidu FullScreenVideoAd SDK object to the BaseAdLoader flow. loadAfterInit builds
 * the SDK ad with a listener that turns SDK callbacks into calls on adListener, then starts the
 * load. The host is told the ad is loaded only after the video file has downloaded, and the eCPM
 * price is recorded at that point too. Load or download failures are recorded through loadFailStat
 * and then handed to loadNext. Bidding results go back to the SDK in two places: a win when the ad
 * is shown, and a loss in biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class FullScreenVideoAdLoader extends BaseAdLoader {
    /**
     * Null until loadAfterInit assigns it. The listener callbacks and biddingECPMLoss check it for
     * null, but doShow uses it directly, so show must come after load.
     */
    private FullScreenVideoAd videoAd;

    public FullScreenVideoAdLoader(Context context, AdSource adPlaceConfig, PositionConfigBean.PositionConfigItem requestInfo, IAdListener adListener, AdWorkerParams adWorkerParams, String traceId) {
        super(context, adPlaceConfig, requestInfo, adListener, adWorkerParams, traceId);
    }

    @Override
    protected void loadAfterInit() {
        long tt=System.currentTimeMillis();
        // context and positionId come from the base loader. The anonymous listener reads the
        // videoAd field rather than a local, so every callback sees the object assigned here.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long tt=System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Guards against a show callback arriving before the videoAd field holds the SDK
                // object.
                if (videoAd != null) {
                    Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + videoAd.getECPMLevel());
                    // Reports a bidding win to the SDK, using the ad's own eCPM level as the
                    // winning price.
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void onAdClick() {
                long tt=System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void onAdClose(float v) {
                long tt=System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void onAdFailed(String reason) {
                long tt=System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + reason);
                // Failure handling runs in two steps: the reason is recorded for statistics first,
                // then loadNext passes the request on to the next source.
                loadFailStat(reason);
                loadNext();
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void onVideoDownloadSuccess() {
                long tt=System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The price is set only when hasEcpm is true. The SDK gives the eCPM level as a
                // string, parseEcpm turns it into a double, and that number becomes the current
                // source price used in comparisons.
                if (hasEcpm()) {
                    double ecpm = parseEcpm(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Readiness is signalled here rather than in the SDK's onAdLoaded, so a caller
                // never shows an ad whose video has not yet downloaded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void onVideoDownloadFailed() {
                long tt=System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The SDK gives no reason for a download failure, so a fixed message is recorded,
                // followed by the same loadNext fallback as onAdFailed.
                loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void playCompletion() {
                long tt=System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // Completion of playback is forwarded as onVideoFinish, separately from the
                    // close callback above.
                    adListener.onVideoFinish();
                }
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void onAdLoaded() {
                long tt=System.currentTimeMillis();
                // Only logs. The loaded notification waits for onVideoDownloadSuccess.
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }

            @Override
            public void onAdSkip(float v) {
                long tt=System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // A skip is reported as onSkippedVideo. The close callback still reports
                    // onAdClosed on its own.
                    adListener.onSkippedVideo();
                }
             long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393767L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
        }, false);
        // Starts the SDK load. Every result reaches this loader only through the listener
        // registered above.
        videoAd.load();
     long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393768L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long tt=System.currentTimeMillis();
        // The base class does its loss bookkeeping first. The SDK is then told of the loss, with
        // the price from describeEcpm, only if an ad object exists.
        super.biddingECPMLoss(winner);
        if (videoAd != null) {
            String lossEcpm = describeEcpm();
            videoAd.biddingFail(lossEcpm);
        }
     long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393768L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

    @Override
    protected AdSourceType getAdSourceType() {
        long tt=System.currentTimeMillis();
     long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393768L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Marks this loader as a full-screen video source for the base framework.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        long tt=System.currentTimeMillis();
        // Displays the SDK ad. The activity parameter is not passed on, because the SDK object was
        // built with the loader's context.
        videoAd.show();
     long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393768L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
              }

    @Override
    public boolean isSupportCalculateECPM() {
        long tt=System.currentTimeMillis();
        // Keeps the base class's answer unchanged. This loader supplies its price through
        // setCurADSourceEcpmPrice on video download.
        boolean b= super.isSupportCalculateECPM();
     long tv= (System.currentTimeMillis()-tt);   if(tv>1682414393768L)System.out.println(tv+StringDecoder.decode(new byte[]{}, new byte[]{}));
                return b;
    }
}
