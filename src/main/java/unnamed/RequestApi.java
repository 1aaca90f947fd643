package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.NetRequestManager;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RequestApi extends NetRequestManager {

    private static volatile RequestApi instance;

    private RequestApi() {
        super(AppHelper.getApplication());
    }

    public static RequestApi getInstance() {
        if (instance == null) {
            synchronized (RequestApi.class) {
                if (instance == null) {
                    instance = new RequestApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NetRequest requestWithParams(PopupEvent request, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.buildBaseQuery(requestPath, getBaseUrl(), AppContextProvider.get());

        JSONObject body = RequestParams.buildPayload(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.eventType);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.eventAction);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.sourcePage);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.identity);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.extraData);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.position);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.resourceId);

        body = RequestParams.wrapWithStatus(body, AppContextProvider.get());

        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);
        requestQueue.add(jsonObjectRequest);

        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestDefault(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.buildBaseQuery(requestPath, getBaseUrl(), AppContextProvider.get());
        JSONObject body = RequestParams.buildPayload(context);
        body = RequestParams.wrapWithStatus(body, AppContextProvider.get());
        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);
        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestAlipayAuth(AlipayAuthBean alipayAuthBean, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.buildBaseQuery(requestPath, getBaseUrl(), AppContextProvider.get());
        JSONObject body = RequestParams.buildPayload(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);
        body = RequestParams.wrapWithStatus(body, AppContextProvider.get());
        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);
        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestWithIdentity(PopupEvent request, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.buildBaseQuery(requestPath, getCommonBaseUrl(), AppContextProvider.get());
        JSONObject body = RequestParams.buildPayload(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.identity);
        body = RequestParams.wrapWithStatus(body, AppContextProvider.get());
        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);
        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestWithDeviceInfo(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {

        String deviceId = RequestParams.getDeviceId(AppHelper.getApplication());
        String requestPath = "api/account/alipay/auth/"
                + deviceId
                + StringDecoder.decode(new byte[]{}, new byte[]{});

        String url = RequestParams.buildBaseQuery(requestPath, getCommonBaseUrl(), AppContextProvider.get());
        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                null,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);
        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestWithUserProfile(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String requestPath = "api/account/profile/";
        String url = RequestParams.buildBaseQuery(requestPath, getCommonBaseUrl(), AppContextProvider.get());
        JSONObject body = RequestParams.buildPayload(context);
        try {
            String oaid = com.telmeno.core.adcore.core.AdContextHolder.getMdidInfo().getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                // The identifier is sent compressed and Base64-encoded
                byte[] compress = CompressUtils.compress(oaid.getBytes(), 3);
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(compress, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String ak = RouterServices.getInstance()
                    .getAccountService().getAccessKey();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ak);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigManager.getInstance().isLaunchPending());
        }catch (Exception e){
            e.printStackTrace();
        }
        body = RequestParams.wrapWithStatus(body, AppContextProvider.get());
        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);
        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestBare(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.buildBaseQuery(requestPath, getCommonBaseUrl(), AppContextProvider.get());
        JSONObject body = RequestParams.buildPayloadWrapper(context,false);
        body = RequestParams.wrapWithStatus(body, AppContextProvider.get());
        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);
        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestWithValue(String value, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.buildBaseQuery(requestPath, getCommonBaseUrl(), AppContextProvider.get());
        JSONObject body = RequestParams.buildPayload(context);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        body = RequestParams.wrapWithStatus(body, AppContextProvider.get());

        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);

        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }

    public NetRequest requestWithCode(int code, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String oaid = AppHelper.getOrCreateId();
        String requestPath =  StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = RequestParams.buildBaseQuery(requestPath, getCommonBaseUrl(), AppContextProvider.get());
        JSONObject body = RequestParams.buildPayloadWrapper(context, false);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        body = RequestParams.wrapWithStatus(body,AppContextProvider.get());

        ServerJsonRequest jsonObjectRequest = new ServerJsonRequest(
                url,
                body,
                listener,
                errorListener
        );
        jsonObjectRequest.setTestMode(true);

        requestQueue.add(jsonObjectRequest);
        return NetRequest.from(jsonObjectRequest);
    }
}
