/*
 * Vibrates the device through the Vibrator system service, either once for a fixed number of
 * milliseconds or following an on/off pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibratorUtils {

    public static void vibrate2(Context context,long milliseconds) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        // This Vibrator call needs the VIBRATE permission in the manifest.
        vibrator.vibrate(milliseconds);
    }

    //long[] pattern
    //震动的模式，数组中数字的含义依次是[静止时长，震动时长，静止时长，震动时长......]时长的单位是毫秒，比如100L,200L
    //boolean isRepeat是否反复震动，false为不循环震动，true为循环震动
    //int repeatIndex从pattern指定下标开始重复震动
    public static void vibratePattern(Context context,long[] pattern, boolean isRepeat, int repeatIndex){
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        // With -1 the pattern plays once. Otherwise it loops from repeatIndex until the vibration
        // is cancelled.
        vibrator.vibrate(pattern, isRepeat ? repeatIndex : -1);
    }
}
