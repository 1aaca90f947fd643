package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class ReportRequest extends BaseNetClient {
    private final String apiPath = StringDecoder.decode(new byte[0], new byte[0]);
    protected ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[0], new byte[0]);
    }

    protected void postJson(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = buildUrl(StringDecoder.decode(new byte[0], new byte[0]),
                StringDecoder.decode(new byte[0], new byte[0]));
        // 1 对应 POST
        requestBuilder().url(url)
                .json(jsonObject)
                .success(listener)
                .fail(errorListener)
                .method(1).build().request();
    }

    protected void sendRequest(int type, String adType, String adSource, String title, String payload,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {


    }
}
