/*
 * Loads and shows a rewarded video ad through the TTAdSdk ad network, as one bidding-capable
 * source in the larger ad loading framework. loadAd requests an ad asynchronously. On success the
 * callback stores the TTRewardVideoAd, builds an interaction listener that forwards show, click,
 * video, reward and close events to the inherited adListener, and reports the load. On failure it
 * hands over to the next source via loadNext. doShow reuses the stored ad and listener, so it does
 * something only after a successful load, while getRequestToken and getAdvertisersInformation
 * supply the bidding token and the loaded ad's metadata to the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoWorker extends AbstractBiddingAdLoader {

    /**
     * Assigned only in onRewardVideoAdLoad and null until a load succeeds; doShow checks for null,
     * but getSourceJson dereferences it directly.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created in the same load callback as rewardVideoAd and attached to the ad again in doShow
     * before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;


    /**
     * Delegates to getSourceJson, so any reflection or cast failure there reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject sourceJson = getSourceJson();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceJson;
    }



    /**
     * Passes every argument straight to the base loader; adListener, params, sceneAdId, positionId
     * and application used below are inherited fields.
     */
    public RewardVideoWorker(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, config, positionConfig, adListener, params, sceneAdId);
    }

    @Override
    protected String getRequestToken() {
        long start = System.currentTimeMillis();
        // Builds a fresh ad slot with createAdSlot and asks the SDK's ad manager for a bidding
        // token, passing true and 7 as given.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request is asynchronous: this method returns at once, and the outcome arrives later
        // through the callbacks of the anonymous listener below.
        createAdNative2().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext runs before the failure statistic is recorded, so the next source
                // starts loading even if recording the stat throws.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Both cached callbacks do nothing; the worker reports readiness from
            // onRewardVideoAdLoad instead of waiting for the video to be cached.
            @Override
            public void onRewardVideoCached() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                long loadStart = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before anything else because doShow, getSourceJson and the
                // listener setup below all read this field.
                rewardVideoAd = ttRewardVideoAd;
                // Hands the ad's media extra info to the base class through applyRequestIds.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());

                // Download progress of the ad is routed to an InstallDownloadListener bound to
                // this worker.
                rewardVideoAd.setDownloadListener(new InstallDownloadListener(RewardVideoWorker.this));

                // The listener is built once per successful load and kept in a field so doShow can
                // attach the same instance again before showing.
                rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Reports nothing to adListener; onRewardVerify below is the only callback
                    // here that calls onStimulateSuccess.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                        long start = System.currentTimeMillis();

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tip text from params, or an empty string when params is
                        // null; onVideoComplete and onVideoError dismiss these tips.
                        VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A click on the video bar is the only event forwarded to adListener
                            // as onAdClicked.
                            adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // On close, onRewardFinish is sent before onAdClosed, and both are
                            // sent whether or not a reward was verified.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Completion is forwarded first, then the tips shown in onAdShow are
                            // dismissed.
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).dismissTips();

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError() {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, RewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // On a playback error the tips are dismissed, a show-failure statistic is
                        // recorded, and adListener learns of the failure through notifyShowFailed
                        // with code -500.
                        VideoTipsController.getInstance(application).dismissTips();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }


                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long start = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // onStimulateSuccess fires only when the SDK reports rewardVerify as true;
                        // a false verification produces no callback to adListener.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();

                        if (adListener != null) {
                            // Skipping is forwarded as is; it does not dismiss the tips or report
                            // a reward.
                            adListener.onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1682414394935L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                // The listener is attached right away, then onAdLoaded tells adListener that
                // doShow can now be called.
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1682414394936L) System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With a null adListener nothing happens. Listeners implementing IAdListener2 get an ErrorInfo
     * carrying code and msg, e.g. code -500 from onVideoError, while plain IAdListener gets the
     * no-argument onAdShowFailed and the code is not passed on.
     */
    private void notifyShowFailed(int code, String msg) {
        long start = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Always true, marking this source as a video ad for the base class.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Without a loaded ad or with a null activity, doShow returns without showing anything and
        // without reporting a show failure.
        if (rewardVideoAd != null && activity != null) {
            // Re-attaching the stored listener makes sure the forwarding callbacks are active on
            // the ad being shown.
            rewardVideoAd.setRewardAdInteractionListener(rewardListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads the loaded ad's internal metadata JSON via reflection.
    protected JSONObject getSourceJson() throws Throwable {
        long start = System.currentTimeMillis();
        // getDeclaredField searches only the ad object's own runtime class, not its superclasses,
        // and throws NoSuchFieldException if the field is absent; setAccessible lets a private
        // field be read.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(rewardVideoAd);
        // Looks up a declared no-argument method on the field value's class and invokes it; a null
        // field value gives a NullPointerException, and a non-JSONObject result a
        // ClassCastException.
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(obj);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1682414394936L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }


}
