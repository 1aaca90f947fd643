/*
 * Part of the stand-in for the app's backend (BackendServer): the account endpoints under api/account/.
 * It keeps the signed-in user's profile (profile/) and the Alipay authorization request it signs for a device
 * (alipay/auth/<deviceId>), answering in the app's envelope {"msg":{"status":1,"errcode":0},"data":...}; and
 * the user's coins (coin/...): each kind's balance as the coin operations the app sends change it (AES body
 * {type: 1 add, 2 deduct; coin; coinKey}; a deduction beyond the balance is refused), the kinds of coin it
 * keeps, a kind's balance and the list of its operations, answered as {"data":...}.
 */
package com.syvetor.backend;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.syvetor.base.utils.CompressUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AccountBackendHandler extends BackendHandler {
    private static final String PATH = "api/account/";

    private final ThreadLocal<String> endpoint = new ThreadLocal<>();
    private JSONObject profile = new JSONObject();
    private String alipayAppId = "2021000000000000";
    private final Map<String, Double> balances = new HashMap<>();
    private final Map<String, JSONArray> operations = new HashMap<>();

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
        } else if (name.startsWith("coin/")) {
            return coin(name.substring("coin/".length()), new JSONObject(body)).toString();
        } else {
            return envelope(0, 404, null).toString();
        }
        return envelope(1, 0, data).toString();
    }

    private JSONObject coin(String operation, JSONObject request) throws Exception {
        if (operation.equals("operate")) {
            JSONObject op = new JSONObject(decrypt(request.getString("data")));
            String coinKey = op.getString("coinKey");
            double amount = op.getDouble("coin");
            double balance = balances.getOrDefault(coinKey, 0d);
            int type = op.getInt("type");
            if (type == 2 && amount > balance) {
                throw new IllegalArgumentException("balance " + balance + " is less than " + amount);
            }
            balance += type == 2 ? -amount : amount;
            balances.put(coinKey, balance);
            operations.computeIfAbsent(coinKey, k -> new JSONArray()).put(op);
            return new JSONObject()
                    .put("data", new JSONObject().put("coinKey", coinKey).put("coin", amount))
                    .put("userCoin", new JSONObject().put("coinKey", coinKey).put("coin", balance));
        } else if (operation.equals("user")) {
            String coinKey = request.getString("coinKey");
            return new JSONObject().put("data",
                    new JSONObject().put("coinKey", coinKey).put("coin", balances.getOrDefault(coinKey, 0d)));
        } else if (operation.equals("configs")) {
            JSONArray configs = new JSONArray();
            int id = 1;
            for (String coinKey : balances.keySet()) {
                configs.put(new JSONObject().put("id", id++).put("coinKey", coinKey).put("name", coinKey));
            }
            return new JSONObject().put("data", configs);
        } else if (operation.equals("list")) {
            return new JSONObject().put("data", operations.getOrDefault(request.getString("coinKey"), new JSONArray()));
        }
        throw new IllegalArgumentException("no coin operation " + operation);
    }

    /** the app's AES body (AESUtils: CBC, key and IV the MD5 of the product code) */
    private static String decrypt(String base64) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(com.syvetor.vipgift.AppConfig.productCode.getBytes(StandardCharsets.UTF_8));
        byte[] key = Arrays.copyOfRange(digest, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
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
