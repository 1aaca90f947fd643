/*
 * Stand-in for the Meishu SDK's RecyclerAdLoader: requests feed ads of a placement from the ad server and
 * delivers them to the listener on the main thread.
 */
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;

import com.meishu.sdk.core.AdServer;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdLoader {
    private final Context context;
    private final String posId;
    private final int adCount;
    private final RecyclerAdListener listener;

    public RecyclerAdLoader(Context context, String posId, int adCount, RecyclerAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.adCount = adCount;
        this.listener = listener;
    }

    public void loadAd() {
        AdServer.MAIN.post(() -> {
            List<RecyclerAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(adCount, 1); i++) {
                AdServer.Material ad = AdServer.request(context, posId);
                if (ad == null) {
                    break;
                }
                ads.add(new FeedAd(ad, listener));
            }
            if (ads.isEmpty()) {
                listener.onAdError(AdServer.NO_AD, "no ad");
            } else {
                listener.onAdLoaded(ads);
            }
        });
    }
}
