/*
 * Requests a bid for one placement from a remote endpoint and hands the parsed answer to a
 * ResultCallback. A single lazily created instance builds a KsBidRequest carrying the token and
 * one impression entry. The request is serialized with fastjson, re-wrapped as an org.json object
 * and posted through NetJsonRequest. Success responses are turned back into KsBidResponse with
 * fastjson. Transport failures and request-building JSON errors both end in callback.onFail with a
 * message string.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetJsonRequest;
import com.telmeno.core.base.net.ResultCallback;
import com.telmeno.core.base.net.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KsBidClient extends BaseNetClient {
    protected KsBidClient() {
        super(AdContextHolder.getContext());
    }

    /**
     * First access loads SingletonHolder, which runs the protected constructor once.
     */
    public static KsBidClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis();
        KsBidClient instance = SingletonHolder.instance;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis3 > 1682414393414L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1682414393415L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns this client's decoded base path.
     */
    @Override
    protected String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393415L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * Supplies UrlUtils' shared common parameters in place of the base client's; how they are
     * attached is left to BaseNetClient.
     */
    @Override
    protected String getCommonParams() {
        long currentTimeMillis = System.currentTimeMillis();
        String params = UrlUtils.getCommonParams();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393415L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

    /**
     * str becomes the request's sdkToken and str2 the posId of its only impression entry. The
     * result or failure arrives later through callback, except for JSON errors, which call onFail
     * before this method returns.
     */
    public final void requestBid(String str, String str2, ResultCallback<KsBidResponse> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            String url = signUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            KsBidRequest bidRequest = new KsBidRequest();
            bidRequest.sdkToken = str;
            KsBidRequest.AdImpInfo adImpInfo = new KsBidRequest.AdImpInfo();
            adImpInfo.posId = str2;
            // The request takes a list of impressions, so the single entry is wrapped in a
            // one-element list.
            List<KsBidRequest.AdImpInfo> arrayList = new ArrayList<>();
            arrayList.add(adImpInfo);
            // After this assignment the request object is complete. It is turned into a fastjson
            // string and re-parsed into org.json because NetJsonRequest takes a JSONObject;
            // method(1) matches Volley's POST value.
            bidRequest.adImpInfo = arrayList;
            ((NetJsonRequest) NetJsonRequest.builder(this.context).url(url).json(new JSONObject(JSON.toJSONString(bidRequest))).method(1).success((Response.Listener<JSONObject>) response -> handleBidResponse(callback, response)).fail((Response.ErrorListener) error -> handleBidError(callback, error)).build()).execute();
        } catch (JSONException e) {
            // Only a failed conversion to JSONObject lands here, with its message passed on as the
            // failure reason; other runtime exceptions still propagate to the caller.
            callback.onFail(e.getMessage());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393415L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Re-serializes the org.json response and binds it to KsBidResponse with fastjson, so the
     * response's field names must match that class's mapping; parse failures are not caught here.
     */
    private static void handleBidResponse(ResultCallback callback, JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onSuccess(JSON.parseObject(jSONObject.toString(), KsBidResponse.class));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393415L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reduces the Volley error to its message, which may be null, before reporting failure.
     */
    private static void handleBidError(ResultCallback callback, VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.onFail(volleyError.getMessage());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393415L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the only instance that getInstance returns.
     */
    private static class SingletonHolder {
        private static final KsBidClient instance = new KsBidClient();
    }
}
