/*
 * Checks whether notifications are allowed for the app or for one channel, and opens the matching
 * system settings screen. isNotificationEnabled picks its method by API level. Below KitKat it
 * assumes true; from KitKat until N it reads an AppOps mode by reflection, using names held in two
 * static fields; from N on it asks NotificationManagerCompat. openNotificationSettings builds an
 * intent for one specific model, for O and later, for the levels in between, or for older systems,
 * and if starting it throws, it opens the app details settings through IntentUtils instead.
 * invokeSystemServiceMethod, on its own, calls a no-argument method of a system service by
 * reflection.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知权限管理工具
 * Notification Permission utils
 *
 */
public class NotificationPermissionUtils {

    /**
     * Both names are decoded once when the class loads and reused by every reflective check.
     */
    private static final String checkMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 当前应用通知否打开
     * Whether the current application notification is turned on
     *
     * @param context
     * @return false:未打开通知权限 true:已经打开通知权限  The notification permission is not enabled: The notification permission is enabled
     */
    public static boolean isNotificationEnabled(Context context) {
        // 低版本手机默认允许打开通知权限 Notification permissions are allowed by default for earlier smartphones
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The service name is decoded at runtime; the cast assumes the service it names is an
            // AppOpsManager.
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkMethod = appOpsClass.getMethod(checkMethodName, int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);
                // The field is static, so the argument to get is ignored; its value is the op code
                // passed to the check method.
                int opCode = (Integer) opField.get(Integer.class);
                // The reflected method takes the op code, uid and package name in that order; only
                // MODE_ALLOWED counts as enabled, so ignored, errored or default modes all report
                // false.
                int status = (Integer) checkMethod.invoke(mAppOps, opCode, uid, pkg);
                return status == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection failure reports notifications as disabled, not enabled.
                return false;
            }
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            return manager.areNotificationsEnabled();
        }
    }

    /**
     * 当前渠道通知是否被开启
     * Whether the current channel notification is enabled
     *
     * @param context
     * @param channelId
     * @return
     */
    public static boolean isChannelEnabled(Context context, String channelId) {
        // Notification channels exist only from O, so on earlier systems every channel id reports
        // enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            NotificationChannel notificationChannel = manager.getNotificationChannel(channelId);
            // A channel that does not exist counts as disabled, as does one whose importance is
            // IMPORTANCE_NONE.
            return notificationChannel != null && notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
    }

    /**
     * 打开通知设置
     * Open Notification Settings
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // 将Intent中添加FLAG_ACTIVITY_NEW_TASK标志，则目标Activity与启动该Activity所在的Activity处于不同的Task中。
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check runs first, so on that model its branch wins even on O and later.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uri.fromParts with a null fragment yields "scheme:package", pointing the screen at
            // this app.
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            // The package name and uid go into the intent as extras under decoded keys.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    context.getApplicationInfo().uid);
        } else {
            // API 21 and below get a URI built from a decoded scheme and the package name, as in
            // the model-specific branch.
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    context.getPackageName(), null);
            intent.setData(uri);
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK, added above, lets this start from a non-Activity context.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback opens the app details settings; if starting it also throws, the
            // exception reaches the caller.
            Intent rollbackIntent = IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true);
            context.startActivity(rollbackIntent);
        }
    }

    /**
     * 是否为指定机型
     * Whether the device is the specified model
     *
     * @return
     */
    public static boolean isTargetModel() {
        // An exact, case-sensitive match against Build.MODEL.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }


    /**
     * 通过反射调用系统服务的无参方法
     * Invoke a no-arg method of a system service via reflection
     *
     * @param context
     */
    public static void invokeSystemServiceMethod(Context context) {
        // If the decoded service name gives no service on this device, the method returns without
        // doing anything.
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // The method name depends on the API level: JELLY_BEAN and earlier look up one decoded
            // name, later levels another; both take no arguments.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // setAccessible is called before invoking; any failure in lookup or invocation is
            // printed and swallowed.
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
