package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The privacy agreement the user must accept before the app goes on. Once agreed it is remembered and not
 * shown again; declining closes the page that asked.
 */
public final class PrivacyAgreement {
    static final String PREFS = "privacy_agreement";
    static final String KEY_AGREED = "agreed";

    public static final String TITLE = "Privacy agreement";
    public static final String MESSAGE = "Please read and agree to the user agreement and the privacy policy"
            + " before you use the app.";
    public static final String AGREE = "Agree";
    public static final String DECLINE = "Decline";

    private PrivacyAgreement() {
    }

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    /** Calls back at once when agreed before, else shows the dialog. */
    public static void check(Activity activity, a callback) {
        if (isAgreed(activity)) {
            callback.a();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setMessage(MESSAGE)
                .setCancelable(false)
                .setPositiveButton(AGREE, (d, which) -> {
                    prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    callback.a(a.STATUS_AGREED);
                    callback.a();
                })
                .setNegativeButton(DECLINE, (d, which) -> {
                    callback.a(a.STATUS_DECLINED);
                    activity.finish();
                })
                .create();
        dialog.show();
        callback.a(a.STATUS_SHOWN);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
