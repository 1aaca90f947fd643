/*
 * Stand-in for the Meishu SDK's RecyclerAdListener: the ads a RecyclerAdLoader loaded, and their impressions.
 */
package com.meishu.sdk.core.ad.recycler;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdError(int code, String message);

    /** an ad bound to its views was shown */
    void onAdExposure();
}
