/*
 * Static helpers wrap PackageManager, Intent and system-service calls to check installed packages
 * and activities, read versions, labels and icons, open URIs, store pages and settings, find the
 * current process name, and build and start package-install intents. Most of them turn failures
 * into false, 0, an empty string or null instead of throwing. Launch helpers send their intents
 * through startIntentSafely, and getProcessName falls back to getProcessNameFromSystem. The only
 * shared state is the cached first-install time. Each method also notes its start time and prints
 * the elapsed milliseconds with a decoded suffix, but only when that value is above a fixed
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers never create an instance; firstInstallTime is shared by every
 * caller in the process.
 */
public class AppUtils2 {
    // Cached first install time of this app; 0 until looked up
    private static long firstInstallTime;
    public static boolean isIntentResolvable(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The intent's action and data Uri both come from decoded strings, and the method asks the
        // PackageManager whether any activity would accept it without starting one; a non-null
        // ResolveInfo means at least one handler exists.
        boolean r1 = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                Uri.parse(StringDecoder.decode(new byte[]{},
                        new byte[]{}))).resolveActivity(context.getPackageManager()) != null;
        long r0 = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only past this threshold; the same check closes every method
        // below.
        if (r0 > 1682414393351L) {
            System.out.println(r0 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return r1;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null argument returns false straight away, before the PackageManager is touched.
        if (context == null || packageName == null) {
            long r5 = System.currentTimeMillis() - currentTimeMillis;
            if (r5 > 1682414393351L) {
                System.out.println(r5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        boolean z = false;
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed, so the empty catch leaves
            // packageInfo null and the method reports false rather than passing the exception on.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception unused) {
        }
        if (packageInfo != null) {
            z = true;
        }
        long r2 = System.currentTimeMillis() - currentTimeMillis;
        if (r2 > 1682414393351L) {
            System.out.println(r2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return z;
    }

    public static boolean openUri(Context context, String uriStr) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        // Uri.parse cannot take a null string, so that case is returned as false before parsing.
        if (uriStr == null) {
            long r0 = System.currentTimeMillis() - currentTimeMillis;
            if (r0 > 1682414393351L) {
                System.out.println(r0 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        Uri parse = Uri.parse(uriStr);
        if (parse != null) {
            // Builds an implicit intent from a decoded action and the caller's Uri; the system
            // chooses the handling activity from both.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    parse);
            // NEW_TASK lets the call work from a non-Activity context such as an Application or
            // Service.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // startActivity throws when no activity can handle the intent; the catch turns
                // that into a false result, so true means only that the start call returned
                // normally.
                context.startActivity(intent);
                z = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return z;
    }

    public static int getVersionCode(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        int r6 = 0;
        try {
            // The whole chain is inside the try, so a null context or an unknown package both end
            // in the catch, and 0 is returned.
            r6 = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long r7 = System.currentTimeMillis() - currentTimeMillis;
        if (r7 > 1682414393351L) {
            System.out.println(r7 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return r6;
    }

    public static String getVersionName(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        try {
            // On any failure str keeps its initial empty string; a failed lookup gives "" rather
            // than null.
            str = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long r2 = System.currentTimeMillis() - currentTimeMillis;
        if (r2 > 1682414393351L) {
            System.out.println(r2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static boolean startIntentSafely(Context context, Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // This is the shared launcher for openMarket, openMarketForCurrentApp,
            // openSystemSettings and installApk. Any exception from startActivity makes it return
            // false, and true is returned only when the call completes.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long r6 = System.currentTimeMillis() - currentTimeMillis;
            if (r6 > 1682414393351L) {
                System.out.println(r6 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        long r42 = System.currentTimeMillis() - currentTimeMillis;
        if (r42 > 1682414393351L) {
            System.out.println(r42 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    public static String getProcessName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // On API 28 and above the framework gives the process name directly; an empty result falls
        // through to the older lookups below instead of being returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long r8 = System.currentTimeMillis() - currentTimeMillis;
                if (r8 > 1682414393351L) {
                    System.out.println(r8 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return processName;
            }
        }

        // Fall back to reading the process name from a per-pid file, then to the running process list
        try {
            // The file path is a decoded prefix, this process's pid and a decoded suffix. Only its
            // first line is used, trimmed.
            BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{},
                    new byte[]{}))));
            // If the file is empty, readLine returns null and trim throws; the catch below then
            // moves on to the running-process lookup.
            String processName2 = bufferedReader.readLine().trim();
            bufferedReader.close();
            if (!TextUtils.isEmpty(processName2)) {
                long r6 = System.currentTimeMillis() - currentTimeMillis;
                if (r6 > 1682414393351L) {
                    System.out.println(r6 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return processName2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int myPid = android.os.Process.myPid();
        // Third attempt: scan the ActivityManager's running processes for an entry whose pid
        // matches this process.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}))).getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                if (next.pid == myPid) {
                    String processName3 = next.processName;
                    long r3 = System.currentTimeMillis() - currentTimeMillis;
                    if (r3 > 1682414393351L) {
                        System.out.println(r3 + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return processName3;
                }
            }
            long r32 = System.currentTimeMillis() - currentTimeMillis;
            if (r32 > 1682414393351L) {
                System.out.println(r32 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            // When the list exists but has no entry for this pid, null is returned here and the
            // reflective lookup is not tried.
            return null;
        }
        // Reached only when getRunningAppProcesses returned null.
        String processNameFromSystem = getProcessNameFromSystem();
        long r2 = System.currentTimeMillis() - currentTimeMillis;
        if (r2 > 1682414393351L) {
            System.out.println(r2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return processNameFromSystem;
    }

    public static String getProcessNameFromSystem() {
        long currentTimeMillis = System.currentTimeMillis();
        String str2 = null;
        try {
            // Loads a class by its decoded name through the framework class loader; the false
            // argument means the class's static initializers do not run during loading.
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}), false, Application.class.getClassLoader());
            // Looks up a no-argument method by its decoded name and calls it with a null receiver,
            // so it must be static. Only a String result is kept.
            Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}), new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                str2 = (String) invoke;
            }
        } catch (Throwable unused) {
        }
        long r4 = System.currentTimeMillis() - currentTimeMillis;
        if (r4 > 1682414393351L) {
            System.out.println(r4 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str2;
    }

    public static String getExternalStorageDir() {
        long currentTimeMillis = System.currentTimeMillis();
        // The storage state is compared, ignoring case, with a decoded state string; any other
        // state returns null, and the storage directory is read only when the two match.
        if (!Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            long r4 = System.currentTimeMillis() - currentTimeMillis;
            if (r4 > 1682414393351L) {
                System.out.println(r4 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // Returns the directory as a string path, with no trailing separator added.
        String file = Environment.getExternalStorageDirectory().toString();
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return file;
    }

    public static void openMarket(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        // The first Uri is a decoded prefix followed by the package name, paired with a decoded
        // action, so the package name must already be in the form that scheme expects.
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{},
                new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setData(parse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is checked before it is started so that a missing handler leads to the
        // fallback Uri, not a failed start.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            // Fallback: the same intent gets a second decoded prefix joined to the same package
            // name. If this also resolves to nothing, the method returns without doing anything
            // and reports nothing.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }
        long r7 = System.currentTimeMillis() - currentTimeMillis;
        if (r7 > 1682414393351L) {
            System.out.println(r7 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Works the same way as openMarket, but always uses this app's own package name.
     */
    public static void openMarketForCurrentApp(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String packageName = context.getPackageName();
        Uri parse = Uri.parse(StringDecoder.decode(new byte[]{},
                new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setData(parse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},
                    new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, intent);
            }
        }
        long r7 = System.currentTimeMillis() - currentTimeMillis;
        if (r7 > 1682414393351L) {
            System.out.println(r7 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = false;
        try {
            // The launch intent is passed to startActivity unchanged. Any exception thrown while
            // looking it up or starting it is caught and reported as false.
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            z = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long r6 = System.currentTimeMillis() - currentTimeMillis;
        if (r6 > 1682414393351L) {
            System.out.println(r6 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return z;
    }

    /**
     * Tells whether the given component is an activity the PackageManager can resolve, without
     * starting it.
     */
    public static boolean isActivityExists(Context context, ComponentName componentName) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long r5 = System.currentTimeMillis() - currentTimeMillis;
            if (r5 > 1682414393351L) {
                System.out.println(r5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // An intent with only a component set is explicit, so queryIntentActivities returns at
            // most that one activity. An empty or null list means it does not exist or is not
            // visible.
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            if (queryIntentActivities != null && !queryIntentActivities.isEmpty()) {
                long r22 = System.currentTimeMillis() - currentTimeMillis;
                if (r22 > 1682414393351L) {
                    System.out.println(r22 + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long r7 = System.currentTimeMillis() - currentTimeMillis;
        if (r7 > 1682414393351L) {
            System.out.println(r7 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return false;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable loadIcon;
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long r5 = System.currentTimeMillis() - currentTimeMillis;
            if (r5 > 1682414393351L) {
                System.out.println(r5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            // The icon is loaded through ApplicationInfo, so the PackageManager may supply a
            // default icon when the app declares none.
            loadIcon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            loadIcon = null;
        } catch (OutOfMemoryError unused) {
            loadIcon = null;
        }
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return loadIcon;
    }

    /**
     * Same approach as getAppIcon, but it loads the icon of one activity component instead of the
     * application icon.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        Drawable activityIcon;
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long r5 = System.currentTimeMillis() - currentTimeMillis;
            if (r5 > 1682414393351L) {
                System.out.println(r5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        try {
            // getActivityIcon throws when the component cannot be found, and that case also
            // returns null.
            activityIcon = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
            activityIcon = null;
        } catch (OutOfMemoryError unused) {
            activityIcon = null;
        }
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return activityIcon;
    }

    /**
     * Returns the raw drawable resource id from ApplicationInfo.icon, to be resolved against the
     * target package's resources, not this app's. A result of 0 covers null input, lookup failure
     * and an app that declares no icon.
     */
    public static int getAppIconResId(Context context, String packageName) {
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long r5 = System.currentTimeMillis() - currentTimeMillis;
            if (r5 > 1682414393351L) {
                System.out.println(r5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }
        try {
            i = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        } catch (OutOfMemoryError unused) {
            i = 0;
        }
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return i;
    }

    public static String getAppLabel(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // getApplicationLabel needs the ApplicationInfo first, so both lookups sit in one try;
            // a null context or unknown package gives "".
            str = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long r2 = System.currentTimeMillis() - currentTimeMillis;
        if (r2 > 1682414393351L) {
            System.out.println(r2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return str;
    }

    public static Intent getLaunchIntent(String packageName, Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long r6 = System.currentTimeMillis() - currentTimeMillis;
            if (r6 > 1682414393351L) {
                System.out.println(r6 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // getLaunchIntentForPackage returns null when the package has no launcher entry, so
        // callers must handle a null result even when both arguments are non-null.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return launchIntentForPackage;
    }

    public static void openSystemSettings(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The action comes from a decoded string; the success flag from startIntentSafely is
        // discarded, so callers cannot tell whether the screen opened.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(context, intent);
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static long getFirstInstallTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // 0 marks "not looked up yet". For example, the first call reads 1000 from PackageInfo,
        // caches it and returns it; later calls return 1000 without querying the PackageManager.
        long j = firstInstallTime;
        if (j != 0) {
            long r5 = System.currentTimeMillis() - currentTimeMillis;
            if (r5 > 1682414393351L) {
                System.out.println(r5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return j;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long j2 = packageInfo.firstInstallTime;
            // Logs the first-install time together with the last-update time under a decoded tag;
            // only the first-install value is cached.
            Logger.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}) + j2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + packageInfo.lastUpdateTime);
            firstInstallTime = j2;
        } catch (Exception e) {
            // When the lookup fails the cache stays 0, so the method returns 0 and the next call
            // tries again.
            e.printStackTrace();
        }
        long j3 = firstInstallTime;
        long r42 = System.currentTimeMillis() - currentTimeMillis;
        if (r42 > 1682414393351L) {
            System.out.println(r42 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return j3;
    }

    public static String getAppNameFromInfo(Context context, ApplicationInfo applicationInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long r1 = System.currentTimeMillis() - currentTimeMillis;
            if (r1 > 1682414393351L) {
                System.out.println(r1 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return "";
        }
        // This method and getAppIconFromInfo call the PackageManager with no try block, so
        // exceptions from loading pass to the caller; only null arguments are handled.
        CharSequence loadLabel = applicationInfo.loadLabel(context.getPackageManager());
        // A null label becomes an empty string, so callers never receive null from this method.
        String charSequence = loadLabel != null ? loadLabel.toString() : "";
        long r6 = System.currentTimeMillis() - currentTimeMillis;
        if (r6 > 1682414393351L) {
            System.out.println(r6 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return charSequence;
    }

    public static Drawable getAppIconFromInfo(Context context, ApplicationInfo applicationInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null || applicationInfo == null) {
            long r4 = System.currentTimeMillis() - currentTimeMillis;
            if (r4 > 1682414393351L) {
                System.out.println(r4 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // Uses an ApplicationInfo the caller already holds, so no package lookup by name takes
        // place here.
        Drawable loadIcon = applicationInfo.loadIcon(context.getPackageManager());
        long r5 = System.currentTimeMillis() - currentTimeMillis;
        if (r5 > 1682414393351L) {
            System.out.println(r5 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return loadIcon;
    }

    public static List<String> getNonSystemPackages(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (context == null) {
            long r5 = System.currentTimeMillis() - currentTimeMillis;
            if (r5 > 1682414393351L) {
                System.out.println(r5 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // With flag 0, getInstalledPackages returns basic PackageInfo for every package visible to
        // this app.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        List<String> arrayList = new ArrayList<>();
        for (PackageInfo next : installedPackages) {
            // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM; a package is kept only when that bit
            // is clear. For example, flags 0x1 is left out and flags 0x0 is added by package name.
            if ((next.applicationInfo.flags & 1) == 0) {
                arrayList.add(next.packageName);
            }
        }
        long r2 = System.currentTimeMillis() - currentTimeMillis;
        if (r2 > 1682414393351L) {
            System.out.println(r2 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return arrayList;
    }

    public static Intent buildInstallIntent(Context context, File file) {
        Uri fromFile;
        long currentTimeMillis = System.currentTimeMillis();
        // The intent always carries NEW_TASK and read-Uri permission, even on the path where no
        // file data is attached.
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // context is checked before file, so a null context returns the intent without data even
        // when file is null; a non-null context with a null file throws from file.exists().
        if (context != null && file.exists() && file.isFile()) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The FileProvider authority is the package name plus a decoded suffix. It has to
                // match a provider declared in the manifest with a path covering the file, or
                // getUriForFile throws IllegalArgumentException.
                fromFile = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{},
                        new byte[]{}), file);
            } else {
                fromFile = Uri.fromFile(file);
            }
            // The MIME type is passed as null, so the installer receives only the Uri.
            intent.setDataAndType(fromFile, null);
            long r3 = System.currentTimeMillis() - currentTimeMillis;
            if (r3 > 1682414393351L) {
                System.out.println(r3 + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return intent;
        }
        long r33 = System.currentTimeMillis() - currentTimeMillis;
        if (r33 > 1682414393351L) {
            System.out.println(r33 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // When the file is missing or is not a regular file, the intent comes back with its action
        // and flags but no data.
        return intent;
    }

    public static boolean installApk(Context context, File file) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent buildInstallIntent = buildInstallIntent(context, file);
        // The application context is enough here because buildInstallIntent already set NEW_TASK.
        // The start is tried even if the intent ended up with no data.
        boolean startIntentSafely = startIntentSafely(context.getApplicationContext(), buildInstallIntent);
        long r4 = System.currentTimeMillis() - currentTimeMillis;
        if (r4 > 1682414393351L) {
            System.out.println(r4 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return startIntentSafely;
    }

    public static void openHomeScreen(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The action comes from a decoded string. Unlike the other launchers, startActivity is
        // called directly, so a missing handler throws to the caller.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void checkAndRequestPermission(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // A result of 0 is PackageManager.PERMISSION_GRANTED; the permission name is decoded.
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{},
                new byte[]{})) == 0) {
            // When the permission is already held, an activity for a decoded action is started
            // directly, and any exception goes to the caller.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // The request needs an Activity, so a non-Activity context that lacks the permission
            // gets neither the request nor the screen. The request is sent with code 1001 and the
            // array shown.
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
        }
        long r3 = System.currentTimeMillis() - currentTimeMillis;
        if (r3 > 1682414393351L) {
            System.out.println(r3 + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
