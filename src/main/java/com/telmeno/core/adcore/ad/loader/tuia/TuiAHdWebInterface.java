package com.telmeno.core.adcore.ad.loader.tuia;

import android.webkit.JavascriptInterface;

import com.telmeno.core.base.common.BasePage;

import unnamed.CloseListener;
import unnamed.NavigationState;

/**
 * The bridge of the interactive (hudong) ad's page: when the page closes, the ad's close listener hears it.
 */
public class TuiAHdWebInterface extends BasePage {

    @JavascriptInterface
    public void close() {
        CloseListener listener = NavigationState.getInstance().takeCloseListener();
        if (listener != null) {
            listener.onClose();
        }
    }
}
