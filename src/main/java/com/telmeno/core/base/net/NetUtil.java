/*
 * Resolves the backend host, joins URL parts with exactly one slash at each seam, and reads the
 * device's Android id.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.business.net.HostSettings;

/**
 * Where the app's backend is and how its URLs are built.
 */
public final class NetUtil {

    private NetUtil() {
    }

    public static String getHost() {
        String host = HostSettings.getInstance().getHost();
        // Drops one trailing slash so that buildUrl can join parts onto the host cleanly; for
        // example, "h/" becomes "h".
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** Joins a host and path parts with single slashes. */
    public static String buildUrl(String host, String... parts) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        for (String part : parts) {
            // Null and empty parts are skipped.
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            boolean slashEnd = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean slashStart = part.startsWith("/");
            // For example, host "h" with parts "a/" and "/b" gives "h/a/b": the first part gets a
            // slash put before it, and the second loses its leading slash.
            if (slashEnd && slashStart) {
                url.append(part.substring(1));
            } else if (!slashEnd && !slashStart && url.length() > 0) {
                url.append('/').append(part);
            } else {
                url.append(part);
            }
        }
        return url.toString();
    }

    public static String getAndroidId(Context context) {
        // Without a context, the id is empty instead of a failure; a null id from Settings also
        // becomes empty.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
