/*
 * Sends JSON requests through the Volley request queue inherited from NetRequestManager, using one
 * shared instance bound to the application. Each call builds the URL from a decoded path and
 * getBaseUrl. It starts from the common payload that RequestParams builds and stores the caller's
 * body in it as a compressed, Base64 string from encryptPayload. The result is wrapped by
 * RequestParams.wrapWithStatus, queued, and returned as a NetRequest. sendRequest also adds the
 * saved count from ConfigManager to the body, while sendRequestWithTimeout instead sets a short
 * timeout with no retries.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.NetRequestManager;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class EncryptedRequestClient extends NetRequestManager {

    /**
     * volatile makes the fully constructed instance visible to other threads during the
     * double-checked locking in getInstance.
     */
    private static volatile EncryptedRequestClient instance = null;

    private EncryptedRequestClient() {
        super(AppHelper.getApplication());
    }

    public static EncryptedRequestClient getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (EncryptedRequestClient.class) {
                if (instance == null) {
                    instance = new EncryptedRequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Adds the product id, the device id and the current time in milliseconds to the given object,
     * which changes the caller's JSON. It then compresses the JSON text with CompressUtils and
     * Base64-encodes it with NO_WRAP, so the result has no line breaks. If any step throws, the
     * stack trace is printed and the plain JSON text is returned instead, including any fields
     * already added.
     */
    private String encryptPayload(JSONObject original) {
        try {
            original.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.productId);
            original.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getDeviceId(context));
            original.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] src = original.toString().getBytes();
            byte[] gz = CompressUtils.compress(src, 3);
            return new String(Base64.encode(gz, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return original.toString();
    }

    public NetRequest sendRequest(JSONObject json, Response.Listener<JSONObject> l, Response.ErrorListener errorListener) throws Exception {
        String url = RequestParams.buildBaseQuery(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), getBaseUrl(), AppContextProvider.get());
        JSONObject params = RequestParams.buildPayload(context);
        int count = ConfigManager.getInstance().getSavedCount();
        // The count is put into the body before encryptPayload runs, so it travels inside the
        // encoded field rather than as a top-level parameter.
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), encryptPayload(json));
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParams.wrapWithStatus(params, AppContextProvider.get()),
                l, errorListener);
        request.setTestMode(true);
        // Adding the request to the queue starts it asynchronously, and the listeners run when it
        // completes; the returned NetRequest wraps this same request object.
        requestQueue.add(request);
        return NetRequest.create(request);
    }

    public NetRequest sendRequestWithTimeout(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errListener) throws Exception {
        String url = RequestParams.buildBaseQuery(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), getBaseUrl(), AppContextProvider.get());
        JSONObject params = RequestParams.buildPayload(context);
        params.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), encryptPayload(body));
        ServerJsonRequest request = new ServerJsonRequest(url,
                RequestParams.wrapWithStatus(params, AppContextProvider.get()),
                listener, errListener);
        request.setTestMode(true);
        // In Volley's DefaultRetryPolicy these arguments mean a 5000 ms timeout, zero retries and
        // no backoff, so one slow response fails the request at once through errListener.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0f));
        requestQueue.add(request);
        return NetRequest.create(request);
    }
}
