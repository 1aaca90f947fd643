// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.nativ.NativeUnifiedAD: loads self-rendered ads and delivers
// their data to the listener (see NativeUnifiedADData for what they report).
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.pi.LoadedAd;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    /** @param token the token of a won server-side bid, which the ads are then loaded from */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        if (LoadedAd.rejected(posId, listener::onNoAD)) {
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData(posId, new LoadedAd(posId)));
        }
        LoadedAd.post(() -> listener.onADLoaded(ads));
    }
}
