/*
 * Replaces the Handler inside a Toast's internal object with a SafeToastHandler that wraps the
 * original, using reflection. The static block looks up both private fields once, when the class
 * loads. injectSafeHandler then reads the inner object from the given toast and swaps its handler
 * field.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 通过反射替换 Toast 内部的 Handler
 */
public class Api25Toast extends Toast {

    private static Field toastTnField;
    private static Field handlerField;

    static {
        try {
            // If either lookup fails, the exception is swallowed and a field stays null. Later
            // injection then throws inside its try block and only prints the stack trace.
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTnField.setAccessible(true);
            handlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * 用包装后的 Handler 替换 Toast 内部对象中的原 Handler
     */
    public static void injectSafeHandler(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler originHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeToastHandler(originHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
