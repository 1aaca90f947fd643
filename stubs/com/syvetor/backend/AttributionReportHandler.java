/*
 * Part of the stand-in for the app's backend (BackendServer): the device's attribution values by strategy
 * type (ThemeDBManager: revenue, eCPM, show and click counts).
 */
package com.syvetor.backend;

import org.json.JSONObject;

public class AttributionReportHandler extends JsonHandler {

    @Override
    public String path() {
        return "api/stat/attribution";
    }

    @Override
    protected Object data(JSONObject request) {
        return null;
    }
}
