package com.telmeno.core.base.net;

import android.content.Context;

import com.telmeno.core.adcore.core.AdContextHolder;

/**
 * Parameters the backend requests carry.
 */
public final class NetParams {

    private NetParams() {
    }

    /** The app's channel, as the app handed it to the ad layer. */
    public static String getChannel(Context context) {
        String channel = AdContextHolder.getChannel();
        return channel != null ? channel : "";
    }
}
