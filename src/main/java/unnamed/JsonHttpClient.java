/*
 * Sends signed, encrypted JSON requests with OkHttp and reports results through Volley-style
 * listeners. postJson builds a JSON header from NetHeaderHelper, adds a timestamp and an
 * EncodeUtils signature, and sends the whole object as one header value. The params are wrapped in
 * an outer object, encrypted and posted. The response body is decrypted and parsed. A zero error
 * code goes to successListener, while any other code, a missing body or any exception goes to
 * errorListener. Each listener call, together with its debug logging, is handed to
 * ThreadDispatcher.post, and one OkHttpClient built on first use serves every request.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetHeaderHelper;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {
    protected static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Built on the first getClient call and then reused, so its timeout, retry and event-listener
     * settings apply to every request.
     */
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        if (client == null) {
            // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults;
            // the factory supplies a TimingEventListener for each call.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.listenerFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient result = client;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393338l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Do request with given url &amp; JSON body.
     */
    public static void postJson(Context context, String url, JSONObject params,
                                final com.android.volley.Response.Listener<JSONObject> successListener,
                                final com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject headerJson = NetHeaderHelper.getHeaderJson(context);
        try {
            // The timestamp is added before signing so the signature covers it; the signature is
            // added after, so it is not part of its own input.
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.sign(headerJson);
            headerJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException ev) { }
        // Serialized once here and captured by the callbacks, so the logs show the exact header
        // string that was sent.
        String headerString = headerJson.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the value carry non-ASCII characters, which Headers.Builder.add
        // would reject with an exception.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerString);
        Request.Builder builder = new Request.Builder().url(url).headers(headersBuilder.build());
        // With null params no body is set, so the request keeps Request.Builder's default GET
        // method.
        if (null != params) {
            JSONObject p = new JSONObject();
            try {
                // params is nested under a single key of a new object; if put fails, the wrapper
                // is sent empty.
                p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String jsonStr = p.toString();
            // The whole wrapper string passes through EncodeUtils.encrypt before it becomes the
            // POST body.
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encrypt(jsonStr));
            builder.post(body);
        }
        Request request = builder.build();
        // enqueue returns at once; both callbacks run on an OkHttp thread, and listener work is
        // handed to ThreadDispatcher.post.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                long callbackStart = System.currentTimeMillis();
                // The IOException reaches the listener as a VolleyError carrying only its message;
                // with no errorListener, nothing is posted or logged.
                if (errorListener != null) {
                    ThreadDispatcher.post(() -> {
                        long taskStart = System.currentTimeMillis();
                        {
                            long logStart = System.currentTimeMillis();
                            logError(call, headerString, params, e);
                            long logElapsed = System.currentTimeMillis() - logStart;
                            if (logElapsed > 1682414393338l) {
                                System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        long taskElapsed = System.currentTimeMillis() - taskStart;
                        if (taskElapsed > 1682414393338l) {
                            System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1682414393338l) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                long callbackStart = System.currentTimeMillis();
                try {
                    ResponseBody responseBody = response.body();
                    if (null != responseBody) {
                        // string() reads the whole body; if decrypt does not yield JSON text, the
                        // JSONObject constructor throws into the catch below.
                        String respStr = EncodeUtils.decrypt(responseBody.string());
                        JSONObject respJson = new JSONObject(respStr);
                        // optInt returns 0 when the key is missing or not numeric, so a response
                        // without an error code counts as success.
                        int errorCode = respJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (errorCode == 0) {
                            if (null != successListener) {
                                ThreadDispatcher.post(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    {
                                        long logStart = System.currentTimeMillis();
                                        logResponse(call, headerString, params, respJson);
                                        long logElapsed = System.currentTimeMillis() - logStart;
                                        if (logElapsed > 1682414393338l) {
                                            System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                    // The listener gets one nested object; optJSONObject returns
                                    // null when that key is absent or not an object, so listeners
                                    // must handle null.
                                    successListener.onResponse(respJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1682414393338l) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        } else {
                            // Any nonzero code becomes a StarbabaServerError holding the code and
                            // this text, which is empty when absent; the full response is still
                            // logged first.
                            final String errorText = respJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final StarbabaServerError serverError = new StarbabaServerError();
                            serverError.setErrorCode(errorCode);
                            serverError.setMessage(errorText);
                            if (errorListener != null) {
                                ThreadDispatcher.post(() -> {
                                    long taskStart = System.currentTimeMillis();
                                    {
                                        long logStart = System.currentTimeMillis();
                                        logResponse(call, headerString, params, respJson);
                                        long logElapsed = System.currentTimeMillis() - logStart;
                                        if (logElapsed > 1682414393338l) {
                                            System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                    errorListener.onErrorResponse(serverError);
                                    long taskElapsed = System.currentTimeMillis() - taskStart;
                                    if (taskElapsed > 1682414393338l) {
                                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException, and the error carries that exception's stack
                        // trace.
                        final NullPointerException exception = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        final VolleyError err = new ParseError(exception);
                        err.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadDispatcher.post(() -> {
                                long taskStart = System.currentTimeMillis();
                                {
                                    long logStart = System.currentTimeMillis();
                                    logError(call, headerString, params, exception);
                                    long logElapsed = System.currentTimeMillis() - logStart;
                                    if (logElapsed > 1682414393338l) {
                                        System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                                errorListener.onErrorResponse(err);
                                long taskElapsed = System.currentTimeMillis() - taskStart;
                                if (taskElapsed > 1682414393338l) {
                                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (DebugLogger.isDebugEnabled()) {
                        e.printStackTrace();
                    }
                    final VolleyError err = new ParseError(e);
                    err.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadDispatcher.post(() -> {
                            long taskStart = System.currentTimeMillis();
                            {
                                long logStart = System.currentTimeMillis();
                                logError(call, headerString, params, e);
                                long logElapsed = System.currentTimeMillis() - logStart;
                                if (logElapsed > 1682414393338l) {
                                    System.out.println(logElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                            errorListener.onErrorResponse(err);
                            long taskElapsed = System.currentTimeMillis() - taskStart;
                            if (taskElapsed > 1682414393338l) {
                                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        });
                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1682414393338l) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393338l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only when debug logging is on, prints the method, URL, params (empty for null), the header
     * string and the response JSON under tag; otherwise it does nothing.
     */
    private static void logResponse(Call call, String jsonHeaderString, JSONObject params, JSONObject json) {
        long startTime = System.currentTimeMillis();
        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (null == params ? "" : params.toString()));
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonHeaderString);
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393338l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, but it ends with the exception message; call.request() returns
     * the request as built in postJson, including the encrypted body.
     */
    private static void logError(Call call, String jsonHeaderString, JSONObject params, Exception exception) {
        long startTime = System.currentTimeMillis();
        if (DebugLogger.isDebugEnabled()) {
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (null == params ? "" : params.toString()));
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonHeaderString);
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage());
            DebugLogger.verbose(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393338l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
