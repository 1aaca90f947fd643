/*
 * Feeds activity resume and pause into the shared UsageTimer, so it counts only while an activity
 * is in the foreground. The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Runs the usage timer while an activity of the app is resumed.
 */
public class UsageTimerCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        // Every activity's resume restarts the timer, including one after a screen change inside
        // the app.
        UsageTimer.getInstance().onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // When one activity opens another, this pause comes before the next activity's resume, so
        // the timer stops briefly between them.
        UsageTimer.getInstance().onPause();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
