/*
 * Stand-in for the Baidu mobads SDK's BaiduNativeManager: requests feed and express (template) ads of a
 * placement from the ad server and delivers them to the listener on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this(context, placeId, true);
    }

    /**
     * isCacheVideoOnlyWifi is ignored in this stub, unlike the SDK, where it limits video caching
     * to Wi-Fi.
     */
    public BaiduNativeManager(Context context, String placeId, boolean isCacheVideoOnlyWifi) {
        this.context = context;
        this.placeId = placeId;
    }

    /**
     * parameters is ignored here, while the SDK sends its size and extras with the request.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdServer.MAIN.post(() -> {
            AdServer.Material ad = AdServer.request(context, placeId);
            if (ad == null) {
                listener.onNoAd(AdServer.NO_AD, "no ad");
            } else {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse(ad, listener)));
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdServer.MAIN.post(() -> {
            AdServer.Material ad = AdServer.request(context, placeId);
            if (ad == null) {
                listener.onNoAd(AdServer.NO_AD, "no ad");
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, ad, parameters, listener)));
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        /** the landing page opened by a click was closed */
        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
