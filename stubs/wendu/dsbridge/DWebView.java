/*
 * Stand-in for DSBridge-Android 2.x (wendu.dsbridge.DWebView): a WebView whose page calls the methods of
 * one Java object. The page calls window._dsbridge.call(method, argsJson); the object's declared method
 * `name(JSONObject)` answers synchronously, `name(JSONObject, CompletionHandler)` answers through the
 * handler, whose results are evaluated as the page's callback named in the arguments ("_dscbstub").
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {
    public static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";

    private Object jsInterface;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** the object whose methods the page calls */
    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    public Object getJavascriptInterface() {
        return jsInterface;
    }

    /** evaluates a script in the page, on the main thread */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> super.evaluateJavascript(script, null));
        }
    }

    /**
     * Calls the interface object's method as the page does.
     *
     * @return the synchronous result, "" for asynchronous methods and unknown ones
     */
    public String callJavaMethod(String method, String args) {
        if (jsInterface == null) {
            return "";
        }
        JSONObject arg;
        try {
            arg = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
        } catch (Exception e) {
            return "";
        }
        final String callback = arg.optString(CALLBACK_KEY, null);
        Class<?> type = jsInterface.getClass();
        try {
            Method m;
            try {
                m = type.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                m.setAccessible(true);
                m.invoke(jsInterface, arg, new PageCompletionHandler(callback));
                return "";
            } catch (NoSuchMethodException e) {
                m = type.getDeclaredMethod(method, JSONObject.class);
                m.setAccessible(true);
                Object ret = m.invoke(jsInterface, arg);
                return ret == null ? "" : String.valueOf(ret);
            }
        } catch (Exception e) {
            return "";
        }
    }

    private class PageCompletionHandler implements CompletionHandler {
        private final String callback;

        PageCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(String retValue) {
            callPage(retValue, true);
        }

        @Override
        public void complete() {
            callPage("", true);
        }

        @Override
        public void setProgressData(String value) {
            callPage(value, false);
        }

        private void callPage(String value, boolean last) {
            if (callback == null) {
                return;
            }
            String quoted = JSONObject.quote(value == null ? "" : value);
            String script = "try{" + callback + "(" + quoted + ");" + (last ? "delete window." + callback + ";" : "")
                    + "}catch(e){}";
            evaluateJavascript(script);
        }
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String method, String args) {
            return callJavaMethod(method, args);
        }
    }
}
