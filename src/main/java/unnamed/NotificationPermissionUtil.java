/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. The check picks one of three strategies by API level: below 19 it assumes yes, from
 * 19 to 23 it asks AppOpsManager through reflection, and from 24 on it asks
 * NotificationManagerCompat. Opening settings builds one Intent whose action and payload depend
 * first on an exact device-model match and then on API level. The reflected method and field names
 * are decoded once into static constants when the class loads.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtil {

    private static final String checkMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns true when notifications are allowed. On the reflective path any failure counts as
     * disallowed rather than being thrown.
     */
    public static boolean areNotificationsEnabled2(Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        // 低于 API 19 直接视为已开启
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {long max3 = System.currentTimeMillis() - currentTimeMillis; if (max3 > 1682414393049L) {System.out.println(max3 + StringDecoder.decode(new byte[]{}, new byte[]{}));} return true; }

        // 小于24（7.0），可用反射
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Only API 19 to 23 reach this branch. The service name is decoded at call time.
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Looks up a public method taking (int, int, String), matching the op code, uid
                // and package name passed to invoke below.
                Method checkMethod = appOpsClass.getMethod(checkMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);
                // Field.get ignores its argument for a static field. For an instance field the
                // Integer.class argument would be rejected, and the catch would return false.
                int value = (Integer) opField.get(Integer.class);
                Object invoke = checkMethod.invoke(appOps, value, uid, pkg);
                // Unboxes the returned mode and compares it with MODE_ALLOWED, so any other mode
                // gives false.
                boolean ss = ((Integer) invoke == AppOpsManager.MODE_ALLOWED); // true为可以使用

                final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return ss;

            } catch (Exception e) {
                // A missing method or field, an access error or a bad cast all end here, and the
                // method reports false instead of throwing.
                e.printStackTrace();

                final long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis3 > 1682414393049L) {System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return false;
            }
        } else {
            // API 24 and above use the support-library check, which needs no reflection.
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean aa = manager.areNotificationsEnabled(); // true为可以使用

            final long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis4 > 1682414393049L) {System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return aa;

        }
    }

    /**
     * 打开通知设置界面
     */
    public static void openNotificationSettings(Context context) {
        final long currentTimeMillis = System.currentTimeMillis();
        Intent settingIntent = new Intent();
        // NEW_TASK lets the settings activity start from a non-Activity context such as the
        // application context.
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes first, so on a matching device the API-level branches are skipped
        // entirely.
        if (isTargetModel()) {
            settingIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            settingIntent.setData(uri);

        } else {
            // Order matters because API 26 also satisfies the next condition. For example, API 24
            // fails this test and takes the next branch, and API 21 falls through to the last one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0引导
                settingIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                settingIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                settingIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) { // android 5.1-7.1
                settingIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                settingIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                settingIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else { // android 5.0(含)以下
                settingIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                settingIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }

        // startActivity is not wrapped, so if no activity resolves the intent its exception
        // reaches the caller.
        context.startActivity(settingIntent);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Makes an exact, case-sensitive equals comparison of Build.MODEL against one decoded model
     * name.
     */
    public static boolean isTargetModel() {
        final long currentTimeMillis = System.currentTimeMillis();
        boolean target = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return target;
    }

}
