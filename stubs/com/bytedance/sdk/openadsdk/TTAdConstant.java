// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTAdConstant: the scene a full-screen video is shown in.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
