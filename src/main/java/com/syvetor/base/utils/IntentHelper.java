/*
 * Starts other activities by package, URL, URI or intent, turning a failed start into false, and
 * reads typed extras from an incoming intent. openUrl, openUri and openStore all go through
 * startIntent, so a missing handler shows up as a false result rather than an exception. Several
 * action and address strings come from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentHelper {
    /** the intent's one extra of the type, for a sender's hidden key: found by type (null when there is none) */
    public static <T> T extraOfType(Intent intent, Class<T> type) {
        // A null intent, or one without extras, gives null.
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            // Returns the first matching value in the bundle's key order, so with two extras of
            // the type either one may come back.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (type.isInstance(value)) {
                    return type.cast(value);
                }
            }
        }
        return null;
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean openUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri url_uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), url_uri);
            // NEW_TASK lets this start from a non-Activity context such as a service or the
            // application.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, i);
        } else {
            return false;
        }
    }

    public static boolean openUri(Context context, String uri) {
        if (context != null && !TextUtils.isEmpty(uri)) {
            Uri uri_uri = Uri.parse(uri);
            if (uri_uri != null) {
                Intent i = new Intent(Intent.ACTION_VIEW, uri_uri);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startIntent(context, i);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void openStore(Context context) {
        String uri = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent storeIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uri));
        // When the store intent cannot be started, falls back to opening a web address through
        // openUrl.
        if (!startIntent(context, storeIntent)) {
            openUrl(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static boolean startIntent(Context context, Intent intent) {
        try {
            // Any exception, for example when no activity handles the intent, is printed and gives
            // false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            // The result comes back to the activity's onActivityResult under requestCode; a failed
            // start gives false.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void sendPrimaryStat() {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void sendSecondaryStat() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void formatReport(String userName, String channel, boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // userName is URL-encoded with the charset name that StringDecoder.decode returns; an
            // unsupported name or a format mismatch is swallowed.
            String.format(url, URLEncoder.encode(userName, StringDecoder.decode(new byte[]{}, new byte[]{})), channel, first, second, third, fourth, fifth);
        } catch (Exception ignored) {
        }

    }
}
