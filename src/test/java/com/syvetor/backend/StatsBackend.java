package com.syvetor.backend;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.base.net.NetUtil;

import java.net.InetSocketAddress;
import java.util.List;

/** The statistics backend stand-in on a local port, for one test. */
public final class StatsBackend implements AutoCloseable {

    public final StatsBackendHandler handler = new StatsBackendHandler();
    private final HttpServer server;

    public StatsBackend() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String path : StatsBackendHandler.PATHS) {
            server.createContext(path, handler);
        }
        server.start();
        System.setProperty(NetUtil.HOST_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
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
