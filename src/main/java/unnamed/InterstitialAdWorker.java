/*
 * Loads and shows a unified interstitial ad from the qq.e SDK within the shared RewardVideoLoader
 * flow. loadAd needs a non-null activity. It builds an SDK listener that turns SDK callbacks into
 * adListener calls and base-class statistics, then creates the SDK ad, applies the mute option and
 * starts loading. After that, doShow displays the ad, the bidding hooks send win or loss notices
 * through the same SDK object, and destroy releases it. The interstitialAd field links all these
 * steps and stays null until loadAd reaches the SDK constructor, so every method that checks it
 * does nothing before then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 插屏广告
 */
public class InterstitialAdWorker extends RewardVideoLoader {
    /**
     * Assigned in loadAd before loadAD is called, so the onADReceive callback can read the eCPM
     * and extra info from it.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                               AdWorkerParams params,String sceneAdId) {
        super(ctx, adSource, config, listener,params,sceneAdId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any failure in the reflective lookup propagates to the caller as a Throwable, since
        // nothing here catches it.
        return extractExtraInfo();
    }

    @Override
    protected void loadAd() {
        // Without an activity the SDK ad cannot be built. The failure is logged, loadNext moves on
        // to the next source, and the reason is recorded. The toast with the scene id only appears
        // when debug mode is on.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            DebugLogger.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);

            if (AdContextHolder.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener wrapper = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // A no-fill result is reported, the chain moves to the next source, and the error
                // code joined with the message becomes the recorded failure reason.
                sendReportRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADReceive() {
                DebugLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price and extra info are stored before loadSucceed is set and the listener
                // is told, so both are already available when the load is announced.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsParams(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                DebugLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };
        // A null or empty bidToken uses the plain constructor. Otherwise the token is passed to
        // the SDK constructor, with null in the fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, wrapper);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, wrapper, null, bidToken);
        }
        // The mute option is applied here before loadAD and again in doShow, so the same setting
        // holds for both loading and display.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, matching onADReceive, which feeds getECPM and getECPMLevel into
        // applyEcpmPrice.
        return (true);
    }


    @Override
    protected void notifyBiddingLoss(String winPrice, int level) {
        // Both bidding hooks are skipped if loadAd never created the SDK ad.
        if (interstitialAd != null) {
            DebugLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
            // Forwards the winning price and level, with a fixed 1 as the middle argument.
            interstitialAd.sendLossNotification(level, 1, winPrice);
        }
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winNoticePrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing before loadAd has created the SDK ad is silently ignored.
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    private void applyVideoOption() {
        // 0 leaves the SDK default, 1 mutes the video
        if (interstitialAd == null || mutedConfig == 0) {
            return;
        }

        // Any nonzero value other than 1, for example 2, gives muted = false and explicitly turns
        // sound on for both autoplay and the detail page. By contrast, 0 sets nothing.
        boolean muted = mutedConfig == 1;
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(muted)
                .setDetailPageMuted(muted)
                .build();
        this.interstitialAd.setVideoOption(videoOption);
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad itself.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }


    /**
     * Each step reads one named field from the previous object. The walk starts two superclasses
     * above the SDK ad's class and ends on the superclass of the last element. If any step yields
     * null, the next getClass call throws a NullPointerException, which the throws clause lets
     * through.
     */
    protected JSONObject extractExtraInfo() throws Throwable {
        // walks the SDK's private fields by reflection down to the ad's JSON data
        Class cls = interstitialAd.getClass().getSuperclass().getSuperclass();
        Object holder = ReflectUtils.getFieldValue(interstitialAd, cls, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedHolder = ReflectUtils.getFieldValue(holder, holder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object container = ReflectUtils.getFieldValue(nestedHolder, nestedHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerContainer = ReflectUtils.getFieldValue(container, container.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object carrier = ReflectUtils.getFieldValue(innerContainer, innerContainer.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object element = ReflectUtils.getFieldValue(carrier, carrier.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectUtils.getFieldValue(element, element.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
