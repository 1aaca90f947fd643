/*
 * Part of the stand-in for the app's backend (BackendServer): the Hudong (interactive) ad of the app's ad
 * source (HudongAdManager.loadAd), answered as the ad itself: its label, image, the jump protocol its click
 * opens and the URL the click is reported to (HudongClickHandler). No ad set: an empty answer.
 */
package com.syvetor.backend;

import org.json.JSONObject;

public class HudongAdHandler extends BackendHandler {
    private BackendServer server;
    private JSONObject ad;

    @Override
    void attach(BackendServer server) {
        super.attach(server);
        this.server = server;
        server.register(new HudongClickHandler());
    }

    /** the ad served from now on */
    public synchronized void setAd(String label, String image, String jumpProtocol) throws Exception {
        ad = new JSONObject().put("label", label).put("image", image).put("jumpProtocol", jumpProtocol);
    }

    @Override
    public String path() {
        return "api/hudong/ad";
    }

    @Override
    protected String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected synchronized String answer(String method, String body) throws Exception {
        if (ad == null) {
            return "{}";
        }
        JSONObject answer = new JSONObject(ad.toString());
        answer.put("clickCallbackUrl", server.getBaseUrl() + new HudongClickHandler().path());
        return answer.toString();
    }
}
