package com.telmeno.core.base.net;

import android.content.Context;

import com.telmeno.core.adcore.core.AdContextHolder;

/**
 * The parameters the ad layer's requests carry about the app.
 */
public final class NetParams {

    private NetParams() {
    }

    /** The app's install channel. */
    public static String getChannel(Context context) {
        return AdContextHolder.getChannel();
    }
}
