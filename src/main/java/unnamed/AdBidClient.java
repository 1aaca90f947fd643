package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 广告竞价请求
 * </p>
 */

public final class AdBidClient extends BaseNetClient {

    private static class InstanceHolder {
        private static final AdBidClient INSTANCE = new AdBidClient();
    }

    public static AdBidClient getInstance() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis();
        AdBidClient adBidClient = InstanceHolder.INSTANCE;
        long jCurrentTimeMillis3 = System.currentTimeMillis() - jCurrentTimeMillis2;
        if (jCurrentTimeMillis3 > 1682414394969L) {
            String strA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(jCurrentTimeMillis3 + strA);
        }
        long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis4 > 1682414394969L) {
            String strA2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(jCurrentTimeMillis4 + strA2);
        }
        return adBidClient;
    }

    private AdBidClient() {
        super(AdContextHolder.getContext());
    }

    @Override
    protected String getBaseUrl() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1682414394969L) {
            String strA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(jCurrentTimeMillis2 + strA);
        }
        return null;
    }

    public final void requestBid(String appId, String posId, String buyerId, NetCallback<BidResponse> callback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        BidRequest bidRequest = new BidRequest();

        BidRequest.Impression imp = new BidRequest.Impression();
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        imp.video = video;

        imp.tagId = posId;

        List<BidRequest.Impression> imps = new ArrayList<>();
        imps.add(imp);
        bidRequest.impressions = imps;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.appName = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();

        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        if (netType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1; // ethernet
        } else if (netType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2; // wifi
        } else if (netType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4; // 2g
        } else if (netType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5; // 3g
        } else if (netType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6; // 4g
        } else {
            device.connectionType = 0; // unknown
        }
        device.advertisingId = DeviceInfo.getImei(AdContextHolder.getContext());
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AdContextHolder.getDeviceIdProvider().getOaid();
        deviceExt.androidId = NetUtil.getAndroidId(AdContextHolder.getContext());
        device.ext = deviceExt;

        bidRequest.device = device;

        BidRequest.BidRequestExt bidRequestExt = new BidRequest.BidRequestExt();
        bidRequestExt.buyerId = buyerId;
        bidRequest.ext = bidRequestExt;

        String url = NetUtil.buildUrl(NetUtil.getHost(),
                "/api/ad/gdt",
                "bid");
        try {
            JSONObject js = new JSONObject(JSON.toJSONString(bidRequest));
            NetRequest request = (NetRequest) NetRequest.requestBuilder(context)
                    .url(url)
                    .json(js)
                    .method(1) // POST
                    .success((Response.Listener<JSONObject>) response -> onBidSuccess(callback, response))
                    .fail((Response.ErrorListener) error -> onBidError(callback, error)).build();
            request.send();
        } catch (JSONException e) {

        }
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1682414394969L) {
            String strA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(jCurrentTimeMillis2 + strA);
        }
    }

    private static void onBidSuccess(NetCallback callback, JSONObject response) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        BidResponse bidResponse = JSON.parseObject(response.toString(), BidResponse.class);
        callback.onSuccess(bidResponse);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1682414394969L) {
            String strA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(jCurrentTimeMillis2 + strA);
        }
    }

    private static void onBidError(NetCallback callback, VolleyError error) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1682414394969L) {
            String strA = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(jCurrentTimeMillis2 + strA);
        }
    }
}
