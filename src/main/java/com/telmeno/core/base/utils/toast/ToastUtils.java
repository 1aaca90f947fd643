/*
 * Makes toasts on the application context, so a toast holds no reference to an activity.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The ad layer's toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
