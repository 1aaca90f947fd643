package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RecordApiClient extends com.telmeno.core.base.net.b {

    private static final String logTag = StringDecoder.decode(new byte[]{ },new byte[]{ });
    private static final String endpoint = StringDecoder.decode(new byte[]{ },new byte[]{ });

    protected RecordApiClient(Context context) {
        super(context);
    }

    @Override
    protected String f_() {
        long begin = System.currentTimeMillis();String serviceName = StringDecoder.decode(new byte[]{ },new byte[]{ });long finish = 1682414392616L;long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));return serviceName;
    }

    void postStringParam(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392616L;        String postUrl = b(StringDecoder.decode(new byte[]{ },new byte[]{ }));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), value);
            d()
                    .a(postUrl)
                    .a(param)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            Logger.error(logTag, e);
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    void postPagedQuery(long timestamp, int page, int pageSize,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392616L;        String postUrl = b(endpoint);
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), page);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), timestamp);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), pageSize);
            d()
                    .a(postUrl)
                    .a(param)
                    .a(listener)
                    .a(errorListener)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            Logger.error(logTag, e);
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}
}
