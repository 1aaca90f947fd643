package com.syvetor.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.base.net.NetUtil;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

/** The statistics backend stand-in on a local port, for one test. */
public final class StatsBackend implements AutoCloseable {

    public final StatsBackendHandler handler = new StatsBackendHandler();
    public final AdBackendHandler ads = new AdBackendHandler();
    private final HttpServer server;

    /** Also sets up what the statistics read of the app: the ad layer's context, MMKV, the app's scene-ad service
     * (with the events the server holds back from upload). */
    public StatsBackend(Application app, String... heldBackEvents) throws Exception {
        AdContextHolder.init(app, new SceneAdParams());
        MMKV.initialize(app);
        ServiceLocator.register(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public Application getApplication() {
                return app;
            }

            @Override
            public List<String> getFilterUploadEventList() {
                return Arrays.asList(heldBackEvents);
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
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : StatsBackendHandler.PATHS) {
            server.createContext(path, handler);
        }
        for (String path : AdBackendHandler.PATHS) {
            server.createContext(path, ads);
        }
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        ads.setHost(host);
        System.setProperty(NetUtil.HOST_SETTING, host);
        resetStatistics();
    }

    /** The statistics singletons of an earlier test hold that test's application: drops them. */
    private static void resetStatistics() throws Exception {
        for (String[] field : new String[][]{{"unnamed.StatisticsManager", "instance"},
                {"com.telmeno.core.adcore.ad.controller.AdController", "instance"},
                {"com.telmeno.core.statistics.cache.repository.StatCacheRepository", "database"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Waits (running the main looper) until the path has received count requests, and returns them. */
    public List<StatsBackendHandler.Received> await(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (handler.get(path).size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return handler.get(path);
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(NetUtil.HOST_SETTING);
    }
}
