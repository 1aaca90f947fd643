/*
 * Starts the activity with a fixed class name in the caller's own package, with no extras.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the debug ads page.
 */
public class DebugLauncher {
    public static final String DEBUG_AD_SHOW_ACTIVITY = "com.syvetor.main.debug.DebugAdShowActivity";

    public static void start(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, DEBUG_AD_SHOW_ACTIVITY));
    }
}
