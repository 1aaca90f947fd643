/*
 * Static helpers over PackageManager and ActivityManager. They cover the current process name,
 * whether a package is installed, its label and icon, launching it, starting any intent, and
 * handing an APK to the installer. A lookup of a missing package returns false or null instead of
 * throwing, and starting an activity returns false on any exception, so callers check results
 * rather than catch.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;

import com.syvetor.business.utils.AppHelper;

import java.io.File;

/**
 * Installed apps: whether a package is installed, its label and icon, launching it, installing an APK.
 */
public class AppInstallUtils {

    /**
     * From Android P the platform reports the name directly. Earlier versions scan the running
     * processes for this pid; if the manager or list is missing, or this pid is absent, the
     * package name is returned.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return android.app.Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * A NameNotFoundException is the only sign that the package is absent.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns false when the package has no launch intent or when starting it throws.
     */
    public static boolean launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && startIntentSafely(context, intent);
    }

    public static boolean startIntentSafely(Context context, Intent intent) {
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity; the flag is added to the caller's own intent object.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** opens the system installer for the APK */
    public static void installApk(Context context, File apk) {
        // A null or missing file is skipped silently, with no result for the caller.
        if (apk != null && apk.exists()) {
            AppHelper.installApk(apk.getAbsolutePath(), context);
        }
    }
}
