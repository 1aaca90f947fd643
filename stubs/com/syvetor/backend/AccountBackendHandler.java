/*
 * Part of the stand-in for the app's backend (BackendServer): the account endpoints under api/account/.
 * It keeps the signed-in user's profile (profile/) and the Alipay authorization request it signs for a device
 * (alipay/auth/<deviceId>), answering in the app's envelope {"msg":{"status":1,"errcode":0},"data":...}.
 */
package com.syvetor.backend;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.syvetor.base.utils.CompressUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class AccountBackendHandler extends BackendHandler {
    private static final String PATH = "api/account/";

    private final ThreadLocal<String> endpoint = new ThreadLocal<>();
    private JSONObject profile = new JSONObject();
    private String alipayAppId = "2021000000000000";

    @Override
    public String path() {
        return PATH;
    }

    @Override
    protected String contentType() {
        return "application/json; charset=utf-8";
    }

    /** the profile the backend keeps for the signed-in user: {id, name, url, icon, extra, flag, content} */
    public synchronized void setProfile(JSONObject profile) {
        this.profile = profile;
    }

    /** the Alipay app the authorization requests are signed for */
    public synchronized void setAlipayAppId(String appId) {
        this.alipayAppId = appId;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        endpoint.set(exchange.getRequestURI().getPath().substring(1 + PATH.length()));
        super.handle(exchange);
    }

    @Override
    protected synchronized String answer(String method, String body) throws Exception {
        String name = endpoint.get();
        Object data;
        if (name.startsWith("profile/")) {
            data = profile;
        } else if (name.startsWith("alipay/auth/")) {
            String deviceId = name.substring("alipay/auth/".length());
            String authInfo = "apiname=com.alipay.account.auth&app_id=" + alipayAppId
                    + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=" + deviceId;
            byte[] packed = CompressUtils.compress(authInfo.getBytes(StandardCharsets.UTF_8), 3);
            data = new JSONObject().put("authInfo", Base64.encodeToString(packed, Base64.NO_WRAP));
        } else {
            return envelope(0, 404, null).toString();
        }
        return envelope(1, 0, data).toString();
    }

    private static JSONObject envelope(int status, int errcode, Object data) throws Exception {
        JSONObject answer = new JSONObject();
        answer.put("msg", new JSONObject().put("status", status).put("errcode", errcode));
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }
}
