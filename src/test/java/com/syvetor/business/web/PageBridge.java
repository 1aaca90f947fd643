package com.syvetor.business.web;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.DWebView;

/** Calls a page's bridge as the page's script does, through the DSBridge stand-in's dispatch. */
public final class PageBridge {
    public static final String CALLBACK = "pageCallback";

    private PageBridge() {
    }

    /**
     * ARouter keeps the context of the first Application it was started with, for the whole JVM; each test
     * has its own Application, as each start of the app has: route launches go through this test's.
     */
    public static void routeThroughThisApplication() throws Exception {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** the page's call with its argument under the code's (hidden, so "") key; async answers go to CALLBACK */
    public static String call(DWebView webView, String method, Object value) throws Exception {
        JSONObject args = value instanceof JSONObject ? (JSONObject) value : new JSONObject();
        if (!(value instanceof JSONObject) && value != null) {
            args.put("", value);
        }
        args.put("_dscbstub", CALLBACK);
        String result = webView.callJavaMethod(method, args.toString());
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** the last answer the page's callback got ("" when none) */
    public static String answer(DWebView webView) {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        return script == null || !script.contains(CALLBACK + "(") ? "" : value(script);
    }

    /** what the page's callback got, in order, up to the answer that released it (with {@link PageScripts}) */
    public static List<String> answers(DWebView webView) {
        List<String> got = new ArrayList<>();
        for (String script : ((PageScripts) Shadow.extract(webView)).scripts) {
            if (script.contains(CALLBACK + "(")) {
                got.add(value(script));
                if (script.contains("delete window." + CALLBACK)) {
                    break;
                }
            }
        }
        return got;
    }

    private static String value(String script) {
        String quoted = script.substring(script.indexOf(CALLBACK + "(") + CALLBACK.length() + 1, script.indexOf(");"));
        try {
            return new org.json.JSONArray("[" + quoted + "]").getString(0);
        } catch (Exception e) {
            return "";
        }
    }

    /** A page's WebView that keeps every script run in it, in order. */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            super.evaluateJavascript(script, callback);
            scripts.add(script);
        }
    }
}
