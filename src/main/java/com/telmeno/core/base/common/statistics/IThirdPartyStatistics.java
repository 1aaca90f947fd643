package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * An analytics service the ad layer's events are uploaded to.
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject data);
}
