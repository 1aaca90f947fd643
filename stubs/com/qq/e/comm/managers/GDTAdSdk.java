// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.comm.managers.GDTAdSdk: the entry to its ad manager, and the eCPM its
// ad server gives each position's ads.
package com.qq.e.comm.managers;

import java.util.HashMap;
import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager AD_MANAGER = new GDTAdManager();
    private static final Map<String, Integer> POSITION_ECPM = new HashMap<>();

    private GDTAdSdk() {
    }

    public static GDTAdManager getGDTAdManger() {
        return AD_MANAGER;
    }

    /**
     * Stand-in only: sets the eCPM (cents) the ad server prices the position's ads at, as its bidding setup on the GDT
     * platform would; -1 (as for a position that is not set) is a position without bidding.
     */
    public static synchronized void setPositionEcpm(String posId, int ecpm) {
        POSITION_ECPM.put(posId, ecpm);
    }

    public static synchronized int getPositionEcpm(String posId) {
        Integer ecpm = POSITION_ECPM.get(posId);
        return ecpm == null ? -1 : ecpm;
    }
}
