/*
 * Loads and shows an interaction ad through TTAdSdk on top of a bidding ad loader base class.
 * getRequestToken asks the SDK for a bidding token built from createAdSlot, the same slot source
 * that loadAd uses for its request. When the ad loads, loadAd stores it and builds a listener that
 * forwards click, show and dismiss events to the caller's IAdListener. When loading fails, it
 * moves on with loadNext and records the failure. doShow depends on a successful load first,
 * because it reads the interactionAd and interactionListener fields that the load callback sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class InteractionAd extends AbstractBiddingAdLoader {
    /**
     * Stays null until onInteractionAdLoad assigns it, which is why doShow checks it before
     * showing.
     */
    private TTInteractionAd interactionAd;
    /**
     * Created in the load callback and stored so that doShow can attach the same forwarding
     * listener again right before display.
     */
    private TTInteractionAd.AdInteractionListener interactionListener;
    public InteractionAd(Context ctx, final AdSource adSource, final PositionConfigBean.PositionConfigItem sceneAdConfigItem, final IAdListener adListener, AdWorkerParams adWorkerParams, String moduleName) {
        super(ctx, adSource, sceneAdConfigItem, adListener, adWorkerParams,moduleName);
    }

    @Override
    protected String getRequestToken() {
                // The start time feeds the elapsed check below, which prints only when the elapsed
                // milliseconds exceed the fixed constant.
                long elapsed, startTime = System.currentTimeMillis();
        // The slot comes from createAdSlot, so the token and the later loadAd request describe the
        // same placement; true and 2 are passed to the SDK as they stand.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);

        if ((elapsed = System.currentTimeMillis() - startTime) > 1682414394929l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
    long startTime = System.currentTimeMillis();
    // The listener methods run when the SDK reports back, so the elapsed time measured at the end
    // of loadAd covers only issuing this call.
    createAdNative2().loadInteractionAd(createAdSlot(), new TTAdNative.InteractionAdListener() {
                @Override
                public void onError(int i, String s) {
                        long startTime = System.currentTimeMillis();
        Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    // loadNext runs before loadFailStat, so the next source is requested before
                    // this failure is recorded; the recorded reason joins the error code and the
                    // message.
                    loadNext();
                    loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1682414394928l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onInteractionAdLoad(TTInteractionAd ad) {
                        long startTime = System.currentTimeMillis();
        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                    interactionAd = ad;
                    // Request ids are read from the ad's media extra info before any listener is
                    // attached.
                    applyRequestIds(interactionAd.getMediaExtraInfo());
                    // Download events from this ad go to an InstallDownloadListener bound to this
                    // loader.
                    interactionAd.setDownloadListener(new InstallDownloadListener(InteractionAd.this));
                    interactionListener = new TTInteractionAd.AdInteractionListener() {

                                @Override
                                public void onAdClicked() {
                                long startTime = System.currentTimeMillis();
        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // adListener may be null, in which case clicks are only
                                    // logged.
                                    if (adListener != null) {
                                        adListener.onAdClicked();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1682414394928l) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                                @Override
                                public void onAdShow() {
                                    long startTime = System.currentTimeMillis();
        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1682414394928l) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdDismiss() {
                                    long startTime = System.currentTimeMillis();
        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdClosed();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1682414394928l) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            };
                    // Attached here at load time; doShow attaches the same object again before
                    // showing.
                    ad.setAdInteractionListener(interactionListener);

                    // onAdLoaded is signalled only after the ad, its request ids and both
                    // listeners are set, so a caller that shows right away finds the fields ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1682414394928l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394929l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
            long startTime = System.currentTimeMillis();
        // When no ad has loaded yet or activity is null, nothing is shown and no listener event
        // fires.
        if (interactionAd != null && activity != null) {
            // Attaches the stored listener again immediately before display, so show, click and
            // dismiss reach adListener.
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394929l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
