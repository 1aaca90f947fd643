/*
 * Part of the stand-in for the app's backend (BackendServer): the launch eCPM reports (EcpmManager).
 */
package com.syvetor.backend;

import org.json.JSONObject;

public class EcpmReportHandler extends JsonHandler {

    @Override
    public String path() {
        return "api/ecpm/report";
    }

    @Override
    protected Object data(JSONObject request) {
        return null;
    }
}
