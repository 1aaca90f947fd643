// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAdManager: creates ad loaders and the bidding
// token a media server sends with its server-side bid request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The token describes the request (code id, template or not, ad type) for the bidding server. */
    public String getBiddingToken(AdSlot slot, boolean isExpress, int adType) {
        try {
            JSONObject token = new JSONObject()
                    .put("code_id", slot.getCodeId())
                    .put("express", isExpress)
                    .put("ad_type", adType)
                    .put("nonce", UUID.randomUUID().toString());
            return Base64.encodeToString(token.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            return null;
        }
    }
}
