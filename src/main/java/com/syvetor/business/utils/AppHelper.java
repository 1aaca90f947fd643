/*
 * Answers yes/no checks for named entries, shows confirm dialogs, opens the app settings page,
 * installs an apk and reads device and app details. The four hasXxxPermission methods each pass a
 * decoded name to checkPermission. It answers with AppUtils.isAppInstalled, unless
 * AppContextProvider is enabled and a PropertiesFileStore value for that name forces true or
 * false. Both dialogs route their button clicks to a caller callback or to openAppSettings, and
 * report each click to SensorsDataAutoTrackHelper. getOrCreateId keeps one generated ID in the
 * secondary SpHelper prefs, so every later call returns the same string.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppContextProvider;
import unnamed.RouterServices;

public class AppHelper {

    /**
     * Only static helpers are offered, so the constructor is private to block instances.
     */
    private AppHelper() {

    }

    /**
     * 获取Context
     */
    public static Application getApplication() {
        // All context-based helpers here that take no Context use this application object, so they
        // keep working after any activity is gone.
        return RouterServices.getInstance().getAppRouteService().getApplication();
    }

    /**
     * 判断读写存储卡权限
     *
     * @return true 已有权限
     */
    public static boolean hasStoragePermission() {
        // Each of the four checks passes the application, not a caller context, so the answer
        // doesn't depend on which screen asks.
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断是否拥有相机权限
     *
     * @return true 已有权限
     */
    public static boolean hasCameraPermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 判断是否拥有位置权限
     *
     * @return true 已有权限
     */
    public static boolean hasLocationPermission(Context context) {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断是否有拨号权限
     *
     * @return true 有权限
     */
    public static boolean hasPhonePermission() {
        return checkPermission(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 判断是否拥有指定权限，开启时可由配置值直接决定结果
    public static boolean checkPermission(Context context, String packageName) {
        // With the provider off, the config store is never read and the answer is just the install
        // check on the given name.
        if (!AppContextProvider.isEnabled()) return AppUtils.isAppInstalled(context, packageName);

        // The name is mapped to an index in two steps, hash first and then equals, the same way a
        // Java string switch works, so two names with the same hash can't be confused. For
        // example, a name whose hash is 2049668591 and which equals that case's string gets index
        // 1; any other name keeps -1.
        int index = -1;
        switch (packageName.hashCode()) {
            case -973170826:
                if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 0;
                }
                break;
            case -69877540:
                if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 3;
                }
                break;
            case 1855462465:
                if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 2;
                }
                break;
            case 2049668591:
                if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 1;
                }
                break;
            default:
                break;
        }
        String permissionValue;
        // Each index reads its own config key with its own fallback value; an unmatched name skips
        // the store and uses the default branch.
        switch (index) {
            case 0:
                permissionValue = PropertiesFileStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 1:
                permissionValue = PropertiesFileStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 2:
                permissionValue = PropertiesFileStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 3:
                permissionValue = PropertiesFileStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                permissionValue = "";
                break;
        }
        // The stored value acts as a three-way switch: one decoded value forces true, another
        // forces false, and anything else falls through to the install check below.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permissionValue)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(permissionValue)) {
            return false;
        }

        return AppUtils.isAppInstalled(context, packageName);
    }

    /**
     * The positive button calls again(true) and the negative again(false). The dialog is left
     * cancelable, so closing it another way calls neither.
     */
    public static void showRationaleDialog(Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    /**
     * 展示一个确认框(不会关闭当前活动)
     */
    public static void showMessageDialog(final Context context, String message) {
        // Same dialog as showDialogAndFinish, with the current activity kept open.
        showDialogAndFinish(context, message, false);
    }

    /**
     * 展示一个确定框(根据isFinish判断是否需要关闭当前活动)
     */
    public static void showDialogAndFinish(final Context context, String message, final boolean isFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        // Both buttons dismiss first, then finish the activity behind the context only when
        // isFinish is set; a context that gives no activity is skipped.
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Only the positive button goes on to the app settings page.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so the user has to pick a button and the finish step can't be skipped by
        // pressing back.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 展示应用的设置页面
     */
    public static void openAppSettings() {
        Context context = AppHelper.getApplication();
        Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        i.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // The application context is not an activity, so a new task flag is needed for
        // startActivity to run from it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }


    /**
     * 安装apk
     */
    public static void installApk(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        // FileUriUtils puts the file's data and type on the intent before it is started through
        // startActivitySafely.
        FileUriUtils.setFileDataAndType(context, intent, null, file, false);
        AppUtils.startActivitySafely(context, intent);
    }

    /**
     * 遍历所有非系统应用，获取应用名称和包名的映射集合
     * [应用包名，应用名称]
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        Map<String, String> appLabels = new HashMap<>();
        // A null context gives an empty map rather than an exception.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            // Flags 0 means no extra package details are loaded; only applicationInfo and
            // packageName are used.
            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < packageInfos.size(); i++) {
                PackageInfo packageInfo = packageInfos.get(i);
                // Any package with the system flag set is left out, so only user-installed apps
                // are listed.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue;
                }
                String packageName = packageInfo.packageName;
                CharSequence appLabel = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
                // Apps whose label is the same as their package name add nothing and are not put
                // in the map.
                if (!appLabel.equals(packageName)) {
                    appLabels.put(packageName, String.valueOf(appLabel));
                }
            }
        }
        return appLabels;
    }

    /**
     * 获取当前设备的唯一ID和mac地址
     */
    public static String[] getDeviceIdAndMac(Context context) {
        // Slot 0 holds the device ID and slot 1 the MAC. A null context leaves both null; an
        // exception leaves whatever slots were not yet filled as null.
        String[] mini_map = new String[2];
        if (context != null) {
            try {
                mini_map[0] = DeviceConfig.getDeviceId(context);
                mini_map[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return mini_map;
    }


    /**
     * 获取已保存的随机ID，没有则生成并保存
     */
    public static String getOrCreateId() {
        Application application = getApplication();
        SpHelper spHelper = SpHelper.getSecondaryPrefs(application);
        // The same decoded key has to be used for this read and the write below, or a new ID would
        // be made on every call.
        String id = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(id)) {
            id = generateRandomId();
            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            // apply writes in the background, so the ID is returned without waiting for the disk
            // write.
            spHelper.apply();
        }
        return id;
    }

    /**
     * Builds the ID from the current time in milliseconds followed by five random digits 0 to 9.
     * For example, 1234567890123 plus digits 4, 0, 7, 7, 1 gives "123456789012340771".
     */
    private static String generateRandomId() {
        StringBuilder builder = new StringBuilder();
        long currentMills = System.currentTimeMillis();
        builder.append(String.valueOf(currentMills));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            int randomInt = random.nextInt(10);
            builder.append(randomInt);
        }
        return builder.toString();
    }
}
