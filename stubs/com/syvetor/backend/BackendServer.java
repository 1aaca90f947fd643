/*
 * Stand-in for the app's backend (which can't be had here): a small HTTP server on 127.0.0.1 with a free
 * port, answering the requests of the app's jobs. Each endpoint is a JsonHandler (or PageHandler) class,
 * registered with one line in registerHandlers(). start() points the app at it through HostSettings'
 * system property; every request is recorded for whoever started the server (start command, tests).
 */
package com.syvetor.backend;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.HostSettings;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

public class BackendServer {
    private final HttpServer server;
    private final List<BackendHandler> handlers = new ArrayList<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        registerHandlers();
    }

    /** the app's endpoints: one line each */
    private void registerHandlers() {
        register(new DeviceActivateHandler());
        register(new VersionStageHandler());
        register(new ActionRecordHandler());
        register(new EcpmReportHandler());
        register(new MainPageHandler());
        register(new AdBackendHandler());
        register(new KsAdServerHandler());
        register(new StatBatchHandler());
        register(new AttributionReportHandler());
        register(new HudongAdHandler());
        register(new DownloadFileHandler());
        server.createContext("/", new RootRequestHandler(this));
    }

    /** Starts a server and points the app's base URL at it. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        System.setProperty(HostSettings.PROPERTY_HOST, backend.getBaseUrl());
        return backend;
    }

    public void register(BackendHandler handler) {
        handler.attach(this);
        handlers.add(handler);
        server.createContext("/" + handler.path(), handler);
    }

    public String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    @SuppressWarnings("unchecked")
    public <T extends BackendHandler> T handler(Class<T> type) {
        for (BackendHandler handler : handlers) {
            if (type.isInstance(handler)) {
                return (T) handler;
            }
        }
        return null;
    }

    synchronized void record(RecordedRequest request) {
        requests.add(request);
    }

    /** the requests received on a path (without the leading "/"), oldest first */
    public synchronized List<RecordedRequest> requests(String path) {
        List<RecordedRequest> result = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (request.path.equals(path)) {
                result.add(request);
            }
        }
        return result;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(HostSettings.PROPERTY_HOST);
    }
}
