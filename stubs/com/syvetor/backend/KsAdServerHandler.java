/*
 * Part of the stand-in for the app's backend (BackendServer): the Kuaishou ad server that the Kuaishou SDK
 * stand-in asks for the ads of a placement (kwad/ad?posId=..), with its inventory kept in memory.
 */
package com.syvetor.backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KsAdServerHandler extends BackendHandler {

    private final Map<String, List<String>> ads = new ConcurrentHashMap<>();

    @Override
    public String path() {
        return "kwad";
    }

    @Override
    protected String contentType() {
        return "application/json; charset=utf-8";
    }

    /** Adds an ad to a placement's inventory: {title, description, appName, images, ecpm, videoDuration, ...}. */
    public void putAd(String posId, String adJson) {
        ads.computeIfAbsent(posId, k -> Collections.synchronizedList(new ArrayList<>())).add(adJson);
    }

    @Override
    protected String answer(String method, String body) {
        throw new UnsupportedOperationException("answered in handle()");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = AdBackendHandler.parseQuery(exchange.getRequestURI().getRawQuery());
        JSONArray array = new JSONArray();
        try {
            List<String> list = ads.getOrDefault(String.valueOf(query.get("posId")), Collections.emptyList());
            synchronized (list) {
                for (String ad : list) {
                    array.put(new JSONObject(ad));
                }
            }
            AdBackendHandler.answer(exchange, 200, new JSONObject().put("ads", array).toString());
        } catch (Exception e) {
            AdBackendHandler.answer(exchange, 500, "{}");
        }
    }
}
