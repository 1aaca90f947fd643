/*
 * Part of the stand-in for the app's backend (BackendServer): the batches of cached statistics events
 * (StatCacheNetController).
 */
package com.syvetor.backend;

import org.json.JSONObject;

public class StatBatchHandler extends JsonHandler {

    @Override
    public String path() {
        return "api/stat/batch";
    }

    @Override
    protected Object data(JSONObject request) {
        return null;
    }
}
