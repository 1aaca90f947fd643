/*
 * Stand-in for the support library's android.support.v4.app.ActivityCompat: ARouter 1.5.2 starts the
 * activity of a route through it. It starts the activity as the support library does, through androidx's
 * ActivityCompat (the support library's successor, which the app uses).
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
