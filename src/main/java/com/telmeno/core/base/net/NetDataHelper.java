package com.telmeno.core.base.net;

import org.json.JSONObject;

/**
 * Reads the payload out of a backend answer.
 */
public final class NetDataHelper {

    private NetDataHelper() {
    }

    /** The answer's "data" object when it wraps one, else the answer itself. */
    public static JSONObject process(JSONObject answer) {
        if (answer == null) {
            return null;
        }
        JSONObject data = answer.optJSONObject("data");
        return data != null ? data : answer;
    }
}
