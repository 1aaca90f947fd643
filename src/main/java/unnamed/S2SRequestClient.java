/*
 * Runs server-to-server bidding. It posts a JSON body holding the SDK token, scene ad id and
 * position id to the signed "bid" endpoint, parses the answer into S2SResultResponse with
 * fastjson, and passes the result or the error text to the caller's callback. A single lazily
 * created instance is bound to the ad context.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server-to-server bidding: sends an SDK's bidding token for a placement to the backend, which runs the bid
 * and answers the won ad's markup, price and notice URLs.
 */
public final class S2SRequestClient extends BaseNetClient {

    /**
     * Holder idiom: the JVM's class initialization creates the instance once and without locking,
     * on the first getInstance.
     */
    private static final class Holder {
        private static final S2SRequestClient INSTANCE = new S2SRequestClient();
    }

    private S2SRequestClient() {
        // Binds the client to the context held by AdContextHolder, so that context must be set
        // before the first getInstance.
        super(AdContextHolder.getContext());
    }

    public static S2SRequestClient getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected String getBaseUrl() {
        // Base path that signUrl builds the endpoint from.
        return "/api/ad/s2s";
    }

    public void sendS2SRequest(String token, String sceneAdId, String positionId,
                               ResponseCallback<S2SResultResponse> callback) {
        // Body fields: token, sceneAdId and positionId. A null value removes the key from a
        // JSONObject instead of sending null.
        JSONObject body = new JSONObject();
        try {
            body.put("token", token);
            body.put("sceneAdId", sceneAdId);
            body.put("positionId", positionId);
        } catch (JSONException e) {
            // On a JSON error the callback fails once and no request is sent.
            callback.onFail(e.getMessage());
            return;
        }
        // The request is asynchronous, so the callback fires later on the request layer's delivery
        // thread. A successful response is reparsed from its text into S2SResultResponse, and a
        // failure reaches the callback as the error's String.valueOf.
        NetRequest.requestBuilder(context)
                .url(signUrl("bid"))
                .json(body)
                .success((Response.Listener<JSONObject>) response ->
                        callback.onSuccess(JSON.parseObject(response.toString(), S2SResultResponse.class)))
                .fail(error -> callback.onFail(String.valueOf(error)))
                .build().request();
    }
}
