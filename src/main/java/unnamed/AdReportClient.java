/*
 * Talks to one ad backend for two jobs: fetching a JSON result for a path built from the app's
 * config and an optional suffix, and posting small event records. A single shared instance,
 * created lazily through SingletonHolder, builds each URL through signUrl, which joins the
 * UrlUtils host, the decoded base path and the per-call path. Fetch results go through
 * parseResponse, which unwraps one nested object before handing it to the caller's listener. Event
 * reports only log their outcome and never notify the caller. Keys, paths and messages are decoded
 * by StringDecoder each time a method runs.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetStringRequest;
import com.telmeno.core.base.net.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportClient extends BaseNetClient {

    /**
     * Reading SingletonHolder.instance triggers that class's initialization on the first call, so
     * the client and its BaseNetClient context are created only when first needed.
     */
    public static AdReportClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        AdReportClient instance = SingletonHolder.instance;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis3 > 1682414393125L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1682414393125L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns a decoded constant that signUrl places between the host and the request path, so
     * both request and reportEvent depend on it.
     */
    @Override
    protected String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393125L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * The URL is whatever UrlUtils.buildUrl makes of the host, getBaseUrl() and the given path;
     * nothing else is added in this method.
     */
    @Override
    protected String signUrl(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String signedUrl = UrlUtils.buildUrl(UrlUtils.getHost(), getBaseUrl(), str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393125L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signedUrl;
    }

    /**
     * Sends a request whose path carries the config id and an identifier. On success the body goes
     * through parseResponse, and on failure the Volley error is passed straight to errorListener.
     */
    public void request(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The preferred value is used when non-empty, otherwise the fallback; for example a
        // preferred value of "" and a fallback of "abc" puts "abc" after the config id and
        // separator.
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdContextHolder.getConfig().getConfigId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (TextUtils.isEmpty(AdContextHolder.getPreferredValue()) ? AdContextHolder.getFallbackValue() : AdContextHolder.getPreferredValue());
        // A null or empty str leaves the path without the trailing separator and suffix, so the
        // shorter form is sent.
        if (!TextUtils.isEmpty(str)) {
            str2 = str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
        }
        ((NetStringRequest) NetStringRequest.builder(AdContextHolder.getContext()).url(signUrl(str2)).success((Response.Listener<String>) response -> parseResponse(listener, errorListener, response)).fail((Response.ErrorListener) error -> handleError(errorListener, error)).build()).execute();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393125L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Passes the nested object on, or reports an error when the body is not JSON or lacks it.
    private static void parseResponse(Response.Listener listener, Response.ErrorListener errorListener, String str) {
        JSONObject optJSONObject;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Throws JSONException for a body that is not a JSON object; the empty catch below
            // sends that case to the same error report as a missing nested object.
            JSONObject jSONObject = new JSONObject(str);
            if ((optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))) != null) {
                // The caller receives only the nested object, never the outer envelope.
                listener.onResponse(optJSONObject);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1682414393125L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        } catch (JSONException e) {
        }
        // Reached when parsing failed or the nested key was absent or not an object; the caller
        // gets a VolleyError with a fixed decoded message rather than the raw body.
        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1682414393125L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the transport error unchanged, so request's caller sees Volley's own failure.
     */
    private static void handleError(Response.ErrorListener errorListener, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        errorListener.onErrorResponse(volleyError);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393125L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the context from AdContextHolder at construction, which happens when SingletonHolder
     * first loads.
     */
    protected AdReportClient() {
        super(AdContextHolder.getContext());
    }

    /**
     * Posts one event record as JSON. The second field is written only when str2 is non-empty,
     * while str and str3 are put unconditionally.
     */
    public void reportEvent(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        String signUrl = signUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            if (!TextUtils.isEmpty(str2)) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str2);
            }
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str3);
            // method(1) matches Volley's Request.Method.POST value. The listeners only log, so the
            // caller never learns whether the report arrived.
            requestBuilder().url(signUrl).json(jSONObject).success((Response.Listener<JSONObject>) response -> logReportSuccess(response)).fail((Response.ErrorListener) error -> logReportError(error)).method(1).build().request();
        } catch (Exception e) {
            // Any Exception while building or sending is printed and swallowed, so such failures
            // do not reach reportEvent's caller.
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393125L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a fixed message; the response body is ignored.
     */
    private static void logReportSuccess(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393125L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logReportError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        // The error's message is appended to a fixed prefix; a null message is printed as "null"
        // by string concatenation.
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393125L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the one instance; the JVM initializes this class, and so runs the constructor, only on
     * first access.
     */
    private static class SingletonHolder {
        private static final AdReportClient instance = new AdReportClient();
    }
}
