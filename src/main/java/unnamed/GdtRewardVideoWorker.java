/*
 * Adapts a full-screen ad from the UnifiedInterstitialAD SDK to the RewardVideoLoader contract, so
 * the ad is handled as a reward video. loadAd builds the SDK ad, applies the mute option and
 * starts an asynchronous load. One anonymous listener then turns SDK callbacks into calls on the
 * shared adListener and into base-class bookkeeping (price, statistics, load flag, fail-over).
 * Show, bidding win/loss reports, info extraction and destroy all act on the single interstitialAd
 * field, so they only do real work after loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Every SDK-facing method checks interstitialAd for null first, except getAdInfoObject and the
 * receive callback.
 */
public class GdtRewardVideoWorker extends RewardVideoLoader {

    /**
     * Set only by loadAd and replaced on each call. It stays null if loadAd was never called or
     * returned early because no activity was available.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Hands the reflected info object back typed as Object. Any Throwable raised while walking
        // the SDK fields passes straight to the caller because nothing here catches it.
        long startTime = System.currentTimeMillis();
        JSONObject adInfo = getAdInfoObject();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414394980L) {
            System.out.println(elapsed + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Passes every argument unchanged to the base loader, which owns context, source, position
     * config, listener and params.
     */
    public GdtRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adSource, positionConfigItem, adWorkerListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is built from an activity, so without one this source gives up at once. It
        // logs, moves on to the next source with loadNext, records the failure and, only in debug
        // mode, shows a short toast naming sceneAdId.
        if (activity == null) {
            String info = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            Logger.info(AD_LOG_TAG, info);
            // loadNext runs before loadFailStat, so fail-over starts before the failure is
            // recorded. The same order is used in onNoAD.
            loadNext();
            loadFailStat(info);
            if (AdContextHolder.getInstance().isDebugMode()) {
                Toast.makeText(context, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + sceneAdId + " " + info, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System
                    .currentTimeMillis() - startTime;


            if (elapsed > 1682414394980L) {
                System.out.println(elapsed
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Holds every ad-level SDK callback for this load. It reads interstitialAd when called, so
        // it relies on that field being assigned before the SDK reports back.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();

                // A no-fill is reported through the base class's report request, then logged with
                // the SDK message. After that the next source is tried, and the failure is stored
                // as the error code followed by the message.
                sendReportRequest("", 0, 3);
                Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            // Only logs; the show event reaches adListener through onADExposure instead.
            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }


            // Success path of the load. The price and statistics are recorded first, then
            // loadSucceed is set and adListener is told.
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();

                Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // ECPM and its level are read from the SDK ad. This is where the price comes from
                // that isSupportCalculateECPM says is available.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyStatisticsParams(interstitialAd.getExtraInfo());
                // Set before onAdLoaded is called, so the flag is already true while the listener
                // runs.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Playback events are wired only after a successful receive. Each one just logs,
                // except completion, which reports the video as finished.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();


                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();


                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + l);
                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();

                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();

                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        // Finishing the video only sends onVideoFinish. The reward signal is sent
                        // later, when the ad closes.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoError(AdError error) {
                        long startTime = System.currentTimeMillis();


                        // A null error is allowed here. In that case only the prefix is logged and
                        // nothing on the error is read, so there is no NullPointerException.
                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + (error != null ? com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error.getErrorMsg() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error.getErrorCode() : ""));

                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();

                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();

                        Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                        long elapsed = System
                                .currentTimeMillis() - startTime;


                        if (elapsed > 1682414394979L) {
                            System.out.println(elapsed
                                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();

                Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            // Exposure, not onADOpened, is what is forwarded to adListener as onAdShowed.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();

                Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            // Leaving the app is accepted but not forwarded or logged.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();

                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            // Closing grants the reward: onRewardFinish is called and then onAdClosed. This
            // happens on every close, whether or not onVideoComplete ran first.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();

                Logger.info(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            // The render result is not forwarded. Success and failure reach adListener only
            // through onADReceive and onNoAD.
            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();


                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();

                long elapsed = System
                        .currentTimeMillis() - startTime;


                if (elapsed > 1682414394980L) {
                    System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }

            }
        };

        // With no bid token, the plain three-argument constructor is used. With a token, the
        // bidding constructor gets it, and null is passed for the fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }

        // Must run after the ad object exists and before loading starts, because applyVideoOption
        // does nothing while interstitialAd is null.
        applyVideoOption();
        // The load is asynchronous. The result arrives later through the listener as onADReceive
        // or onNoAD.
        interstitialAd.loadFullScreenAD();

        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads mutedConfig from the base class, and the same flag drives both the auto-play and
     * detail-page mute settings.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        // 0 leaves the SDK default; 1 means muted
        if (interstitialAd != null && mutedConfig != 0) {
            // Any nonzero value other than 1 turns muting off. For example, mutedConfig 2 gives
            // autoPlayMuted false, so both the auto-play video and the detail page play with
            // sound.
            boolean autoPlayMuted = mutedConfig == 1;

            VideoOption options = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setDetailPageMuted(autoPlayMuted)
                    .build();
            interstitialAd.setVideoOption(options);
        }

        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always true, because onADReceive takes the ECPM straight from the SDK ad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();


        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

        return true;
    }


    /**
     * Sends the base class's winNoticePrice to the SDK. If no ad was ever created, it does
     * nothing.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();

        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winNoticePrice);
        }

        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Shows on the activity passed in, which may differ from the one used for loading. If no ad
     * exists, it returns quietly.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();


        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }

        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Tells the SDK it lost an auction, passing the winner's price and id.
     */
    @Override
    protected void notifyBiddingLoss(String winnerAdnId, int winnerPrice) {
        long startTime = System.currentTimeMillis();

        if (interstitialAd != null) {
            // Logs the source type, position id, winning id and winning price before the loss
            // notice is sent.
            Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + winnerAdnId + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerAdnId);
        }

        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always true, so the base class treats this source as video even though the SDK object is an
     * interstitial.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();


        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * The base class is torn down first and the SDK ad second. The SDK step is skipped when loadAd
     * never created an ad.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reported as a reward video whatever the SDK class name suggests.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();


        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

        return AdSourceType.REWARD_VIDEO;
    }

    // Walks the SDK's private fields by reflection down to the ad's info object
    protected JSONObject getAdInfoObject() throws Throwable {
        long startTime = System.currentTimeMillis();


        // The first hop reads a field declared two levels up the SDK ad's class chain. The next
        // three hops read fields on each object's own runtime class, and the last reads from that
        // object's superclass. If interstitialAd is null or any hop yields null, the following
        // getClass call throws NullPointerException, which reaches getAdvertisersInformation.
        Object object = ReflectUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        object = ReflectUtils.getFieldValue(object, object.getClass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        object = ReflectUtils.getFieldValue(object, object.getClass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        object = ReflectUtils.getFieldValue(object, object.getClass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject, so a field holding another type throws
        // ClassCastException instead of returning.
        JSONObject adInfo = (JSONObject) ReflectUtils.getFieldValue(object, object.getClass().getSuperclass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        long elapsed = System
                .currentTimeMillis() - startTime;


        if (elapsed > 1682414394980L) {
            System.out.println(elapsed
                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }

        return adInfo;
    }
}
