/*
 * Loads and shows a CSJ (Pangle) full-screen video as a bidding source of the FULL_VIDEO type.
 * getRequestToken and loadAd both build their request with buildAdSlot, which adds the bid markup
 * once adMarkup is set. The load callback keeps the ad and its interaction listener in fields that
 * doShow attaches again before playing. reflectMediaExtraInfo reads bidding details from that same
 * stored ad, so it only works after a successful load. SDK events are forwarded one to one to
 * adListener, except that a close is also reported as the reward's end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * AbstractBiddingAdLoader decides when to ask for a token, when to load and when to show; this
 * class fills in those steps for the full-screen video API.
 */
public class CsjFullScreenVideoAd extends AbstractBiddingAdLoader {

    /**
     * Set only in the load callback and null until a load succeeds; doShow and
     * reflectMediaExtraInfo both depend on it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach the same callbacks again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoListener;

    /**
     * Advertiser details for bidding come from reflectMediaExtraInfo, so a reflection error or a
     * missing ad is thrown on to the caller instead of being caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jSONObject = reflectMediaExtraInfo();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return jSONObject;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jSONObject;
    }

    public CsjFullScreenVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String adLocation) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, adLocation);
    }

    @Override
    protected String getRequestToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is asked for with a slot from buildAdSlot, made the same way as loadAd's slot,
        // so the code id and settings match between the bid and the load.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return biddingToken;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot buildAdSlot = buildAdSlot();
        // createAdNative2 comes from the base class. The listener below is the only place the ad
        // and its callbacks are stored, so nothing can be shown before onFullScreenVideoAdLoad
        // runs.
        createAdNative2().loadFullScreenVideoAd(buildAdSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed load logs the scene, position, code and message. loadNext is then
                // called before loadFailStat records the code and message joined into one string.
                DebugLogger.error(CsjFullScreenVideoAd.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenVideoAd.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenVideoAd.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                CsjFullScreenVideoAd.this.loadNext();
                CsjFullScreenVideoAd.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1682414394941L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLogger.info(CsjFullScreenVideoAd.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenVideoAd.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenVideoAd.this.positionId);
                // The loaded ad must be stored before the lines below, because they read it back
                // through the field rather than the parameter.
                CsjFullScreenVideoAd.this.fullScreenVideoAd = tTFullScreenVideoAd;
                CsjFullScreenVideoAd fullScreenVideoAd2 = CsjFullScreenVideoAd.this;
                // The new ad's getMediaExtraInfo goes to the base class's applyRequestIds before
                // anyone is told the ad has loaded.
                fullScreenVideoAd2.applyRequestIds(fullScreenVideoAd2.fullScreenVideoAd.getMediaExtraInfo());
                // Any app the ad downloads is tracked through an InstallDownloadListener bound to
                // this loader; doShow sets a fresh one again before showing.
                CsjFullScreenVideoAd.this.fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(CsjFullScreenVideoAd.this));
                CsjFullScreenVideoAd.this.fullScreenVideoListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        DebugLogger.info(CsjFullScreenVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenVideoAd.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + CsjFullScreenVideoAd.this.positionId);
                        if (CsjFullScreenVideoAd.this.adListener != null) {
                            CsjFullScreenVideoAd.this.adListener.onAdShowed();
                        }
                        VideoTipsController.getInstance(CsjFullScreenVideoAd.this.application).showTips(CsjFullScreenVideoAd.this.params != null ? CsjFullScreenVideoAd.this.params.getVideoTips() : "");
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1682414394941L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        DebugLogger.info(CsjFullScreenVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenVideoAd.this.adListener != null) {
                            CsjFullScreenVideoAd.this.adListener.onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1682414394941L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        DebugLogger.info(CsjFullScreenVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenVideoAd.this.adListener != null) {
                            CsjFullScreenVideoAd.this.adListener.onRewardFinish();
                            CsjFullScreenVideoAd.this.adListener.onAdClosed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1682414394941L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        DebugLogger.info(CsjFullScreenVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenVideoAd.this.adListener != null) {
                            CsjFullScreenVideoAd.this.adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(CsjFullScreenVideoAd.this.application).hideTips();
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1682414394941L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        DebugLogger.info(CsjFullScreenVideoAd.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (CsjFullScreenVideoAd.this.adListener != null) {
                            CsjFullScreenVideoAd.this.adListener.onSkippedVideo();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1682414394941L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded, so a show started from that callback
                // already reports its events.
                CsjFullScreenVideoAd.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(CsjFullScreenVideoAd.this.fullScreenVideoListener);
                if (CsjFullScreenVideoAd.this.adListener != null) {
                    CsjFullScreenVideoAd.this.adListener.onAdLoaded();
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1682414394941L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The cache callbacks only log or do nothing, so the ad counts as ready at
            // onFullScreenVideoAdLoad, not when its video is cached.
            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLogger.info(CsjFullScreenVideoAd.this.AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1682414394941L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
            public void onFullScreenVideoCached(TTFullScreenVideoAd tTFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1682414394941L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the request slot from the position's code id, a 500 by 500 express size, deep links
     * enabled and the orientation passed to the SDK. A new slot is built on each call, so the
     * token and the load each get their own.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder orientation = new AdSlot.Builder().setCodeId(this.positionId).setExpressViewAcceptedSize(500.0f, 500.0f).setSupportDeepLink(true).setOrientation(1);
        // adMarkup stays empty until a bid has returned markup. Only then is withBid added; with
        // empty markup the request is a plain one for the code id.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            orientation.withBid(this.adMarkup);
        }
        // The base class's applyPrimeRitAndSeq changes the builder before build, so its settings
        // are part of both the token slot and the load slot.
        applyPrimeRitAndSeq(orientation);
        AdSlot build = orientation.build();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return build;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return build;
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return true;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        TTFullScreenVideoAd tTFullScreenVideoAd = this.fullScreenVideoAd;
        // With no loaded ad or no activity, nothing is played and no listener is told anything.
        if (!(tTFullScreenVideoAd == null || activity == null)) {
            tTFullScreenVideoAd.setDownloadListener(new InstallDownloadListener(this));
            // The download and interaction listeners are set again just before the show, so the ad
            // reports to this loader even if they were changed after the load.
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.fullScreenVideoListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return adSourceType;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSourceType;
    }

    // Reads a private field of the loaded ad by reflection and calls a no-argument method on it.
    protected JSONObject reflectMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Throws NullPointerException if called before a load has stored fullScreenVideoAd. The
        // field's name comes from StringDecoder, and a missing field throws NoSuchFieldException.
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField also returns private fields, and get refuses those unless access is
        // opened first.
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.fullScreenVideoAd);
        // The object held in that field must declare a no-argument method, also named through
        // StringDecoder, that returns a JSONObject. Any other return type fails the cast with
        // ClassCastException, and a null field value throws NullPointerException.
        JSONObject jSONObject = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 <= 1682414394942L) {
            return jSONObject;
        }
        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jSONObject;
    }
}
