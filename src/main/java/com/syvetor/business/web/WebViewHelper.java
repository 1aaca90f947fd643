/*
 * Configures Android web views that use a JavaScript bridge, and keeps a static registry of them
 * so a setting can later be pushed to every live instance. setupWebView applies the settings and
 * adds the view through registerWebView. setBlockNetworkImageForAll then walks that registry. The
 * registry holds weak references, so registered views can still be garbage collected, and each
 * walk prunes dead entries. Both registry methods lock on the class object. Other helpers hand
 * URLs to an intent, post a wrapped JSON body, run script text and tear a view down.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    // Weak references to every configured web view, so settings can be applied to all live ones.
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * A null view returns with nothing changed. If getSettings returns null, the debugging flag
     * and chrome client are already set, but the view is never registered. The debugging flag is
     * process-wide, so enableDebug affects every web view in the app.
     */
    public static void setupWebView(Context context, DWebView webView, boolean enableDebug) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(enableDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // context must be non-null here; only webView is checked above.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        // Registering here lets later setBlockNetworkImageForAll calls reach this view.
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Acts only below API 17; see removeJsInterfaces.
        removeJsInterfaces(webView);
        SensorsTracker.enableWebViewTracking(webView);
        DeviceUtils.setChannel(webSettings.getUserAgentString());
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * A single pass both prunes cleared entries and checks for duplicates. Example: with [A,
     * cleared], registering B gives [A, B]. Registering A again returns on the match before
     * pruning, so any cleared entries stay until a later call.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<WeakReference<DWebView>>();
            }
            // Entries are collected for removal afterwards, because removing inside the for-each
            // loop would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> tempLinks = new ArrayList<>();
            for (WeakReference<DWebView> dWebViewWeakReference : webViews) {
                if (dWebViewWeakReference == null) {
                    tempLinks.add(dWebViewWeakReference);
                    continue;
                }
                if (dWebViewWeakReference.get() == null) {
                    tempLinks.add(dWebViewWeakReference);
                    continue;
                }
                if (dWebViewWeakReference.get() == webView) {
                    return;
                }
            }
            // WeakReference keeps identity equals, so only the collected entries are removed,
            // including null ones.
            webViews.removeAll(tempLinks);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Does nothing if no view was ever registered. The value is not stored, so views registered
     * after this call keep their own setting.
     */
    public static void setBlockNetworkImageForAll(boolean blockNetworkImage) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> tempLinks = new ArrayList<>();
            for (WeakReference<DWebView> dWebViewWeakReference : webViews) {
                if (dWebViewWeakReference == null) {
                    tempLinks.add(dWebViewWeakReference);
                    continue;
                }
                // Reading the referent once into a local keeps it from being cleared between the
                // null check and its use.
                DWebView dWebView = dWebViewWeakReference.get();
                if (dWebView == null) {
                    tempLinks.add(dWebViewWeakReference);
                    continue;
                }
                WebSettings webSettings = dWebView.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(blockNetworkImage);
                }
            }

            webViews.removeAll(tempLinks);
        }
    }

    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // On API 17 and later, the method returns here, so the three interfaces are removed only
        // on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false for the two leading prefixes, which leaves loading to the web view. Otherwise
     * it returns true, even for skipped URLs or when startActivity throws, since that exception is
     * swallowed. A null url throws NullPointerException at startsWith before shouldSkipUrl's null
     * check is reached.
     */
    public static boolean openExternalUrl(Context ctx, final String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return false;
        }
        if (shouldSkipUrl(url)) {
            return true;
        }
        try {
            ctx.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * True for null or for any of the four prefixes; the caller then reports the URL as handled
     * without starting anything.
     */
    private static boolean shouldSkipUrl(final String url) {
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Wraps jsonObject under the third key, next to two keys set to 0, then sends the UTF-8 bytes
     * as a POST. If a put fails, the error is printed and the partly built object is still sent.
     * The same bytes then go to the analytics helper.
     */
    public static void postJson(WebView webView, String url, JSONObject jsonObject) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    0);
            resultJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = EncodingUtils.getBytes(resultJson.toString(),
                java.nio.charset.StandardCharsets.UTF_8.name());
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    /**
     * On API 15 and later, the view is first detached from its parent so the destroyed view does
     * not stay in the layout. A null view is ignored.
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Skips null views, null scripts and whitespace-only scripts: "  " trims to "", which
     * TextUtils.isEmpty reports as empty. Exceptions are printed, not rethrown.
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when text contains either decoded marker; null text gives false.
     */
    public static boolean containsMarker(String text) {
        return text != null && (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || text.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
