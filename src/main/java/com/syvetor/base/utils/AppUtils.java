/*
 * Static helpers around the package manager, activity manager and notification manager that check,
 * launch and describe installed packages, start activities, post a short-lived notification and
 * ask whether this app's task or process is in front. The methods share no state and each stands
 * alone. The package lookups and activity starts catch exceptions and answer with false, 0, an
 * empty string or null. The task and process queries do not catch, and they look up the
 * ActivityManager under the service name that StringDecoder.decode returns.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppInstallUtils;

public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (null != context && !TextUtils.isEmpty(packageName)) {
            PackageInfo packInfo = null;
            // getPackageInfo throws when no package of that name is installed; the empty catch
            // leaves packInfo null, so the result becomes false.
            try {
                packInfo = context.getPackageManager()
                        .getPackageInfo(packageName, 0);
            } catch (Exception e) {

            }
            return null != packInfo;
        }
        return false;
    }

    /**
     * Starts the launch activity of the given package.
     */
    public static boolean launchApp(Context context, String softwarePackage) {
        try {
            // Any exception while looking up or starting the launch intent is caught and gives
            // false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(softwarePackage);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // A context that is not an Activity has no task to start into, so NEW_TASK is added;
            // the flag is set on the caller's own intent object.
            if (!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts a high-priority notification that also clears when tapped; every exception is
     * swallowed, so a failure leaves no trace for the caller.
     */
    public static void showNotification(final int drawable_id, final Context context, String title, String content) {
        try {
            final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            Notification notification = new NotificationCompat.Builder(context).setSmallIcon(drawable_id)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String notifyTag = context.getString(R.string.app_name);
            // Tag (the app name) and id are fixed, so each call replaces the notification left by
            // the previous call instead of stacking a new one.
            int notifyId = 0X00010086;
            notificationManager.notify(notifyTag,notifyId, notification);
            // Passes the same manager, tag, id and notification to PushAutoTrackHelper.onNotify
            // right after posting.
            PushAutoTrackHelper.onNotify(notificationManager, notifyTag, notifyId, notification);
            // Removes the notification again after two seconds
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Sleeps on a separate thread so the caller is not held; an interrupt only
                        // shortens the wait and the cancel below still runs.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The cancel must use the same tag and id as the notify call to remove that
                    // notification.
                    notificationManager.cancel(context.getString(R.string.app_name),0X00010086);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the versionCode of the package, or 0 if it cannot be read.
     */
    public static int getVersionCode(Context context, String targetPackageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(targetPackageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the versionName of the package, or an empty string if it cannot be read.
     */
    public static String getVersionName(Context context, String targetPackageName) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(targetPackageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getChannel(Context context) {
        // The channel is whatever AppInstallUtils.getProcessName returns for this context.
        return AppInstallUtils.getProcessName(context);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context, an empty name or an unknown package all give null rather than a default
        // icon.
        if (null != context && !TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(packageName, 0);
                return info.loadIcon(pm);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // Any failure, including a null context or an unknown package, gives null instead of a
            // label.
            return pm.getApplicationInfo(packageName,0).loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reads at most 10 running tasks.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
        String PakageName = context.getPackageName();
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            int tmp = 0;
            int count = taskInfoList.size();
            for (int i = 0; i < count; i++) {
                ActivityManager.RunningTaskInfo info = taskInfoList.get(i);
                if (info.topActivity.getPackageName().equals(PakageName)
                        || info.baseActivity.getPackageName().equals(PakageName)) {
                    // The first task whose top or base activity belongs to this app wins; for
                    // example, tasks [other, ours] give index 1.
                    tmp = i;
                    break;
                }
            }
            // If no task matches, tmp stays 0 and the first task's top activity is returned, which
            // may belong to another app; for example, tasks [other] give the other app's class
            // name.
            return taskInfoList.get(tmp).topActivity.getClassName();
        }
        // Null only when the task list is null or empty.
        return null;
    }

    public static boolean isAppOnTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String packageName = context.getPackageName();
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : taskList) {
            // True when any of up to 50 tasks has this app's activity on top, not only the first
            // task; for example, [other app, ours] also gives true.
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String packageName = context.getPackageName();

        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : taskList) {
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName)) {
                // Moves the first task of this app to the front
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                // Stops at the first match, so only the first task of this app in the list is
                // moved.
                break;
            }
        }
    }

    /**
     * Whether a process of this app is in the foreground.
     * @return true: foreground   false: background
     */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Compares against the application's main process name, so another process of this app
            // in front does not count.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the file is an apk whose package name can be read.
     * @param context context
     * @param filePath path of the apk file
     */
    public static Boolean isApkValid(Context context, String filePath) {
        PackageInfo info = null;
        String packageName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            info = packageManager.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            // getPackageArchiveInfo gives null for a file it cannot parse; this dereference then
            // throws into the empty catch and packageName stays empty.
            packageName = info.applicationInfo.packageName;
        } catch (Exception e) {

        }
        // The boxed Boolean returned here is never null.
        return !TextUtils.isEmpty(packageName);
    }
}
