/*
 * Network client that sends ad requests for HudongAdManager through the BaseNetClient request
 * builder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class HudongAdRequester extends BaseNetClient {
    protected HudongAdRequester(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        // The service name comes from a fixed encoded constant through StringDecoder.
        String serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return serviceName;
    }

    /**
     * Prefixes path with a fixed segment before buildUrl resolves it, then builds and at once
     * sends a request with an empty JSON body; success and failure go straight to the caller's
     * listeners, and nothing is returned.
     */
    protected void postRequest(String path, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
        JSONObject body = new JSONObject();
        this.requestBuilder().url(url).json(body).success(listener).fail(errorListener).method(0).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
