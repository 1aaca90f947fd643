package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the debug page (DebugAdShowActivity).
 */
public class DebugLauncher {
    public static void start(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.syvetor.main.debug.DebugAdShowActivity"));
    }
}
