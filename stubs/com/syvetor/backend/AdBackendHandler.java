/*
 * Part of the stand-in for the app's backend (BackendServer): the ad endpoints under api/ad/ - position
 * configs, the Kuaishou, GDT and server-to-server bids, the bidding win/loss notices (kept in memory) and
 * the ad statistics events (recorded by the server).
 */
package com.syvetor.backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdBackendHandler extends BackendHandler {

    private final Map<String, String> positions = new ConcurrentHashMap<>();
    private final Map<String, Integer> ksBids = new ConcurrentHashMap<>();
    private final Map<String, Double> s2sBids = new ConcurrentHashMap<>();
    private final Map<String, Integer> gdtBids = new ConcurrentHashMap<>();
    private final List<String> notices = Collections.synchronizedList(new ArrayList<>());
    private BackendServer server;

    @Override
    void attach(BackendServer server) {
        super.attach(server);
        this.server = server;
    }

    @Override
    public String path() {
        return "api/ad";
    }

    @Override
    protected String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected String answer(String method, String body) {
        throw new UnsupportedOperationException("answered in handle()");
    }

    /** Sets the config of a position: {"adConfig":[{sourceType, appId, adId, adType, property, ecpm}, ...]}. */
    public void putPosition(String positionId, String configJson) {
        positions.put(positionId, configJson);
    }

    /** Sets what the Kuaishou placement bids, in cents per thousand shows. */
    public void putKsBid(String posId, int ecpmCents) {
        ksBids.put(posId, ecpmCents);
    }

    /** Sets what a placement bids in the server-to-server bidding, in yuan per thousand shows. */
    public void putS2sBid(String positionId, double price) {
        s2sBids.put(positionId, price);
    }

    /** Sets what a GDT placement bids in the backend's GDT bidding, in cents per thousand shows. */
    public void putGdtBid(String posId, int priceCents) {
        gdtBids.put(posId, priceCents);
    }

    /** The win and loss notices received, as "win posId price" / "loss posId price". */
    public List<String> getNotices() {
        synchronized (notices) {
            return new ArrayList<>(notices);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        server.record(new RecordedRequest(exchange.getRequestMethod(), path.substring(1), body));
        String host = server.getBaseUrl().replaceAll("/+$", "");
        try {
            if (path.equals("/api/ad/position/config")) {
                String config = positions.get(String.valueOf(query.get("positionId")));
                if (config == null) {
                    answer(exchange, 404, "{\"msg\":\"unknown position\"}");
                } else {
                    JSONObject json = new JSONObject(config);
                    json.put("positionId", query.get("positionId"));
                    answer(exchange, 200, json.toString());
                }
            } else if (path.equals("/api/ad/s2s/bid")) {
                answer(exchange, 200, s2sBid(new JSONObject(body), host).toString());
            } else if (path.equals("/api/ad/statistics/record")) {
                answer(exchange, 200, "{}");
            } else if (path.startsWith("/api/ad/notice/")) {
                notices.add(path.substring("/api/ad/notice/".length()) + " " + query.get("posId") + " " + query.get("price"));
                answer(exchange, 200, "{}");
            } else {
                answer(exchange, 404, "{}");
            }
        } catch (Exception e) {
            answer(exchange, 500, "{\"msg\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    /** Answers a request the app sends to the host's root (its path is hidden text, "" here) by what its body carries. */
    boolean handleByBody(HttpExchange exchange, String body) throws IOException {
        String host = server.getBaseUrl().replaceAll("/+$", "");
        try {
            JSONObject request = new JSONObject(body);
            if (request.has("sdkToken") && request.has("adImpInfo")) {
                answer(exchange, 200, ksBid(request, host).toString());
                return true;
            } else if (request.has("imp") && request.has("app")) {
                answer(exchange, 200, gdtBid(request, host).toString());
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    private JSONObject ksBid(JSONObject request, String host) throws Exception {
        JSONArray bids = new JSONArray();
        JSONArray imps = request.optJSONArray("adImpInfo");
        String token = request.optString("sdkToken");
        for (int i = 0; imps != null && i < imps.length() && !token.isEmpty(); i++) {
            String posId = imps.getJSONObject(i).optString("posId");
            Integer ecpm = ksBids.get(posId);
            if (ecpm != null) {
                bids.put(new JSONObject()
                        .put("ecpm", String.valueOf(ecpm))
                        .put("bidEcpm", String.valueOf(ecpm))
                        .put("creativeId", posId + "-1")
                        .put("winNoticeUrl", host + "/api/ad/notice/win?posId=" + posId + "&price=${AUCTION_PRICE}"));
            }
        }
        JSONObject origin = new JSONObject().put("result", bids.length() > 0 ? "1" : "0").put("adBids", bids);
        return new JSONObject().put("requestId", String.valueOf(System.nanoTime())).put("ksOriginResponse", origin);
    }

    private JSONObject s2sBid(JSONObject request, String host) throws Exception {
        String positionId = request.optString("positionId");
        Double price = s2sBids.get(positionId);
        if (price == null || request.optString("token").isEmpty()) {
            return new JSONObject().put("statusCode", "204").put("desc", "no bid");
        }
        String notice = host + "/api/ad/notice/%s?posId=" + positionId + "&price=${AUCTION_PRICE}";
        return new JSONObject()
                .put("adm", "adm-" + positionId + "-" + System.nanoTime())
                .put("price", String.valueOf(price))
                .put("winNoticeUrl", new JSONArray().put(String.format(notice, "win").replace("${AUCTION_PRICE}", String.valueOf(price))))
                .put("lossNoticeUrl", new JSONArray().put(String.format(notice, "loss")))
                .put("statusCode", "200");
    }

    /** An OpenRTB-style answer: the bid of the first impression's placement, or the no-bid reason. */
    private JSONObject gdtBid(JSONObject request, String host) throws Exception {
        JSONArray imps = request.optJSONArray("imp");
        String posId = imps != null && imps.length() > 0 ? imps.getJSONObject(0).optString("tagid") : "";
        Integer price = gdtBids.get(posId);
        if (price == null) {
            return new JSONObject().put("nbr", "2");
        }
        String notice = host + "/api/ad/notice/%s?posId=" + posId + "&price=${AUCTION_PRICE}";
        JSONObject bid = new JSONObject()
                .put("price", String.valueOf(price))
                .put("nurl", String.format(notice, "win"))
                .put("lurl", String.format(notice, "loss"));
        return new JSONObject()
                .put("token", "gdt-" + posId + "-" + System.nanoTime())
                .put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))));
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
