/*
 * Lets game script call Java methods by name on one bound object through reflection. bindBridge
 * must run first, and recycle clears both static references. call returns an empty string when no
 * object is bound, when the name is empty, or on any failure. A non-empty callBackId selects the
 * asynchronous form that takes a JSONObject and a CompletionHandler. Its answers are URL-encoded,
 * formatted into a script with that id and queued onto the GL thread for the Cocos service to run.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.RouterServices;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Object sCocosBridgeObj;

    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object object, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = object;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }

    public static String call(String jsMethodName, String argsJsonStr, final String callBackId) {
        if (sCocosBridgeObj != null) {
            if (!TextUtils.isEmpty(jsMethodName)) {
                Class mCocosBridgeClass = sCocosBridgeObj.getClass();
                try {
                    // An empty or null callBackId means the caller waits for the return value
                    // instead of a callback.
                    boolean asyn = !TextUtils.isEmpty(callBackId);
                    // Malformed JSON throws here, lands in the outer catch and yields an empty
                    // string.
                    JSONObject argsJsonObj = new JSONObject(argsJsonStr);
                    Method method = null;
                    if (asyn) {
                        try {
                            // getDeclaredMethod only matches methods declared on the bound
                            // object's own class with exactly these parameter types, not inherited
                            // ones.
                            method = mCocosBridgeClass.getDeclaredMethod(jsMethodName, new Class[]{JSONObject.class, CompletionHandler.class});
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When no two-argument method exists, falls back to the one-argument
                            // form and answers synchronously, so the callback id goes unused.
                            asyn = false;
                            method = mCocosBridgeClass.getDeclaredMethod(jsMethodName, new Class[]{JSONObject.class});
                        }
                    } else {
                        method = mCocosBridgeClass.getDeclaredMethod(jsMethodName, new Class[]{JSONObject.class});
                    }
                    // Allows private bridge methods to be invoked.
                    method.setAccessible(true);
                    Object result = null;
                    if (asyn) {
                        result = method.invoke(sCocosBridgeObj, new Object[]{argsJsonObj, new CompletionHandler() {

                            @Override
                            public void complete(String data) {
                                respond(data, true);
                            }

                            @Override
                            public void complete() {
                                respond("", true);
                            }

                            @Override
                            public void setProgressData(String data) {
                                respond(data, false);
                            }

                            // All three callbacks funnel through here; a null payload is sent as
                            // an empty string.
                            private void respond(String data, boolean complete) {
                                try {
                                    data = data == null ? "" : data;
                                    data = URLEncoder.encode(data, java.nio.charset.StandardCharsets.UTF_8)
                                            .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    String handleJs = String.format(
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            callBackId,
                                            data);
                                    // If recycle ran before the answer arrived, the response is
                                    // dropped.
                                    if (sCocos2dxGLSurfaceView != null) {
                                        // Queued so that the script runs on the GL render thread.
                                        sCocos2dxGLSurfaceView.queueEvent(() -> dispatchToCocos(handleJs));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            private static void dispatchToCocos(String handleJs) {
                                RouterServices.getInstance().getCocosService().callJs(handleJs);
                            }
                        }
                        });
                    } else {
                        result = method.invoke(sCocosBridgeObj, new Object[]{argsJsonObj});
                    }
                    // A void method or a null result gives an empty string; otherwise the result's
                    // toString is returned.
                    return (result == null) ? "" : result.toString();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return "";
    }

    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
