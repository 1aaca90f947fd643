/*
 * Part of the stand-in for the app's backend (BackendServer): the click report of a Hudong ad (its
 * clickCallbackUrl), recorded as every request is.
 */
package com.syvetor.backend;

import org.json.JSONObject;

public class HudongClickHandler extends JsonHandler {

    @Override
    public String path() {
        return "api/hudong/click";
    }

    @Override
    protected Object data(JSONObject request) {
        return null;
    }
}
