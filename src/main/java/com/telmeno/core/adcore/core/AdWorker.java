/*
 * A caller builds a worker for one request, may set a listener, calls load, waits for onAdLoaded
 * or onAdFailed, then calls show and finally destroy. Each loader gets its own LoaderListener,
 * which passes load results into the shared LoadChain. The chain updates the bid count or the
 * waterfall index and ends in finish or fail, and both of these clear the loading flag. After
 * finish, only the chosen loader's show, click, close and reward events are timed, reported to the
 * statistics and passed on to the caller's listener. Once destroy has run, the destroyed flag
 * makes later config and chain callbacks do nothing.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.ShownAdInfo;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoaderFactory;
import unnamed.BaiduAdLoaderFactory;
import unnamed.KsAdLoaderFactory;
import unnamed.AdPreloader;
import unnamed.AdStatsReporter;
import unnamed.AdWorkerFactory;
import unnamed.CsjAdLoaderFactory;
import unnamed.Logger;
import unnamed.PendingInstall;
import unnamed.PendingInstallManager;
import unnamed.ReportManager;

/**
 * Loads and shows the ad of one position. {@link #load()} takes a preloaded ad of the position when there is
 * one, else asks the backend for the position's config and creates each source's loader through the
 * platform's factory. The bidding sources (property 5) load together and the highest price wins, the others
 * are told they lost; without a winner the other sources load one after another (the waterfall) until one has
 * an ad. The listener hears the load's result and then what the user does with the shown ad.
 */
public class AdWorker {

    private static final String TAG = "AdWorker";

    private final Activity activity;
    private final SceneAdRequest request;
    private AdWorkerParams params;
    private IAdListener adListener;

    /**
     * Loaders of the config's bidding sources, in config order; settleBidding chooses among them.
     */
    private final List<AdLoader> bidders = new ArrayList<>();
    /**
     * Loaders of the non-bidding sources, in config order; only the one at waterfallIndex is
     * loading at a time.
     */
    private final List<AdLoader> waterfall = new ArrayList<>();
    /**
     * Bidders that reported an ad; only these can win.
     */
    private final List<AdLoader> loadedBidders = new ArrayList<>();
    /**
     * Bidders still without an answer. It is set to bidders.size() before they start, and each
     * success or failure takes one off, so the bidding settles when it reaches zero.
     */
    private int pendingBids;
    /**
     * Index of the waterfall loader now loading; answers from loaders at any other index are
     * ignored.
     */
    private int waterfallIndex;
    /**
     * The chosen loader, from the cache, the bidding or the waterfall. Non-null means the load has
     * ended, and the chain drops any later load answers.
     */
    private AdLoader loadedLoader;
    /**
     * Latest failure text, from the config request or a loader; fail uses it as its message.
     */
    private String lastError;
    /**
     * Time of finish, from which the impression delay is measured.
     */
    private long loadedAt;
    /**
     * True from the config request until finish or fail; a second load in that time returns at
     * once.
     */
    private boolean loading;
    /**
     * Set by destroy and never cleared, so a destroyed worker neither loads again nor acts on
     * config or chain callbacks still in flight.
     */
    private boolean destroyed;

    public AdWorker(Activity activity, SceneAdRequest request) {
        this(activity, request, null, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public SceneAdRequest getRequest() {
        return request;
    }

    public AdLoader getLoadedAdLoader() {
        return loadedLoader;
    }

    /** The loaded ad as the reward statistics read it (its kind, placement and price), or null. */
    public ShownAdInfo getShownAdInfo() {
        // Built anew from the loaded loader on each call.
        return loadedLoader == null ? null : new ShownAdInfo(loadedLoader);
    }

    public boolean isReady() {
        return loadedLoader != null;
    }

    public void load() {
        if (loading || destroyed) {
            return;
        }
        String position = request.getAdPosition();
        // A null params counts as useCache true, the same as AdWorkerParams' default; with
        // useCache false the preloader is never asked.
        if (params == null || params.isUseCache()) {
            AdLoader cached = AdPreloader.getInstance().pollLoader(position);
            if (cached != null) {
                Logger.info(TAG, "position " + position + " served from the preload cache");
                // The cached loader was made with another listener, so a new LoaderListener tied
                // to it routes its show events through this worker, and the caller's params
                // replace the preload's.
                LoaderListener listener = new LoaderListener();
                listener.loader = cached;
                cached.setAdListener(listener);
                cached.setParams(params);
                // The cached path skips reset and the config request and never sets loading, so
                // finish reports the load at once.
                finish(cached);
                return;
            }
        }
        loading = true;
        // Destroys and drops the loaders of any earlier load and clears the winner and error, so a
        // reload starts with empty lists and index zero.
        reset();
        // The config arrives asynchronously, so both callbacks check destroyed and drop the answer
        // if destroy ran in the meantime.
        new PositionConfigClient(activity).requestConfig(position, new ResultCallback<PositionConfigBean>() {
            @Override
            public void onSuccess(PositionConfigBean config) {
                if (!destroyed) {
                    startLoaders(config);
                }
            }

            @Override
            public void onFail(String msg) {
                if (!destroyed) {
                    lastError = msg;
                    fail();
                }
            }
        });
    }

    /**
     * loadedBidders holds only loaders that are also in bidders, so clearing it is enough. A
     * cached loadedLoader is in neither list and is not destroyed here; destroy handles it.
     */
    private void reset() {
        for (AdLoader loader : bidders) {
            loader.destroy();
        }
        for (AdLoader loader : waterfall) {
            loader.destroy();
        }
        bidders.clear();
        waterfall.clear();
        loadedBidders.clear();
        waterfallIndex = 0;
        loadedLoader = null;
        lastError = null;
    }

    private void startLoaders(PositionConfigBean config) {
        String position = request.getAdPosition();
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            // Records the app id under the source type before the loader is made.
            AdSourceConfigCache.put(item.getSourceType(), item.getAppId());
            AdSource source = createSource(item.getSourceType(), item.getAppId());
            LoaderListener listener = new LoaderListener();
            AdLoader loader = createLoader(activity, source, item, listener, params, position);
            // A source that no factory handles is logged and skipped, so it is in neither list and
            // does not count toward the bids.
            if (loader == null) {
                Logger.warn(TAG, "no loader for " + item.getSourceType() + " type " + item.getAdType());
                continue;
            }
            listener.loader = loader;
            // Every loader reports through the one chain, and each loader's statistics bean gets
            // the position config.
            loader.setLoadChain(chain);
            AdStatsReporter.applyPositionConfig(loader.getStatisticsAdBean(), config);
            (loader.isBiddingMode() ? bidders : waterfall).add(loader);
        }
        // Example: three bidders set pendingBids to 3, and the waterfall waits until all three
        // have answered. With no bidders the waterfall starts at index 0, and an empty waterfall
        // fails at once.
        if (!bidders.isEmpty()) {
            pendingBids = bidders.size();
            for (AdLoader loader : new ArrayList<>(bidders)) {
                loader.load();
            }
        } else {
            loadWaterfall();
        }
    }

    /** The source of the platform that the position's config names: each factory knows its own by type. */
    static AdSource createSource(String sourceType, String appId) {
        // Any type other than these three gets a plain AdSource with the given type and app id.
        if (IConstants.SourceType.GDT.equals(sourceType)) {
            return new GDTSource(appId);
        } else if (IConstants.SourceType.BAIDU.equals(sourceType)) {
            return new BaiduSource(appId);
        } else if (IConstants.SourceType.KUAISHOU.equals(sourceType)) {
            return new KuaiShouSource(appId);
        }
        return new AdSource(sourceType, appId);
    }

    /** The loader of a source, from its platform's factory. */
    static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The factories are asked in this order and the first non-null loader wins. If all five
        // return null, startLoaders skips the source.
        AdLoader loader = KsAdLoaderFactory.createLoader(context, source, item, listener, params, sceneAdId);
        if (loader == null) {
            loader = BaiduAdLoaderFactory.createLoader(context, source, item, listener, params, sceneAdId);
        }
        if (loader == null) {
            loader = CsjAdLoaderFactory.createLoader(context, source, item, listener, params, sceneAdId);
        }
        if (loader == null) {
            loader = AdWorkerFactory.createAdWorker(context, source, item, listener, params, sceneAdId);
        }
        if (loader == null) {
            loader = AdLoaderFactory.createLoader(context, source, item, listener, params, sceneAdId);
        }
        return loader;
    }

    /**
     * Starts only the loader at waterfallIndex; the next one starts only after this one fails
     * through onLoadNext. Running past the end, for example index 2 of a two-loader list, ends the
     * load with fail.
     */
    private void loadWaterfall() {
        if (waterfallIndex < waterfall.size()) {
            waterfall.get(waterfallIndex).load();
        } else {
            fail();
        }
    }

    /**
     * The highest getEcpm among the loaded bidders wins, so loaded prices 30 and 50 pick 50. On a
     * tie the earlier loaded bidder wins, because the comparison is strict.
     */
    private void settleBidding() {
        AdLoader winner = null;
        for (AdLoader loader : loadedBidders) {
            if (winner == null || loader.getEcpm() > winner.getEcpm()) {
                winner = loader;
            }
        }
        // No bidder loaded, so the load falls back to the waterfall at its current index, which is
        // 0 on a fresh load.
        if (winner == null) {
            loadWaterfall();
            return;
        }
        // The second price is the highest non-negative price among all other bidders, loaded or
        // not. With prices 50, 30 and -1 the second is 30; with no other candidate it stays null.
        AdLoader second = null;
        for (AdLoader loader : bidders) {
            if (loader != winner && loader.getEcpm() >= 0 && (second == null || loader.getEcpm() > second.getEcpm())) {
                second = loader;
            }
        }
        // The winner learns the runner-up, and every other bidder, including failed ones, learns
        // the winner; then the winner is finished.
        winner.notifyBiddingResult(true, second);
        for (AdLoader loader : bidders) {
            if (loader != winner) {
                loader.notifyBiddingResult(false, winner);
            }
        }
        finish(winner);
    }

    /**
     * Gets every loader's result through its LoaderListener; both methods ignore answers after
     * destroy or once an ad was chosen, so a late loader cannot replace the winner.
     */
    private final AdLoader.LoadChain chain = new AdLoader.LoadChain() {
        @Override
        public void onLoaded(AdLoader loader) {
            if (destroyed || loadedLoader != null) {
                return;
            }
            // A bidder's success counts down the pending bids just as its failure does, and the
            // last answer of either kind settles the bidding.
            if (bidders.contains(loader)) {
                loadedBidders.add(loader);
                if (--pendingBids == 0) {
                    settleBidding();
                }
            } else if (waterfall.indexOf(loader) == waterfallIndex) {
                finish(loader);
            }
        }

        @Override
        public void onLoadNext(AdLoader loader) {
            if (destroyed || loadedLoader != null) {
                return;
            }
            // The loader's own error, when it has one, replaces the message that
            // LoaderListener.onAdFailed stored just before.
            if (loader.getLastError() != null) {
                lastError = loader.getLastError();
            }
            if (bidders.contains(loader)) {
                if (--pendingBids == 0) {
                    settleBidding();
                }
            } else if (waterfall.indexOf(loader) == waterfallIndex) {
                // Example: loader 0 fails, the index becomes 1 and loader 1 starts; when the last
                // loader fails, loadWaterfall calls fail.
                waterfallIndex++;
                loadWaterfall();
            }
        }
    };

    /**
     * loadedLoader is set before the caller hears onAdLoaded, so a caller that shows the ad inside
     * that callback finds it ready.
     */
    private void finish(AdLoader loader) {
        loading = false;
        loadedLoader = loader;
        loadedAt = System.currentTimeMillis();
        loader.onLoaded();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    private void fail() {
        loading = false;
        // Falls back to a message naming the position when no step stored an error, for example
        // when every source was skipped.
        String msg = lastError != null ? lastError : "no ad for position " + request.getAdPosition();
        Logger.info(TAG, msg);
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    public void show(Activity activity) {
        // Without a loaded ad, the caller hears onAdShowFailed.
        if (loadedLoader == null) {
            Logger.warn(TAG, "show of position " + request.getAdPosition() + " without a loaded ad");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        loadedLoader.show(activity);
    }

    public void show() {
        // Shows the ad in the activity the worker was built with.
        show(activity);
    }

    /** The page got the ad's material: reported as the loaded ad's fill. */
    public void trackMGet() {
        // Both track methods report nothing until a load has finished.
        if (loadedLoader != null) {
            AdStatsReporter.reportFillStart(loadedLoader.getStatisticsAdBean());
        }
    }

    /** The page prepares to show the ad's material: reported as the loaded ad's show start. */
    public void trackMPrepare() {
        if (loadedLoader != null) {
            AdStatsReporter.reportShowStart(loadedLoader.getStatisticsAdBean());
        }
    }

    public void destroy() {
        destroyed = true;
        loading = false;
        // A loader from the preload cache is in neither list, so reset would not destroy it; it is
        // destroyed here, then reset destroys the listed loaders and clears loadedLoader.
        if (loadedLoader != null && !bidders.contains(loadedLoader) && !waterfall.contains(loadedLoader)) {
            loadedLoader.destroy();
        }
        reset();
    }

    /** Hears one loader: its load goes to the worker, the shown ad's events to the caller's listener. */
    private class LoaderListener implements IAdListener2 {
        /**
         * Set after the loader is created; until then onAdLoaded and onAdFailed ignore calls.
         */
        AdLoader loader;
        /**
         * Set by onAdShowed; the click, close and reward delays are measured from it.
         */
        long shownAt;

        private IAdListener target() {
            // Returns the caller's listener only for the chosen loader, so events from losing
            // bidders or passed-over waterfall loaders go nowhere.
            return loader != null && loader == loadedLoader ? adListener : null;
        }

        @Override
        public void onAdLoaded() {
            if (loader != null) {
                chain.onLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loader != null) {
                // Stored before onLoadNext, which keeps it unless the loader reports an error of
                // its own.
                lastError = msg;
                chain.onLoadNext(loader);
            }
        }

        @Override
        public void onAdClicked() {
            if (loader == loadedLoader) {
                // Click delay from the show: shown at 4000 ms and clicked at 6500 ms gives 2500.
                loader.getStatisticsAdBean().setAdClickTake(System.currentTimeMillis() - shownAt);
                AdStatsReporter.reportClick(loader.getStatisticsAdBean());
                PendingInstall install = PendingInstall.create(loader.getStatisticsAdBean());
                if (install != null) {
                    PendingInstallManager.getInstance().add(install);
                }
            }
            IAdListener l = target();
            if (l != null) {
                l.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (loader == loadedLoader) {
                shownAt = System.currentTimeMillis();
                // Impression delay from finish: loaded at 1000 ms and shown at 4000 ms gives 3000.
                loader.getStatisticsAdBean().setAdImpressionTake(shownAt - loadedAt);
                AdStatsReporter.reportImpression(loader.getStatisticsAdBean(), loader.getSource().getSourceType(), 0, null);
                ReportManager.getInstance().report(loader);
            }
            IAdListener l = target();
            if (l != null) {
                l.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            IAdListener l = target();
            if (l != null) {
                l.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            IAdListener l = target();
            // A listener that is only an IAdListener gets the plain onAdShowFailed, without the
            // ErrorInfo.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdShowFailed(errorInfo);
            } else if (l != null) {
                l.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (loader == loadedLoader) {
                // Close delay, measured from the show time just like the click delay.
                loader.getStatisticsAdBean().setAdCloseTake(System.currentTimeMillis() - shownAt);
                AdStatsReporter.reportAdClose(loader.getStatisticsAdBean());
            }
            IAdListener l = target();
            if (l != null) {
                l.onAdClosed();
            }
        }

        @Override
        public void onSkippedVideo() {
            IAdListener l = target();
            if (l != null) {
                l.onSkippedVideo();
            }
        }

        @Override
        public void onVideoFinish() {
            IAdListener l = target();
            if (l != null) {
                l.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (loader == loadedLoader) {
                // Reward delay, measured from the show time.
                loader.getStatisticsAdBean().setAdRewardTake(System.currentTimeMillis() - shownAt);
                AdStatsReporter.reportRewardVideo(loader.getStatisticsAdBean());
            }
            IAdListener l = target();
            if (l != null) {
                l.onStimulateSuccess();
            }
        }

        @Override
        public void onRewardFinish() {
            IAdListener l = target();
            if (l != null) {
                l.onRewardFinish();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo extraReward) {
            IAdListener l = target();
            // The extra reward reaches only IAdListener2 listeners; a plain IAdListener hears
            // nothing.
            if (l instanceof IAdListener2) {
                ((IAdListener2) l).onAdExtraReward(extraReward);
            }
        }
    }
}
