/*
 * Part of the stand-in for the app's backend (BackendServer): a JSON endpoint answering
 * {"code": 200, "msg": "ok", "data": ...} for a JSON request.
 */
package com.syvetor.backend;

import org.json.JSONObject;

public abstract class JsonHandler extends BackendHandler {

    @Override
    protected String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected String answer(String method, String body) throws Exception {
        JSONObject request = body == null || body.isEmpty() ? new JSONObject() : new JSONObject(body);
        JSONObject answer = new JSONObject();
        answer.put("code", 200);
        answer.put("msg", "ok");
        Object data = data(request);
        if (data != null) {
            answer.put("data", data);
        }
        return answer.toString();
    }

    /** the answer's data for the request (null for none) */
    protected abstract Object data(JSONObject request) throws Exception;
}
