/*
 * Part of the stand-in for the app's backend (BackendServer): the version stage the app reports
 * (VersionManager); it keeps the highest one.
 */
package com.syvetor.backend;

import org.json.JSONObject;

public class VersionStageHandler extends JsonHandler {
    private Integer stage;

    @Override
    public String path() {
        return "api/version/stage";
    }

    public synchronized Integer getStage() {
        return stage;
    }

    @Override
    protected synchronized Object data(JSONObject request) throws Exception {
        int version = request.getInt("version");
        if (stage == null || version > stage) {
            stage = version;
        }
        return new JSONObject().put("version", stage);
    }
}
