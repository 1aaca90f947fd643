/*
 * Splits the result string on "&" into key=value pairs and keeps result_code, alipay_open_id and
 * user_id. It can strip one pair of surrounding double quotes from each value. With a null map or
 * an empty result, the fields not reached stay null.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * An Alipay authorization's answer (the map AuthTask.authV2 returns): its resultStatus, the result_code of
 * its result, the alipay_open_id and the user_id it authorized.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;
    private String openId;
    private String userId;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or with an empty key are skipped. A value may itself contain '=',
            // since only the first one splits the pair.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // For example, with removeBrackets true, user_id="123" yields 123. A lone quote is
            // kept, because the value must be at least two characters long.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("alipay_open_id".equals(key)) {
                openId = value;
            } else if ("user_id".equals(key)) {
                userId = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAlipayOpenId() {
        return openId;
    }
}
