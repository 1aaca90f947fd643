/*
 * Builds one Intent aimed at a device-specific settings screen and launches it. The screen is
 * chosen by comparing the device manufacturer with a chain of decoded strings: most branches
 * target an explicit component, one uses an action, and the last opens this app's own details
 * page. After a successful launch a toast is shown. If anything in that path throws, the catch
 * block launches a second, simpler Intent instead.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

/**
 * Holds no state; both methods are static, so callers only need a Context.
 */
public class AutoStartHelper {

    /**
     * Returns Build.MANUFACTURER unchanged, so each branch below compares with equals and matching
     * is exact and case-sensitive.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The caller supplies any Context. Any exception thrown while choosing or launching the first
     * Intent is caught and answered with a fallback launch, so a missing settings activity on a
     * given device does not stop the call.
     */
    public static void openAutoStartSettings(Context context) {
        try {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
            // context such as an Application or Service; without it that call throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})+getManufacturer());

            // Branches are tested top to bottom and the first equal manufacturer wins.
            // getManufacturer is called again for each test but returns the same value every time.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                // The ComponentName is built from separate package and class names. If that
                // activity is not installed, startActivity below throws and control moves to the
                // catch block.
                ComponentName componentName = new ComponentName(StringDecoder.decode(new byte[]{-88,-72,-90,-7,-90,-66,-66,-66,-27,-92,-82,-76,-66,-91,-94,-93,-78,-76,-82,-71,-65,-78,-71},new byte[]{}),
                        StringDecoder.decode(new byte[]{114,125,124,60,124,123,100,123,63,98,116,96,124,113,116,124,101,119,99,60,112,103,101,125,98,102,112,96,101,60,80,103,101,125,66,102,112,96,101,95,112,124,112,117,116,127,116,124,101,83,114,102,120,100,120,102,104},new byte[]{}));
                intent.setComponent(componentName);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                // This branch sets an action rather than a component, so the system resolves which
                // installed activity handles it.
                intent.setAction(StringDecoder.decode(new byte[]{66,17,76,80,77,27,85,8,15,31,79,26,83,17,72,26,15,14,68,12,76,23,82,13,72,17,79,31,84,10,78,28,78,17,85},new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                // unflattenFromString parses a single "package/class" string into a ComponentName,
                // the same shape used by the next several branches.
                ComponentName componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-90,66,-88,3,-74,76,-88,94,-80,67,-94,3,-92,67,-95,95,-86,68,-95,3,-74,64,-22,3,-92,93,-75,3,-95,76,-74,69,-89,66,-92,95,-95,3,-106,64,-92,95,-79,96,-92,67,-92,74,-96,95,-127,76,-74,69,-121,66,-92,95,-95,108,-90,89,-84,91,-84,89,-68},new byte[]{}));
                intent.setComponent(componentName);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                ComponentName componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-83,77,-93,12,-90,87,-81,85,-85,75,-32,81,-73,81,-70,71,-93,79,-81,76,-81,69,-85,80,-31,12,-67,86,-81,80,-70,87,-66,79,-87,80,-32,87,-89,12,-99,86,-81,80,-70,87,-66,108,-95,80,-93,67,-94,99,-66,82,-126,75,-67,86,-113,65,-70,75,-72,75,-70,91},new byte[]{}));
                intent.setComponent(componentName);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                ComponentName componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-20,73,-30,8,-7,79,-7,73,-95,86,-22,84,-30,79,-4,85,-26,73,-31,75,-18,72,-18,65,-22,84,-96,8,-18,69,-5,79,-7,79,-5,95,-95,100,-24,117,-5,71,-3,82,-38,86,-62,71,-31,71,-24,67,-3,103,-20,82,-26,80,-26,82,-10},new byte[]{}));
                intent.setComponent(componentName);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                ComponentName componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{126,-28,112,-91,112,-18,116,-15,104,-91,110,-22,123,-18,50,-91,109,-18,111,-26,116,-8,110,-30,114,-27,51,-40,112,-22,111,-1,95,-52,92,-24,105,-30,107,-30,105,-14},new byte[]{}));
                intent.setComponent(componentName);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                ComponentName componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-86,-41,-92,-106,-86,-41,-91,-41,-69,-41,-70,-106,-70,-39,-81,-35,-86,-35,-89,-52,-84,-54,-26,-106,-70,-52,-88,-54,-67,-51,-71,-39,-71,-56,-25,-21,-67,-39,-69,-52,-68,-56,-120,-56,-71,-12,-96,-53,-67,-7,-86,-52,-96,-50,-96,-52,-80},new byte[]{}));
                intent.setComponent(componentName);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                ComponentName componentName = new ComponentName(StringDecoder.decode(new byte[]{-73,37,-71,100,-83,63,-72,37,-70,45,-6,43,-70,46,-90,37,-67,46,-6,41,-69,37,-72,57,-75,44,-79},new byte[]{}),
                        StringDecoder.decode(new byte[]{51,-51,116,-106,124,-37,105,-47,107,-47,105,-63,51,-39,104,-52,114,-54,104,-42,51,-7,104,-52,114,-22,104,-42,81,-47,110,-52,92,-37,105,-47,107,-47,105,-63},new byte[]{}));
                intent.setComponent(componentName);
            } else {
                // Unknown manufacturer: open this app's own settings page instead
                Log.e(StringDecoder.decode(new byte[]{38,100,63,119,61,92,28,93,9,79,2,77},new byte[]{}), StringDecoder.decode(new byte[]{100,-126,117,-98,108,-111,100,-122,108,-99,107,-115,97,-105,113,-109,108,-98,118,-115,118,-105,113,-122,108,-100,98,-127},new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{23,77,18,81,25,74,18,13,5,70,2,87,31,77,17,80,88,98,38,115,58,106,53,98,34,106,57,109,41,103,51,119,55,106,58,112,41,112,51,119,34,106,56,100,37},new byte[]{}));
                // Uri.fromParts pairs a decoded scheme with this app's package name, so the
                // settings screen opens for this package.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{},new byte[]{}), context.getPackageName(), null));
            }

            // Failures here, such as no matching activity, skip the toast and go straight to the
            // catch block.
            context.startActivity(intent);

            // Reached only after startActivity returns normally.
            ToastUtils.showToast(context, StringDecoder.decode(new byte[]{2,-47,89,-77,103,-45,1,-45,116,-65,91,-38,15,-35,77,-65,119,-11,2,-48,79,36},new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{},new byte[]{}), e.getLocalizedMessage());
            // The fallback Intent uses a decoded action and gets the same new-task flag. This
            // startActivity sits outside the try, so if it also fails, the exception reaches the
            // caller.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
