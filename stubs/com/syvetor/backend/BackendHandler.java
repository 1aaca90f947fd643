/*
 * Part of the stand-in for the app's backend (BackendServer): an endpoint. It reads the request, records it
 * and writes the answer that answer() gives.
 */
package com.syvetor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class BackendHandler implements HttpHandler {
    private BackendServer server;

    void attach(BackendServer server) {
        this.server = server;
    }

    /** the path served, without the leading "/" */
    public abstract String path();

    /** the content type of the answer */
    protected abstract String contentType();

    /** the answer's body for a request's body */
    protected abstract String answer(String method, String body) throws Exception;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        server.record(new RecordedRequest(exchange.getRequestMethod(), path(), body));
        int status = 200;
        String answer;
        try {
            answer = answer(exchange.getRequestMethod(), body);
        } catch (Exception e) {
            status = 400;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType());
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

}
