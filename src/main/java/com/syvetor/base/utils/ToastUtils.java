/*
 * Thin wrappers over Toast.makeText; makeText hands the toast back unshown, while show and
 * showToast both show a short toast at once.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the app.
 */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
