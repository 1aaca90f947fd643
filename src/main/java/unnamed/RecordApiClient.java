/*
 * Posts two kinds of signed JSON requests through BaseNetClient: a single string value, or a paged
 * query carrying page number, timestamp and page size. Both use method code 1, Volley's POST, and
 * deliver results only through the supplied listeners. A failure while building a request is
 * logged under logTag and never reaches the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RecordApiClient extends com.telmeno.core.base.net.BaseNetClient {

    private static final String logTag = StringDecoder.decode(new byte[]{ },new byte[]{ });
    /**
     * Decoded once at class load. endpoint serves as the signed path for every paged query, while
     * postStringParam decodes its path on each call.
     */
    private static final String endpoint = StringDecoder.decode(new byte[]{ },new byte[]{ });

    /**
     * The constructor is protected, so instances come only from this package or a subclass.
     */
    protected RecordApiClient(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        long begin = System.currentTimeMillis();String serviceName = StringDecoder.decode(new byte[]{ },new byte[]{ });long finish = 1682414392616L;long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));return serviceName;
    }

    void postStringParam(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392616L;        String postUrl = signUrl(StringDecoder.decode(new byte[]{ },new byte[]{ }));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), value);
            requestBuilder()
                    .url(postUrl)
                    .json(param)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Unlike postPagedQuery, this method records a failure only through Logger.error.
            Logger.error(logTag, e);
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    /**
     * page, timestamp and pageSize are put as numbers under three decoded keys without validation,
     * so zero or negative values go out as given.
     */
    void postPagedQuery(long timestamp, int page, int pageSize,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392616L;        String postUrl = signUrl(endpoint);
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), page);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), timestamp);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), pageSize);
            requestBuilder()
                    .url(postUrl)
                    .json(param)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // A failure goes both to Logger.error and to standard error through printStackTrace.
            Logger.error(logTag, e);
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}
}
