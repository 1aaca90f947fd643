package com.syvetor.backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import unnamed.LoggingAdListener;

/** The backend stand-in for one statistics test, with what the statistics read of the app set up. */
public final class StatsBackend implements AutoCloseable {

    public final BackendServer server;
    /** the app's scene-ad service before a test replaced it: given back on close */
    private final IModuleSceneAdService previousModule = ServiceLocator.get(IModuleSceneAdService.class);

    /** Sets up the app's scene-ad service (with the events the server holds back from upload), starts the backend
     * stand-in and points the app's device activation at it. */
    public StatsBackend(Application app, String... heldBackEvents) throws Exception {
        ServiceLocator.register(IModuleSceneAdService.class, new SceneAdServiceForTest(app, heldBackEvents));
        resetStatistics();
        server = BackendServer.start();
        AdContextHolder.getParams().setNetHost(server.getBaseUrl());
    }

    /** The app's scene-ad service, with the events the server holds back from upload. */
    private static final class SceneAdServiceForTest implements IModuleSceneAdService {
        private final Application app;
        private final String[] heldBack;

        SceneAdServiceForTest(Application app, String[] heldBack) {
            this.app = app;
            this.heldBack = heldBack;
        }

        @Override
        public Application getApplication() {
            return app;
        }

        @Override
        public List<String> getFilterUploadEventList() {
            return Arrays.asList(heldBack);
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public boolean isOnlyPreInit() {
            return false;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public String getPrdId() {
            return "";
        }
    }

    /** The statistics singletons of an earlier test hold that test's application: drops them. */
    private static void resetStatistics() throws Exception {
        for (String[] field : new String[][]{{"unnamed.StatisticsManager", "instance"},
                {"com.telmeno.core.adcore.ad.controller.AdController", "instance"},
                {"com.telmeno.core.statistics.cache.repository.StatCacheRepository", "database"},
                {"unnamed.AlarmSchedulerRegistry", "instance"}, {"unnamed.ReportHeartbeat", "scheduler"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Waits (running the main looper) until the path has received count requests, and returns them. */
    public List<RecordedRequest> await(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (server.requests(path).size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return server.requests(path);
    }

    /** an AdWorker of the position, loaded: the main looper runs until the ad is there */
    public static AdWorker loadAd(Activity activity, String position) throws InterruptedException {
        boolean[] loaded = new boolean[1];
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), new AdWorkerParams(),
                new LoggingAdListener() {
                    @Override
                    public void onAdLoaded() {
                        loaded[0] = true;
                    }
                });
        worker.load();
        for (int i = 0; i < 2000 && !loaded[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(position + " loaded", loaded[0]);
        return worker;
    }

    @Override
    public void close() {
        server.stop();
        if (previousModule != null) {
            ServiceLocator.register(IModuleSceneAdService.class, previousModule);
        }
    }
}
