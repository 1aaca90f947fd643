/*
 * Shows, hides and checks the soft keyboard through InputMethodManager, which each method looks up
 * from the Context by a decoded service name.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {

    /**
     * Returns false when the service lookup gives null.
     */
    public static boolean isKeyboardActive(Context context){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(imm != null){
            return imm.isActive();
        }
        return false;
    }

    /**
     * The anchor's window token selects the window whose keyboard is hidden; flags 0 requests a
     * plain hide.
     */
    public static void hideKeyboard(Context context,View anchor){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View anchor){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(anchor, 0);
    }

    /**
     * Hides the keyboard only when the input method reports itself active.
     */
    public static void hideKeyboardIfActive(Context context,View anchor){
        if(isKeyboardActive(context)){
            hideKeyboard(context, anchor);
        }
    }
}
