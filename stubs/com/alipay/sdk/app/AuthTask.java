/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (authorization login). authV2 answers in the
 * SDK's result form ({resultStatus, result, memo}) as a user who cancels (6001), unless a test's own call
 * to setNextAuthorization made the user authorize the next request: then 9000 with the auth code, user id
 * and open id given there, and the app_id, scope and target_id of the request's authInfo. An empty authInfo
 * is a parameter error (4001), as in the SDK.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthTask {
    private static String[] nextAuthorization;

    public AuthTask(Activity activity) {
    }

    /** Test hook: the user authorizes the next request with these values (openId may be null). */
    public static synchronized void setNextAuthorization(String authCode, String userId, String openId) {
        nextAuthorization = new String[]{authCode, userId, openId};
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String[] authorization;
        synchronized (AuthTask.class) {
            authorization = nextAuthorization;
            nextAuthorization = null;
        }
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(authInfo)) {
            result.put("resultStatus", "4001");
            result.put("memo", "parameter error");
            result.put("result", "");
        } else if (authorization == null) {
            result.put("resultStatus", "6001");
            result.put("memo", "user cancelled");
            result.put("result", "");
        } else {
            Map<String, String> request = parse(authInfo);
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("success", "true");
            answer.put("result_code", "200");
            answer.put("app_id", request.get("app_id"));
            answer.put("auth_code", authorization[0]);
            answer.put("scope", request.get("scope"));
            answer.put("alipay_open_id", authorization[2]);
            answer.put("user_id", authorization[1]);
            answer.put("target_id", request.get("target_id"));
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : answer.entrySet()) {
                if (e.getValue() != null) {
                    sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                }
            }
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", sb.toString());
        }
        return result;
    }

    private static Map<String, String> parse(String authInfo) {
        Map<String, String> params = new HashMap<>();
        for (String pair : authInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
