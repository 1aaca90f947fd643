/*
 * Volley JSON request whose response bytes are decompressed, parsed, then checked against a status
 * object in the body. Volley's delivery calls the overridden deliverResponse, which routes through
 * handleResponse. That method passes either the response or a CommonServerError from
 * buildServerError to the listeners. Each request is tried once, and the URL and body string are
 * kept for logging.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.LogFileWriter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.RequestSigner;

public class ServerJsonRequest extends JsonObjectRequest {

    public static final int REQUEST_TYPE = 1;
    private String url;
    private String requestBody;
    private boolean testMode = false;

    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    public ServerJsonRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.url = url;
        // The empty-object substitute only feeds the stored string used in logs; the superclass
        // already received the original argument, possibly null.
        if(requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        applyDefaultRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Volley's shorter constructor picks GET when the body is null and POST otherwise; unlike
        // the other constructor, this one also logs the body.
        super(url, requestBody, listener, errorListener);
        this.url = url;
        if(requestBody == null) {
            requestBody = new JSONObject();
        }
        this.requestBody = requestBody.toString();
        DebugLog.logWarning(requestBody.toString());
        applyDefaultRetryPolicy();
    }

    public static ServerJsonRequest createTestRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest useTestServerRequest = new ServerJsonRequest(url, requestBody, listener, errorListener);
        useTestServerRequest.setTestMode(true);
        return useTestServerRequest;
    }

    private void applyDefaultRetryPolicy() {
        // A 10 second timeout, zero retries and no backoff, so each request is tried exactly once.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0F));
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    @Override
    public String getBodyContentType() {
        // Test mode only swaps the content-type prefix; both branches append the params encoding,
        // which is UTF-8 unless overridden.
        return testMode ? StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding() : StringDecoder.decode(new byte[]{}, new byte[]{}) + getParamsEncoding();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure, in decompression or in JSON parsing, becomes a ParseError for the error
            // listener.
            String jsonString = FileUtils.decompressText(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    public static CommonServerError buildServerError(String url, String requestBody, JSONObject curContent, JSONObject mMsg, int status) {
        int code = mMsg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMsg = mMsg.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 4 also shows the server's message as a toast before the error is built.
        if (code == 4) {
            ToastUtils.showToast(AppHelper.getApplication(), errorMsg);
        }

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + mMsg.toString());
        error.setStatus(status);
        error.setErrorCode(code);
        error.setMessage(errorMsg);
        if (RequestSigner.isDebugMode()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + errorMsg + "   " + url);
        }
        // Records the URL, body and full response for every server error, regardless of debug
        // mode.
        LogFileWriter.getInstance().logJson(url, requestBody, curContent);
        return error;
    }

    protected void handleResponse(JSONObject response) {
        try {
            DebugLog.logWarning(response.toString());
            // A missing message object throws JSONException, which is caught below and delivered
            // as a ParseError; this is the only call here that can throw it.
            JSONObject mMsg = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = mMsg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int errorCode = mMsg.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs status exactly 1 and an error code of 0, with an absent code counting
            // as 0. A missing status reads as 0 and fails, and status 1 with code 3 goes to
            // buildServerError.
            if (status != 1 || errorCode != 0) {
                // Calling super skips this class's deliverError override, so its debug logging
                // does not run for server-side errors.
                super.deliverError(buildServerError(url, requestBody, response, mMsg, status));
            } else {
                super.deliverResponse(response);
            }
            if (RequestSigner.isDebugMode()) {
                int newversion = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (newversion > 500) {
                    String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + newversion + "   " + getUrl();
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
                }
            }
            LogFileWriter.getInstance().logIfFrequent(url, requestBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The listener is notified first; extra logging follows only in debug mode, for errors
        // Volley delivers directly such as timeouts or parse failures.
        super.deliverError(error);
        if (RequestSigner.isDebugMode()) {
            String info = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            LogUtil.log(info);
            LogFileWriter.getInstance().logError(url, info);
        }
    }
}
