package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinApiClient extends com.telmeno.core.base.net.BaseNetClient {

    /**
     * 请求序号，初值由当前时间和随机数生成
     */
    private long sequence;

    protected CoinApiClient(Context context) {
        super(context);
        this.sequence = ((System.currentTimeMillis()) + (UUID.randomUUID().hashCode()));
    }

    private long nextSequence() {
        long begin = System.currentTimeMillis();long finish = 1682414392616L;        long res = sequence += System.nanoTime();long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));return res;
    }

    @Override
    protected String getBaseUrl() {
        long begin = System.currentTimeMillis();String serviceName = "api/account/coin";long finish = 1682414392616L;long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));return serviceName;
    }

    public void fetchAll(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392616L;        String postUrl = signUrl("configs");
        try {
            JSONObject param = new JSONObject();
            requestBuilder()
                    .url(postUrl)
                    .json(param)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public void postParam(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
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
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public void submitDetailedOperation(String id, int type, Double num, String remark,
                                        Double realMoney, String ext1, String ext2, String ext3,
                                        String ext4,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392617L;        String postUrl = signUrl(StringDecoder.decode(new byte[]{ },new byte[]{ }));
        try {
            JSONObject postBody = new JSONObject();
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), type);
            if (num != null) {
                param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), roundValue(num).toString());
            }
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), remark);
            if (realMoney != null) {
                param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), realMoney.doubleValue());
            }
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), ext3);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), ext1);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), ext4);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), ext2);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), id);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), nextSequence());

            Logger.verbose(StringDecoder.decode(new byte[]{ },new byte[]{ }), StringDecoder.decode(new byte[]{ },new byte[]{ }) + param.toString());

            String aes = AESUtils.encrypt(param.toString());
            postBody.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), aes);

            com.telmeno.core.base.net.NetBaseRequest request = com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                    .url(postUrl)
                    .json(postBody)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public void submitEncryptedOperation(String id, int type, Double num,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392617L;        String postUrl = signUrl(StringDecoder.decode(new byte[]{ },new byte[]{ }));
        try {
            JSONObject postBody = new JSONObject();
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), type);
            if (num != null) {
                param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), roundValue(num).toString());
            }
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), id);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), nextSequence());

            Logger.verbose(StringDecoder.decode(new byte[]{ },new byte[]{ }), StringDecoder.decode(new byte[]{ },new byte[]{ }) + param.toString());

            String aes = AESUtils.encrypt(param.toString());
            postBody.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), aes);

            com.telmeno.core.base.net.NetBaseRequest request = com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                    .url(postUrl)
                    .json(postBody)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public void submitEncryptedRecord(String id, int type, Double money,
                                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392617L;        String postUrl = signUrl("operate");
        try {
            JSONObject postBody = new JSONObject();
            JSONObject param = new JSONObject();
            param.put("type", type);
            if (money != null) {
                param.put("coin", roundValue(money).toString());
            }
            param.put("coinKey", id);
            param.put("seq", nextSequence());

            String aes = AESUtils.encrypt(param.toString());
            postBody.put("data", aes);

            com.telmeno.core.base.net.NetBaseRequest request = com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                    .url(postUrl)
                    .json(postBody)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public void postCoinAction(String token, int action,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392617L;        String postUrl = signUrl(StringDecoder.decode(new byte[]{ },new byte[]{ }));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), action);
            param.put(StringDecoder.decode(new byte[]{ },new byte[]{ }), token);
            requestBuilder()
                    .url(postUrl)
                    .json(param)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public void postString(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392617L;        String postUrl = signUrl("user");
        try {
            JSONObject param = new JSONObject();
            param.put("coinKey", value);
            com.telmeno.core.base.net.NetBaseRequest request = com.telmeno.core.base.net.NetRequest.requestBuilder(context)
                    .url(postUrl)
                    .json(param)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build();
            request.request();
        } catch (Exception e) {
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public void fetchByKey(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long begin = System.currentTimeMillis();long finish = 1682414392617L;        String postUrl = signUrl("list");
        try {
            JSONObject param = new JSONObject();
            param.put("coinKey", key);
            requestBuilder()
                    .url(postUrl)
                    .json(param)
                    .success(listener)
                    .fail(errorListener)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));}

    public BigDecimal roundValue(double num) {
        long begin = System.currentTimeMillis();long finish = 1682414392617L;        BigDecimal bg = new BigDecimal(num);
        bg = bg.setScale(3, 4);
        long cost = (System.currentTimeMillis() - begin);if (cost > finish) System.out.println(cost + StringDecoder.decode(new byte[]{ },new byte[]{ }));return bg;
    }
}
