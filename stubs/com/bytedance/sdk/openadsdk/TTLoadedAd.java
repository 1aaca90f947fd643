// Stand-in part of the CSJ (Pangle) ad SDK stand-in, no SDK class of its own: what every loaded CSJ ad holds (the request
// that loaded it, the request id of getMediaExtraInfo(), the download listener) and the main-looper posting the SDK's
// callbacks go through.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class TTLoadedAd {
    /** interaction type of the ads served here: a click opens the landing page */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    final Context context;
    final AdSlot slot;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();
    TTAppDownloadListener downloadListener;

    TTLoadedAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        mediaExtraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** Posts the steps one after another on the main looper, as the SDK reports what happens on a shown ad. */
    static void post(Runnable... steps) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (Runnable step : steps) {
            handler.post(step);
        }
    }

    static void postDelayed(Runnable step, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(step, delayMillis);
    }
}
