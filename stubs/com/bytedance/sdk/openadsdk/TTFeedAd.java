// Stand-in for the CSJ (Pangle) SDK's com.bytedance.sdk.openadsdk.TTFeedAd: a self-rendered feed ad (see TTNativeAd).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
