/*
 * Part of the stand-in for the app's backend (BackendServer): the file server that ad and update APKs are
 * downloaded from. GET download/<name> answers an APK-sized body of the name's own bytes, whole or from the
 * asked byte range (206 with Content-Range, as resumed downloads ask), with an ETag; the body goes out in
 * chunks a few milliseconds apart, so that a download is still under way when it is paused.
 */
package com.syvetor.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class DownloadFileHandler extends BackendHandler {
    public static final int FILE_SIZE = 256 * 1024;
    private static final int CHUNK = 8 * 1024;
    private static final long CHUNK_DELAY_MS = 20;

    private BackendServer server;

    @Override
    void attach(BackendServer server) {
        super.attach(server);
        this.server = server;
    }

    @Override
    public String path() {
        return "download";
    }

    @Override
    protected String contentType() {
        return "application/vnd.android.package-archive";
    }

    @Override
    protected String answer(String method, String body) {
        throw new UnsupportedOperationException("binary answer");
    }

    /** the bytes served for a file name */
    public static byte[] content(String name) {
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[FILE_SIZE];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (seed[i % seed.length] + i / seed.length);
        }
        return bytes;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String range = exchange.getRequestHeaders().getFirst("Range");
        server.record(new RecordedRequest(exchange.getRequestMethod(), path(), range == null ? "" : range));
        byte[] bytes = content(name);
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            String start = range.substring("bytes=".length(), range.indexOf('-'));
            from = Math.min(Integer.parseInt(start.trim()), bytes.length);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType());
        exchange.getResponseHeaders().set("ETag", "\"" + name + "-" + bytes.length + "\"");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            exchange.sendResponseHeaders(206, bytes.length - from);
        } else {
            exchange.sendResponseHeaders(200, bytes.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = from; i < bytes.length; i += CHUNK) {
                out.write(bytes, i, Math.min(CHUNK, bytes.length - i));
                out.flush();
                try {
                    Thread.sleep(CHUNK_DELAY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        } catch (IOException e) {
            // the client paused or went away mid-file
        }
    }
}
