/*
 * Part of the stand-in for the app's backend (BackendServer): the host's root. Requests whose path is the app's
 * hidden text ("" here) arrive here; each is answered by what it carries (the field names of the Java bean its
 * body is built from), else 404.
 */
package com.syvetor.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class RootRequestHandler implements HttpHandler {
    private final BackendServer server;

    RootRequestHandler(BackendServer server) {
        this.server = server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        server.record(new RecordedRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1), body));
        AdBackendHandler ads = server.handler(AdBackendHandler.class);
        if (ads == null || !ads.handleByBody(exchange, body)) {
            AdBackendHandler.answer(exchange, 404, "{}");
        }
    }
}
