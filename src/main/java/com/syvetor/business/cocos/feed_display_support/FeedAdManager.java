/*
 * Manages feed ads that are placed over a FeedAdContainerView and reports their progress to a
 * JsCallback as JSON strings. loadAd creates or reuses one AdWorker per ad id and installs a
 * listener that writes a status into a single result object on each event. Once an ad loads, its
 * banner container is attached to the container view and shown, and its laid-out size is sent
 * back. updatePosition then moves a loaded ad to offsets shifted by the container's window
 * position and records the visibility used when the ad is later detached. resumeAd and destroy
 * tear workers down, and the destroyed flag makes later load and failure callbacks do nothing.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoggingAdListener;

public class FeedAdManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * Set only by destroy and never cleared; the load and failure callbacks, updatePosition and
     * resumeAd check it so nothing is attached after teardown.
     */
    private boolean destroyed;
    /**
     * All three maps are keyed by the ad id read from the caller's JSON, and workers keeps one
     * AdWorker per id that is reused across loadAd calls.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Becomes false at the start of each loadAd and true in onAdLoaded; updatePosition moves an ad
     * only while this is true.
     */
    private HashMap<String, Boolean> loadedMap = new HashMap<>();
    /**
     * Holds the last visibility sent through updatePosition and is used when detaching the ad; an
     * id with no entry is treated as not visible.
     */
    private HashMap<String, Boolean> visibleMap = new HashMap<>();
    /**
     * Holds the container's window x and y, captured once in the constructor and added to every
     * position in updatePosition; it is not refreshed if the container later moves.
     */
    private final int[] location;

    public FeedAdManager(FeedAdContainerView container1, Activity activity1) {
        this.container = container1;
        this.activity = activity1;
        location = new int[]{0, 0};
        container1.getLocationInWindow(location);
    }

    /**
     * Returns null without loading when options or the activity is missing; otherwise it returns
     * the worker it started, and results arrive later through callback. Each call installs a fresh
     * listener with a fresh result object that carries the ad id.
     */
    public AdWorker loadAd(JSONObject options, final JsCallback callback) throws JSONException {
        if (options == null || this.activity == null) {
            return null;
        }
        final String adId = options.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width arrives in dp and is converted to pixels; zero or less later means the ad
        // matches its parent's width.
        final int width = DisplayUtils.dp2px((float) options.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdWorker worker = workers.get(adId);
        // Marked as not loaded before the load starts, so updatePosition leaves the ad alone until
        // onAdLoaded.
        loadedMap.put(adId, false);
        // Only the first load of an id builds a worker; later calls reuse it along with its
        // existing banner container.
        if (worker == null) {
            final FrameLayout container = new FrameLayout(this.activity);
            // Presets left and right so the frame spans width pixels before layout; for example, a
            // width of 300 gives left 0 and right 300.
            if (width > 0) {
                container.setLeft(0);
                container.setRight(width);
            }
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(container);
            worker = new AdWorker(activity, new SceneAdRequest(adId), params);
            workers.put(adId, worker);
            LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }

        // Every callback below changes this same result object, so each string it sends also
        // carries fields written by earlier callbacks, such as the size fields once they are
        // reported.
        worker.setAdListener(new LoggingAdListener() {
            @Override
            public void onAdLoaded() {
                // A load that completes after destroy is ignored.
                if (destroyed) {
                    return;
                }
                loadedMap.put(adId, true);
                try {
                    // Status 1 is sent to the callback before the ad is attached and shown.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) {
                    callback.call(result.toString());
                }
                // The worker is looked up again instead of captured, so an id that resumeAd
                // removed in the meantime stops here.
                AdWorker worker = workers.get(adId);
                if (worker == null) {
                    return;
                }

                AdWorkerParams params = worker.getParams();
                // This is the FeedAdContainerView field, which destroy sets to null.
                if (container == null) {
                    return;
                }

                if (params != null) {
                    ViewGroup adView = params.getBannerContainer();
                    if (adView != null) {
                        // The banner container is attached to the feed container view with the
                        // requested width before it is emptied and worker.show is called.
                        container.attachAdContainer(width, adView);
                        adView.removeAllViews();
                        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                        // A width of zero or less becomes MATCH_PARENT; otherwise the pixel width
                        // is used.
                        layoutParams.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                        adView.setLayoutParams(layoutParams);
                        worker.show(activity);
                        // Report the ad size once the container has been laid out
                        adView.post(() -> scheduleReport(result, width, adView, adId, callback));
                    }
                }
            }

            // Runs from the message posted after show. It writes status 9 and the width converted
            // back to dp, then reports the height at once if adView has one, or otherwise waits
            // for the next global layout.
            private static void scheduleReport(JSONObject result, int width, ViewGroup adView, String adId, JsCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(width));
                    int adContainerHeight = adView.getHeight();
                    // A height of 0 means adView has not been measured yet, so the report is left
                    // to reportLayout.
                    if (adContainerHeight <= 0) {
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                            reportLayout(adView, result, adId, width, callback);
                        };

                        // The view's tag holds the pending layout listener, and removing the
                        // previous one first stops a repeated load from leaving two listeners that
                        // would each report.
                        Object tag = adView.getTag();
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            adView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        }

                        adView.setTag(listener);
                        adView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                    } else {
                        // The height is converted from pixels to dp; for example, 250 px becomes
                        // 100 dp when px2dp divides by a density of 2.5.
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(adContainerHeight));
                        LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + adContainerHeight);
                        if (callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // Runs on a global layout while registered. It sends the current height in dp along
            // with the fields already in result, then unregisters the listener stored in the tag
            // and clears the tag so the size is reported once.
            private static void reportLayout(ViewGroup adView, JSONObject result, String adId, int width, JsCallback callback) {
                int adContainerHeight = adView.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.px2dp(adContainerHeight));
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + adContainerHeight);
                    if (callback != null) {
                        callback.call(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Object tag = adView.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    adView.setTag(null);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // Like a load, a failure that arrives after destroy is dropped.
                if (destroyed) {
                    return;
                }

                try {
                    // Status 2 is sent, and loadedMap stays false, so updatePosition keeps
                    // ignoring this id.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onAdClicked() {
                try {
                    // Status 3 on a click, sent with whatever fields earlier callbacks left in
                    // result.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(result.toString());
                }

                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    // Status 4 when the ad reports that it was shown.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    // Status 6 is sent, then the banner container is detached.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }

                if (callback != null) {
                    callback.call(result.toString());
                }

                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


                AdWorker worker = workers.get(adId);
                if (worker != null) {

                    // Detaches using the last visibility from updatePosition, or false if none was
                    // sent; the worker stays in workers, so a later loadAd reuses it.
                    ViewGroup adViewContainer = worker.getParams().getBannerContainer();
                    Boolean isVisible = visibleMap.get(adId);
                    container.detachAdContainer(adViewContainer, isVisible != null ? isVisible : false);
                }
            }

        });
        // Starts loading, and the listener set above receives the outcome.
        worker.load();


        return worker;
    }

    /**
     * Positions arrive in dp relative to the container, are converted to pixels and are shifted by
     * the container's window location; if dp2px gives 30 for left and location[0] is 12, the ad's
     * x is 42.
     */
    public void updatePosition(JSONObject params) {
        if (params == null) {
            return;
        }

        int left = DisplayUtils.dp2px((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int top = DisplayUtils.dp2px((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String widgetId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isVisible = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasApple = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Visibility is recorded even before the ad has loaded, so a later detach uses it.
        visibleMap.put(widgetId, isVisible);
        //判断 Feed 广告是否已加载
        AdWorker worker = workers.get(widgetId);

        //判断 Feed 广告加载是否成功
        if (worker == null || !loadedMap.get(widgetId)) {
            return;
        }
        if (destroyed) {
            return;
        }

        // Moves the banner container to the computed window position and passes on the visibility
        // and the extra flag read from the same params.
        AdWorkerParams params1 = worker.getParams();
        if (params1 != null) {
            ViewGroup adView = params1.getBannerContainer();
            if (adView != null) {
                this.container.updateAdContainer(adView, left + location[0],
                        top + location[1], isVisible, hasApple);
            }
        }
    }

    /**
     * Detaches the id's banner container with its last visibility, destroys the worker and drops
     * it from workers, so the next loadAd for that id builds a new worker.
     */
    public void resumeAd(JSONObject params) {
        if (destroyed) {
            return;
        }
        if (workers == null) {
            return;
        }

        String widgetId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        //判断 Feed 广告是否已加载
        AdWorker worker = workers.get(widgetId);
        if (worker == null) {
            return;
        }


        ViewGroup adViewContainer = worker.getParams().getBannerContainer();
        Boolean isVisible = visibleMap.get(widgetId);

        container.detachAdContainer(adViewContainer, isVisible != null ? isVisible : false);
        worker.destroy();
        workers.remove(widgetId);
    }

    /**
     * Calls trackMGet on the worker for the given id, and returns true only when params holds a
     * non-empty id that has an existing worker.
     */
    public boolean trackGet(JSONObject params) {
        if (params == null) {
            return false;
        }

        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(adId)) {
            return false;
        }

        AdWorker worker = workers.get(adId);
        if (worker != null) {
            worker.trackMGet();
            LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        return false;
    }

    /**
     * Does the same lookup as trackGet but calls trackMPrepare.
     */
    public boolean trackPrepare(JSONObject params) {
        if (params == null) {
            return false;
        }

        String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(adId)) {
            return false;
        }

        AdWorker worker = workers.get(adId);
        if (worker != null) {
            worker.trackMPrepare();

            LogUtils.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        return false;
    }

    /**
     * Sets destroyed first so that load and failure callbacks arriving later return early, then
     * empties and releases the container view and destroys every worker; loadedMap and visibleMap
     * keep their entries.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        this.container = null;
        if (workers != null) {
            for (AdWorker worker : workers.values()) {
                worker.destroy();
            }
            workers.clear();
        }
    }
}
