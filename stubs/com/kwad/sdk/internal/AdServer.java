// Stand-in for the Kuaishou ad SDK's request to its ad server: asks the ad server that the "vipgift.host"
// setting names for the ads of a placement, on a worker thread, and answers on the main thread.
package com.kwad.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ConvertUtils;
import com.kwad.sdk.api.KsScene;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class AdServer {

    public static final int ERROR_NETWORK = 40001;
    public static final int ERROR_NO_AD = 40003;

    public interface Callback {
        void onAds(List<AdData> ads);

        void onError(int code, String msg);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdServer() {
    }

    /** Fetches the ads of the scene; a scene with a bid response loads only when the bid named an ad. */
    public static void fetch(KsScene scene, String kind, Callback callback) {
        new Thread(() -> {
            try {
                int bidEcpm = -1;
                if (scene.getBidResponse() != null) {
                    JSONArray bids = new JSONObject(scene.getBidResponse()).optJSONArray("adBids");
                    if (bids == null || bids.length() == 0) {
                        MAIN.post(() -> callback.onError(ERROR_NO_AD, "no ad in the bid response"));
                        return;
                    }
                    bidEcpm = bids.getJSONObject(0).optInt("ecpm", -1);
                }
                String host = System.getProperty("vipgift.host", "").replaceAll("/+$", "");
                URL url = new URL(host + "/kwad/ad?posId=" + scene.getPosId() + "&kind=" + kind
                        + "&adNum=" + scene.getAdNum());
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() != 200) {
                    int code = connection.getResponseCode();
                    MAIN.post(() -> callback.onError(ERROR_NETWORK, "ad server answered " + code));
                    return;
                }
                JSONArray array = new JSONObject(ConvertUtils.inputStream2String(connection.getInputStream(), "UTF-8")).optJSONArray("ads");
                List<AdData> ads = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    AdData ad = AdData.from(array.getJSONObject(i));
                    if (bidEcpm >= 0) {
                        ad.ecpm = bidEcpm;
                    }
                    ads.add(ad);
                }
                if (ads.isEmpty()) {
                    MAIN.post(() -> callback.onError(ERROR_NO_AD, "no ad for posId " + scene.getPosId()));
                } else {
                    MAIN.post(() -> callback.onAds(ads));
                }
            } catch (Exception e) {
                MAIN.post(() -> callback.onError(ERROR_NETWORK, String.valueOf(e)));
            }
        }, "ks-ad-request").start();
    }
}
