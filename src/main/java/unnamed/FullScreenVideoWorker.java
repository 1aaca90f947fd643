/*
 * Loads and shows one full-screen video ad through the ad SDK and relays the SDK's callbacks to
 * the shared IAdListener. loadAd sends an asynchronous request built from createAdSlot. A
 * successful load stores the ad, its interaction listener and its request ids, then reports
 * onAdLoaded. A failed load hands over to the next source through loadNext. doShow and
 * getAdvertisersInformation both depend on the fullScreenVideoAd field, so they are useful only
 * after onFullScreenVideoAdLoad has run. getRequestToken builds its bidding token from the same
 * slot builder that loadAd uses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * A bidding-capable loader for one ad position. Its two fields carry state from the asynchronous
 * load callback to the later show call.
 */
public class FullScreenVideoWorker extends AbstractBiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs, and replaced by each later successful load. doShow
     * and readMediaExtraInfo both read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Created anew on each successful load and attached again in doShow, so the ad shown always
     * reports through the listener built for it.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
                                    protected Object getAdvertisersInformation() throws Throwable {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // Hands the whole job to readMediaExtraInfo, so a missing
                                        // ad or a failed reflective lookup comes out of here as a
                                        // Throwable rather than as a null result.
                                        JSONObject object = readMediaExtraInfo();
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394949L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                        return object;
                                    }


    /**
     * Passes every argument to the base loader and does no setup of its own. Both fields stay null
     * until a load succeeds.
     */
    public FullScreenVideoWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, sourceConfig, positonConfigItem, adListener, params, sceneAdId);
    }

    @Override
                                    protected String getRequestToken() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // The slot comes from createAdSlot, the same builder
                                        // loadAd uses, so the token describes the same request
                                        // that a later load would make.
                                        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394949L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                        return biddingToken;
                                    }


    @Override
                                    protected void loadAd() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // The request is asynchronous: this method returns right
                                        // after issuing it, and the outcome arrives only through
                                        // one of the callbacks below.
                                        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

                                    @Override
                                    public void onError(int code, String message) {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                                        // Moves on to the next source in the chain first, then
                                        // records the error code and message together as the
                                        // failure reason for this source.
                                        loadNext();
                                        loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                    @Override
                                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                    @Override
                                    public void onFullScreenVideoCached() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                    @Override
                                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                                        // Must be stored before the next lines, because they read
                                        // the ad back through this field.
                                        fullScreenVideoAd = ttFullScreenVideoAd;
                                        // Takes the request ids from the SDK's media extra info of
                                        // this particular ad, so the ids stay matched to the
                                        // loaded ad.
                                        applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                                        // Download and install events from this ad are routed
                                        // through a listener that holds a reference back to this
                                        // worker.
                                        fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(FullScreenVideoWorker.this));
                                        // Each callback below passes one SDK event on to
                                        // adListener. Every forward checks for null, so a worker
                                        // created without a listener still logs and updates the
                                        // video tips.
                                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                    @Override
                                    public void onAdShow() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                                        if (adListener != null) {
                                            adListener.onAdShowed();
                                        }
                                        // When params is null, an empty string is passed to the
                                        // tips controller instead of the video tips.
                                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).onAdShow(params != null ? params.getVideoTips() : "");
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                    @Override
                                    public void onAdVideoBarClick() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        if (adListener != null) {
                                            adListener.onAdClicked();
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                    @Override
                                    public void onAdClose() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        if (adListener != null) {
                                            // onRewardFinish is sent on every close, whether or
                                            // not onVideoComplete fired first, because nothing
                                            // here tracks completion. It always comes before
                                            // onAdClosed.
                                            adListener.onRewardFinish();
                                            adListener.onAdClosed();
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                    @Override
                                    public void onVideoComplete() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        if (adListener != null) {
                                            adListener.onVideoFinish();
                                        }
                                        // Runs even when adListener is null, so the tips
                                        // controller learns of completion either way.
                                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).onVideoComplete();
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                    @Override
                                    public void onSkippedVideo() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        if (adListener != null) {
                                            adListener.onSkippedVideo();
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }

                                        };
                                        // Attached here and again in doShow. A listener that shows
                                        // the ad as soon as it hears onAdLoaded therefore still
                                        // gets these callbacks.
                                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                                        if (adListener != null) {
                                            // Reported last, after the ad, its request ids and
                                            // both listeners are in place, so a caller reacting to
                                            // this event finds the ad ready to show.
                                            adListener.onAdLoaded();
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394948L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                        });
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394949L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


    @Override
                                    protected boolean isVideo() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394949L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                        // Always true for this loader, whatever ad was loaded.
                                        return true;
                                    }


    @Override
                                    protected void doShow(Activity activity) {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // When no ad has loaded yet or the activity is null, this
                                        // returns quietly and adListener receives no callback of
                                        // any kind.
                                        if (fullScreenVideoAd != null && activity != null) {
                                            // Attaches the stored listener again just before
                                            // showing, so it is the one in place at display time.
                                            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                                            fullScreenVideoAd.showFullScreenVideoAd(activity);
                                        }
                                        long l = System.currentTimeMillis() - currentTimeMillis;
                                        if ( l > 1682414394949L)  {
                                            System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                        }
                                    }


                                        // Reads the ad's info object from the SDK's ad instance through reflection.
                                        protected JSONObject readMediaExtraInfo() throws Throwable{
                                            long currentTimeMillis = System.currentTimeMillis();


                                            // getDeclaredField searches only the runtime class of
                                            // the ad object, not its superclasses, and throws
                                            // NoSuchFieldException if the field is absent. If no
                                            // ad has loaded yet, fullScreenVideoAd is null and
                                            // getClass throws a NullPointerException instead.
                                            Field sTabInfoField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            // Needed because the field may be non-public; without
                                            // this call, get would throw IllegalAccessException.
                                            sTabInfoField.setAccessible(true);
                                            Object sInfo = sTabInfoField.get(fullScreenVideoAd);

                                            // With no parameter types given, this finds only a
                                            // no-argument method declared on the field value's own
                                            // class. If the field value is null, the call throws a
                                            // NullPointerException.
                                            java.lang.reflect.Method realAdMethod = sInfo.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            // The cast throws ClassCastException if the method
                                            // returns something other than a JSONObject, while a
                                            // null result passes through and is returned as null.
                                            JSONObject advMap = (JSONObject)realAdMethod.invoke(sInfo);

                                            long l = System.currentTimeMillis() - currentTimeMillis;
                                            if ( l > 1682414394949L)  {
                                                System.out.println( l + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                            }
                                            return advMap;

                                        }
                                    }
