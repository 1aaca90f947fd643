/*
 * Loads and shows ads for a page by ad id and forwards each ad event to the page as JSON text.
 * loadAd creates or reuses one AdWorker per id in workers, marks the id as not loaded, installs a
 * listener and starts the load. The listener writes an event code into a JSON object shared by
 * that call and passes it on, ending the callback on load failure, show failure or close. showAd
 * then shows a worker whose load succeeded, reportGet and reportPrepare pass tracking calls to an
 * existing worker, and destroy() destroys every worker and stops pending shows.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.AdRewardStatistics;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HandlerUtils;

public class VideoAdManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by destroy(); the show task posted by showAd checks it when it runs, so a show queued
     * before destroy() never reaches a destroyed worker.
     */
    private boolean destroyed;
    //广告实例
    HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Per ad id: false from each loadAd call until that load's onAdLoaded sets it true; showAd
     * reads it to decide whether to show.
     */
    HashMap<String, Boolean> adLoaded = new HashMap<>();
    private Activity activity;

    public VideoAdManager(Activity activity) {
        this.activity = activity;
    }

    //创建或复用广告实例并加载广告，广告事件通过回调通知
    public AdWorker loadAd(JSONObject params, JsCallback callback) throws JSONException {
        // Returns null without loading when params is missing, so callers get a worker back only
        // when a load was started.
        if (params == null) return null;
        if (workers == null) return null;
        // optString gives an empty id when the key is absent, and the code goes on using it as a
        // map key.
        final String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One result object serves every event of this load: each event overwrites the same code
        // entry, and the object also carries the id to the page.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        AdWorker worker = this.workers.get(adId);
        // Reset before loading so that showAd refuses a reused worker until this new load reports
        // success.
        adLoaded.put(adId, false);
        if (worker == null) {
            // A worker is created only the first time an id is seen; later loadAd calls reuse it.
            worker = new AdWorker(activity, new SceneAdRequest(adId), null);
            LogUtils.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            workers.put(adId, worker);
        }

        // Replaces any listener from an earlier loadAd for the same id, so only the latest
        // callback receives this worker's events.
        worker.setAdListener(new IAdListener() {

            // 广告加载成功
            @Override
            public void onAdLoaded() {
                adLoaded.put(adId, true);
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Code 1 tells the page the ad is ready; the other events write codes 2 to 10
                    // into the same entry.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 广告失败
            @Override
            public void onAdFailed(String s) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                    // end() rather than call(), because a failed load is a final event for the
                    // page.
                    callback.end(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 广告点击
            @Override
            public void onAdClicked() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 广告展示
            @Override
            public void onAdShowed() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reward completion, show and the delayed report are all recorded at display time,
                // reading the worker back from workers by id.
                AdRewardStatistics.Companion.getInstance().recordRewardComplete(workers.get(adId));
                AdRewardStatistics.Companion.getInstance().recordRewardShow(workers.get(adId));
                AdRewardStatistics.Companion.getInstance().reportDelayedAd(workers.get(adId), adId);
            }

            // 广告展示失败
            @Override
            public void onAdShowFailed() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                    // A show failure ends the sequence, like a load failure.
                    callback.end(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 广告关闭
            @Override
            public void onAdClosed() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                    // Closing is the last event; the result report for the id follows after the
                    // page has been told.
                    callback.end(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdRewardStatistics.Companion.getInstance().reportAdResult(workers.get(adId), adId);
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Skipping uses code 10, out of order with the codes around it, so the page
                    // must match on the number rather than on sequence.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onVideoFinish() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStimulateSuccess() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 奖励获得
            @Override
            public void onRewardFinish() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    callback.call(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Loading starts only after the listener is in place, so no early event is missed.
        worker.load();
        return worker;
    }


    public void showAd(JSONObject params) throws JSONException {
        if (workers == null) return;
        final String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final AdWorker worker = workers.get(adId);

        // Shows only once onAdLoaded has marked this id true; an id with no worker, or whose load
        // has not finished, is left alone.
        if (worker != null && adLoaded.get(adId)) {
            // The show is posted rather than run here, and destroyed is checked only when the task
            // runs.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    worker.show(activity);
                }
            }, false);

        }
    }

    public boolean reportGet(JSONObject params) {
        if (params == null) return false;
        final String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty id or an id with no worker gives false and tracks nothing; true means the call
        // reached a worker.
        if (!TextUtils.isEmpty(adId)) {
            final AdWorker worker = workers.get(adId);

            if (worker != null) {
                worker.trackMGet();
                LogUtils.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Works like reportGet but passes a prepare tracking call.
     */
    public boolean reportPrepare(JSONObject params) {
        if (params == null) return false;
        final String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            final AdWorker worker = workers.get(adId);

            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Workers stay in the map after being destroyed; the flag is what stops a show posted earlier.
     */
    public void destroy() {
        this.destroyed = true;
        for (AdWorker worker : workers.values()) {
            worker.destroy();
        }
    }
}
