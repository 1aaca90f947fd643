/*
 * Stand-in for the update-plugin library's activity manager (org.lzh.framework.updatepluginlib.util, shrunk
 * to "a" in the build the app was written against): a() the instance, c() the application context, b() the
 * activity on top (the library shows its download and install prompts over it). It follows the activities
 * through the application's lifecycle callbacks, registered when the library starts (UpdateInstallProvider) or is
 * first used; before that, the top activity is read from the ActivityThread's records.
 */
package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class a implements Application.ActivityLifecycleCallbacks {
    private static final a INSTANCE = new a();

    private Application application;
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private a() {
    }

    public static a a() {
        INSTANCE.a(currentApplication());
        return INSTANCE;
    }

    /** Starts following the activities of the application that the given context belongs to. */
    public synchronized void a(Context context) {
        Application app = context == null ? null : (Application) context.getApplicationContext();
        if (app != null && app != application) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            activities.clear();
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    /** The activity on top, or null when none is open. */
    public synchronized Activity b() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return recordedActivity();
    }

    public synchronized Context c() {
        return application;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** A resumed activity from the ActivityThread's records (else any that isn't finishing), or null. */
    private static Activity recordedActivity() {
        Activity found = null;
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object record : ((Map<?, ?>) field.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                found = activity;
            }
        } catch (Exception e) {
            // no records to read
        }
        return found;
    }

    private void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
