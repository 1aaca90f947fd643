/*
 * Keeps one process-wide cache of ad loaders keyed by ad position, fills it through AdWorker loads
 * and hands loaders out to callers. preload skips positions that already have a fresh loader or a
 * load in flight, caps concurrent loads at MAX_CACHE_SIZE and queues the rest. Each load callback
 * clears the in-flight mark, starts the next queued request and may trigger a sweep that reloads
 * expired entries. getLoader peeks at a fresh loader, while pollLoader takes it out of the cache.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloader {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Caps the number of loads in flight at once, not the number of cached loaders; a sixth
     * request goes to pendingQueue.
     */
    private static final int MAX_CACHE_SIZE = 5;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AdPreloader instance;

    // Cached ad loaders by ad position
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    // Track when each ad was loaded
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * Requests whose load is in flight; reads and writes go through requestLock in the helpers
     * below.
     */
    private volatile Set<SceneAdRequest> requests = new HashSet<>();
    private ReadWriteLock requestLock = new ReentrantReadWriteLock();

    /**
     * Overflow requests, started one at a time as earlier loads finish.
     */
    private Queue<SceneAdRequest> pendingQueue = new LinkedBlockingQueue<>();
    /**
     * Time of the last expiry sweep; starting at 0 lets the first idle callback run a sweep.
     */
    private volatile long lastPreloadTime = 0;
    // Cache validity period
    private static long cacheDurationMillis = TimeUnit.MINUTES.toMillis(45);

    private AdPreloader() {
    }

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * The duration is static, so this applies to every cached entry; for example 10 gives 600000
     * ms, and 0 makes every entry count as expired at once.
     */
    public void setCacheDuration(int minutes) {
        cacheDurationMillis = TimeUnit.MINUTES.toMillis(minutes);
    }

    /**
     * A position with no recorded time counts as expired; with 45 minutes, a loader stored at time
     * t is expired from exactly t plus 2700000 ms, since the check uses >=.
     */
    private boolean isExpired(String key) {
        Long loadTime = loadTimes.get(key);
        return loadTime == null || System.currentTimeMillis() - loadTime >= cacheDurationMillis;
    }

    /**
     * Matches by ad position rather than request identity, so two request objects for one position
     * count as the same load.
     */
    private boolean isRequestActive(SceneAdRequest request) {
        requestLock.readLock().lock();
        try {
            for (SceneAdRequest r : requests) {
                if (r.getAdPosition().equals(request.getAdPosition())) {
                    return true;
                }
            }
            return false;
        } finally {
            requestLock.readLock().unlock();
        }
    }

    private void addRequest(SceneAdRequest request) {
        requestLock.writeLock().lock();
        try {
            requests.add(request);
        } finally {
            requestLock.writeLock().unlock();
        }
    }

    /**
     * Clears every in-flight entry for the position, including duplicates.
     */
    private void removeRequests(String requestId) {
        requestLock.writeLock().lock();
        try {
            List<SceneAdRequest> removeList = new ArrayList<>();
            for (SceneAdRequest ad : requests) {
                if (ad.getAdPosition().equals(requestId)) {
                    removeList.add(ad);
                }
            }
            requests.removeAll(removeList);
        } finally {
            requestLock.writeLock().unlock();
        }
    }

    public void preload(Activity context, SceneAdRequest request) {
        preload(context, request, false);
    }

    /**
     * Preload an ad
     *
     * @param context Current Activity
     * @param request The ad request to preload
     */
    public void preload(Activity context, SceneAdRequest request, boolean forceCache) {
        // The request must be non-null, because its position is read right after this check.
        if (context == null || context.getApplicationContext() == null) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String requestId = request.getAdPosition();
        AdLoader adLoader = loaders.get(requestId);

        if (adLoader != null && !isExpired(requestId)) {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            return;
        }

        if (isRequestActive(request)) {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            return;
        }
        // Requests over the limit are queued without a duplicate check, so one position can sit in
        // the queue more than once.
        if (requests.size() >= MAX_CACHE_SIZE) {
            enqueue(request);
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
            return;
        }
        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // Loads from the ad cache; forceCache comes from the caller and is false through the
        // two-argument overload.
        adWorkerParams.setUseCache(true);
        adWorkerParams.setForceCache(forceCache);

        final AdWorker worker = new AdWorker(context, request, adWorkerParams);
        worker.setAdListener(new LoggingAdListener() {
            @Override
            public void onAdLoaded() {
                AdLoader adLoader = worker.getLoadedAdLoader();
                if (adLoader != null) {
                    // Stores the cached form from toCache() together with its load time, which
                    // drives isExpired; if the worker returns no loader, nothing here runs and the
                    // position stays marked as in flight.
                    loaders.put(requestId, adLoader.toCache());
                    loadTimes.put(requestId, System.currentTimeMillis()); // 记录加载时间
                    Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
                    removeRequests(requestId);
                    preloadNext();
                    refreshExpired();
                }
            }

            @Override
            public void onAdFailed(String error) {
                // A failure caches nothing, so a later preload for this position tries again.
                removeRequests(requestId);
                preloadNext();
                Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId);
                refreshExpired();
            }
        });
        // Marked in flight before load() so that a callback firing during load finds the entry to
        // remove and a concurrent preload of the same position is skipped.
        addRequest(request);
        worker.load();
    }

    private void enqueue(SceneAdRequest request) {
        pendingQueue.add(request);
    }

    /**
     * Without a top activity the queue is left untouched; requests with an empty position are
     * polled and dropped.
     */
    private void preloadNext() {
        Activity context = AdContextHolder.getTopActivity();
        if (context == null) return;
        SceneAdRequest request = pendingQueue.poll();
        if (request != null && !TextUtils.isEmpty(request.getAdPosition())) {
            preload(context, request);
        }
    }

    /**
     * Preload a list of ad requests
     *
     * @param context  Current Activity
     * @param requests The list of ad positions to preload
     */
    public void preloadAll(Activity context, List<String> requests) {
        // Check if the request list is empty
        if (requests != null && !requests.isEmpty()) {
            // Each position becomes a new request; those beyond the in-flight limit are queued
            // rather than loaded.
            for (String scene : requests) {
                this.preload(context, new SceneAdRequest(scene));
            }
        }
    }

    /**
     * Get a preloaded ad instance
     *
     * @param requestId The request ID
     * @return Preloaded ad instance, or null if not available or expired
     */
    public AdLoader getLoader(String requestId) {
        // Peeks only: an expired entry stays in the map and is reported as null.
        AdLoader adLoader = loaders.get(requestId);
        if (adLoader == null) {
            return null;
        }
        if (isExpired(requestId)) {
            return null;
        }
        return adLoader;
    }


    /**
     * Checks freshness through getLoader, then removes the entry so only one caller gets it; the
     * load time stays, but preload checks the loader map first and loads again.
     */
    public AdLoader pollLoader(String requestId) {
        if (requestId == null) return null;
        AdLoader adLoader = getLoader(requestId);
        if (adLoader == null) return null;
        adLoader = loaders.remove(requestId);
        return adLoader;
    }

    /**
     * Compares by reference, so a newer loader stored under the same position is not removed.
     */
    public void removeLoaderIfSame(String requestId, AdLoader adLoader){
        AdLoader adLoader1 = loaders.get(requestId);
        if(adLoader1 ==adLoader){
            loaders.remove(requestId);
        }
    }

    private void refreshExpired() {
        long currentTime = System.currentTimeMillis();
        // Sweeps at most once per cache duration and only when nothing is in flight or queued, so
        // the reloads it starts cannot collide with pending work.
        if (currentTime - lastPreloadTime >= cacheDurationMillis && requests.size() == 0 && pendingQueue.size() == 0) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            lastPreloadTime = currentTime;
            // ConcurrentHashMap iteration is weakly consistent, so preload writing to loaders
            // during the loop does not throw.
            for (String requestId : loaders.keySet()) {
                if (loaders.get(requestId) == null || isExpired(requestId)) {
                    Activity activity = AdContextHolder.getTopActivity();
                    if (activity != null) {
                        AdLoader loader = loaders.get(requestId);
                        if (loader != null) {
                            // Reloads using the request kept by the expired loader; preload sees
                            // the entry as expired and starts a fresh load.
                            preload(activity, loader.getSceneAdRequest());
                        }
                    }
                }
            }
        }
    }
}
