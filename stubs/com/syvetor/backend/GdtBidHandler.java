/*
 * Part of the stand-in for the app's backend (BackendServer): the server-to-server bid of GDT placements
 * (AdBidClient's OpenRTB-like request). A placement with a bid set answers the token its ad is loaded from,
 * the price in cents and the win and loss notice URLs (taken by AdBackendHandler's notices); others no bid.
 */
package com.syvetor.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GdtBidHandler extends BackendHandler {

    private final Map<String, Integer> bids = new ConcurrentHashMap<>();
    private BackendServer server;

    @Override
    void attach(BackendServer server) {
        super.attach(server);
        this.server = server;
    }

    @Override
    public String path() {
        return "api/ad/gdt/bid";
    }

    @Override
    protected String contentType() {
        return "application/json; charset=utf-8";
    }

    /** Sets what the GDT placement bids, in cents per thousand shows. */
    public void putBid(String posId, int cents) {
        bids.put(posId, cents);
    }

    @Override
    protected String answer(String method, String body) throws Exception {
        JSONObject request = new JSONObject(body);
        JSONArray imps = request.optJSONArray("imp");
        String posId = imps != null && imps.length() > 0 ? imps.getJSONObject(0).optString("tagid") : "";
        Integer price = bids.get(posId);
        String buyerId = request.optJSONObject("ext") != null ? request.getJSONObject("ext").optString("buyer_id") : "";
        if (price == null || buyerId.isEmpty()) {
            return new JSONObject().put("nbr", "2").toString();
        }
        String notice = server.getBaseUrl() + "api/ad/notice/%s?posId=" + posId + "&price=${AUCTION_PRICE}";
        JSONObject bid = new JSONObject()
                .put("price", String.valueOf(price))
                .put("nurl", String.format(notice, "win"))
                .put("lurl", String.format(notice, "loss") + "&reason=${AUCTION_LOSS}&winner=${AUCTION_BIDDER}");
        return new JSONObject()
                .put("token", "gdt-" + posId + "-" + System.nanoTime())
                .put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))))
                .toString();
    }
}
