/*
 * Part of the stand-in for the app's backend (BackendServer): the records of the user's actions at the start
 * (privacy agreement steps).
 */
package com.syvetor.backend;

import org.json.JSONObject;

public class ActionRecordHandler extends JsonHandler {

    @Override
    public String path() {
        return "api/action/record";
    }

    @Override
    protected Object data(JSONObject request) throws Exception {
        request.getInt("type");
        return null;
    }
}
