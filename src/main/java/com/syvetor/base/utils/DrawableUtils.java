/*
 * Loads a resource drawable with bounds set to its intrinsic size. Separately, appends a decoded
 * suffix to a path that contains one decoded marker and neither of two other decoded strings.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable getScaledDrawable(Context context, int resId) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(resId);
        // A freshly loaded drawable has empty bounds and draws nothing until they are set.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffixIfMissing(String path) {
        String marker = StringDecoder.decode(new byte[]{}, new byte[]{});
        return path.contains(marker) && !path.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !path.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ? path + StringDecoder.decode(new byte[]{}, new byte[]{}) : path;
    }
}
