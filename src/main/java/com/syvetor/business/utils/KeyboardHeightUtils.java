/*
 * Follows the soft keyboard for a page: addSoftInputListener forwards KeyboardUtils' height
 * changes to the listener, removeSoftInputListener unregisters by window, and getKeyboardHeight
 * measures the covered height on demand.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * The soft keyboard's height (px) as a page follows it (onInputHeight / offInputHeight).
 */
public class KeyboardHeightUtils {

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }

    public static void addSoftInputListener(Activity activity, OnKeyboardHeightListener listener) {
        // A null activity or listener registers nothing.
        if (activity == null || listener == null) {
            return;
        }
        KeyboardUtils.registerSoftInputChangedListener(activity, listener::onKeyboardHeightChanged);
    }

    public static void removeSoftInputListener(Window window) {
        if (window != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(window);
        }
    }

    /** the part of the window the keyboard covers */
    public static int getKeyboardHeight(Window window) {
        if (window == null) {
            return 0;
        }
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The decor view's bottom minus the visible frame's bottom is the covered part, e.g. 2400
        // − 1600 gives 800; a negative difference is clamped to 0.
        return Math.max(0, decorView.getBottom() - visible.bottom);
    }
}
