// Stand-in for the GDT (Tencent Ads) SDK's ad manager (GDTAdSdk.getGDTAdManger()): the buyer id a media server sends
// with its server-side bid request.
package com.qq.e.comm.managers;

import java.util.Map;
import java.util.UUID;

public class GDTAdManager {
    private String buyerId;

    GDTAdManager() {
    }

    /** The buyer id names this install to the bidding server; it stays the same for the process. */
    public synchronized String getBuyerId(Map<String, Object> extras) {
        if (buyerId == null) {
            buyerId = UUID.randomUUID().toString().replace("-", "");
        }
        return buyerId;
    }
}
