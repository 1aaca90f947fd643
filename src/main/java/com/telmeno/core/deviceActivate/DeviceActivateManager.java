/*
 * Posts a device activation to the backend on a background thread, then stores the answer's
 * natural-install flag and channel in SharedPreferences, where isNature and getActivityChannel
 * read them back. activate hands the work to request, which never throws: HTTP, network and parse
 * failures all come back as a bean with a non-200 code. Only a code of 200 is stored, and in every
 * case the callback is posted to the main thread.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ConvertUtils;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.core.SceneAdParams;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Device activation: tells the app's backend that this device runs the app and keeps its answer (natural
 * install or attributed channel). Until the backend has answered, a device counts as a natural install.
 */
public class DeviceActivateManager {
    public static final String PATH = "api/device/activate";
    private static final String PREFS = "device_activate";
    private static final String KEY_NATURE = "nature";
    private static final String KEY_CHANNEL = "activity_channel";

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    /**
     * A single thread, so activations run one after another in the order they were called.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    /** whether the device is a natural (unattributed) install */
    public boolean isNature() {
        Context context = AdContextHolder.getContext();
        // With no context, or nothing stored yet, the device counts as a natural install.
        return context == null || prefs(context).getBoolean(KEY_NATURE, true);
    }

    public String getActivityChannel() {
        Context context = AdContextHolder.getContext();
        // Null when there is no context or no successful activation has been stored.
        return context == null ? null : prefs(context).getString(KEY_CHANNEL, null);
    }

    /**
     * Asks the backend; the answer comes on the main thread.
     *
     * @param type 1 when the app's permissions are granted, else 2
     */
    public void activate(int type, IDeviceActivateCallback callback) {
        executor.execute(() -> {
            DeviceActivateBean bean = request(type);
            // Only a backend code of 200 overwrites the stored answer; any other code keeps the
            // previous values.
            if (bean.code == 200) {
                prefs(AdContextHolder.getContext()).edit()
                        .putBoolean(KEY_NATURE, bean.isNature())
                        .putString(KEY_CHANNEL, bean.activityChannel)
                        .apply();
            }
            if (callback != null) {
                // Posted even on failure, so the caller always hears back, and the bean's code
                // tells the outcome.
                mainHandler.post(() -> callback.onActivateResult(bean));
            }
        });
    }

    private DeviceActivateBean request(int type) {
        DeviceActivateBean bean = new DeviceActivateBean();
        SceneAdParams params = AdContextHolder.getParams();
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("type", type);
            body.put("deviceId", AdContextHolder.getFallbackValue());
            body.put("channel", AdContextHolder.getChannel());
            body.put("appKey", AdContextHolder.getAppKey());
            // PATH has no leading slash, so the host is expected to end with one.
            connection = (HttpURLConnection) new URL(params.getNetHost() + PATH).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // A non-200 HTTP status becomes the bean's code without the body being read; for
            // example, a status of 500 gives code 500, and nothing is stored.
            if (status != HttpURLConnection.HTTP_OK) {
                bean.code = status;
                return bean;
            }
            JSONObject answer = new JSONObject(ConvertUtils.inputStream2String(connection.getInputStream(), "UTF-8"));
            // From here on, the code is the backend's own body code, not the HTTP status; if the
            // body has no code, optInt gives 0, so nothing is stored.
            bean.code = answer.optInt("code");
            bean.msg = answer.optString("msg");
            JSONObject data = answer.optJSONObject("data");
            if (data != null) {
                bean.activityChannel = data.optString("activityChannel", null);
                bean.attributionCount = data.optInt("attributionCount");
                // A missing nature flag defaults to true, which matches isNature's default.
                bean.nature = data.optBoolean("nature", true);
            }
        } catch (Exception e) {
            // Any exception, including a malformed body or missing params, becomes code -1 with
            // the exception text as the message.
            bean.code = -1;
            bean.msg = String.valueOf(e);
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return on a non-200 status.
                connection.disconnect();
            }
        }
        return bean;
    }

    private static SharedPreferences prefs(Context context) {
        // The private store named device_activate, which both the reads and the write in activate
        // use.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
