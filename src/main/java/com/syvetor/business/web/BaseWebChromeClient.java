/*
 * A chrome client that hands a page's file-input request to a FileChooserCallback the container
 * supplies.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web pages' chrome client: a page's file input is handed to the container's file chooser.
 */
public class BaseWebChromeClient extends WebChromeClient {
    private final FileChooserCallback fileChooserCallback;

    /**
     * Two entry points: a single-Uri callback with an accept type, and a multi-Uri callback; only
     * the second is called from this class.
     */
    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    public BaseWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false leaves the request to the WebView. Returning true means the callback now
        // holds filePathCallback and must answer it.
        if (fileChooserCallback == null) {
            return false;
        }
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
