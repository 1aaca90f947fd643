package com.telmeno.core.support.commonsdk.aliapi;

import android.text.TextUtils;

import java.util.Map;

/**
 * An Alipay authorization's answer (the map AuthTask.authV2 returns): a() its resultStatus, e() the
 * result_code of its result, g() the alipay_open_id and b() the user_id it authorized.
 */
public class a {
    /** resultStatus of an authorization the user completed */
    public static final String STATUS_SUCCESS = "9000";
    /** resultStatus of an authorization the user cancelled */
    public static final String STATUS_CANCEL = "6001";
    /** resultStatus of a failed authorization */
    public static final String STATUS_FAIL = "4000";
    /** result_code of a granted authorization */
    public static final String CODE_SUCCESS = "200";
    /** result_code of an authorization the account may not give */
    public static final String CODE_ERROR = "1005";

    private String resultStatus;
    private String result;
    private String resultCode;
    private String openId;
    private String userId;

    public a(Map<String, String> rawResult, boolean removeBrackets) {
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
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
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

    public String a() {
        return resultStatus;
    }

    public String b() {
        return userId;
    }

    public String e() {
        return resultCode;
    }

    public String g() {
        return openId;
    }
}
