// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAdSdk: the entry to its ad manager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
