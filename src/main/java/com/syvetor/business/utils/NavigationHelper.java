package com.syvetor.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a URL the way the system would open it (the browser for a web address, the app that owns a scheme).
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static boolean navigate(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
