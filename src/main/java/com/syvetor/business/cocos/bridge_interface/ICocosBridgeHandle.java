/*
 * Declares what a Cocos bridge can do and supplies static helpers that implementations can
 * delegate to; requests arrive as JSONObjects and answers go back either as return values or
 * through a dsbridge CompletionHandler. Each helper reads its parameters under keys produced by
 * StringDecoder, calls an app service or utility (ARouter navigation, SpHelper preferences, the
 * update downloader, Android system services) and wraps the outcome as a JSON string. Asynchronous
 * helpers send interim events with setProgressData and end the call with complete. The loading
 * helpers keep no state of their own: the caller holds the LoadingV2Dialog and passes it back on
 * later calls.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentHelper;
import com.syvetor.base.utils.NotchUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.base.utils.AppUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.CacheUpdateStorage;
import com.syvetor.business.download.update.ForwardingDownloadFactory;
import com.syvetor.business.download.update.NoopUpdateTask;
import com.syvetor.business.download.update.NotificationDownloadFactory;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.PluginUpdateStorage;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UpdateBuilder;
import unnamed.UpdateCallback;
import unnamed.UpdateDownloader;
import unnamed.UpdateInfo;
import unnamed.TaskExecutor;
import unnamed.HandlerUtils;
import unnamed.RouterServices;

import wendu.dsbridge.CompletionHandler;

/**
 * Pairs of abstract methods with the same purpose differ only in how they answer: a return value
 * is sent back at once, while a CompletionHandler parameter lets the implementation answer later,
 * possibly more than once through setProgressData.
 */
public interface ICocosBridgeHandle {

    //################## 通用逻辑 START
    void launch(JSONObject jsonObject);

    void close(JSONObject jsonObject);

    void getLaunchStatus(JSONObject jsonObject, CompletionHandler handler);

    String getItem(JSONObject jsonObject);

    boolean setItem(JSONObject jsonObject);

    void removeItem(JSONObject jsonObject);

    void toast(JSONObject jsonObject);

    void vibrate(JSONObject jsonObject);

    void showLoading(JSONObject jsonObject);

    void hideLoading(JSONObject jsonObject);

    void loadAdSdk(JSONObject jsonObject, CompletionHandler handler);
    void loadAdView(JSONObject jsonObject);
    void showAdView(JSONObject jsonObject);
    void hideAdView(JSONObject jsonObject);

    String getNetworkState(JSONObject jsonObject);
    void getNetworkStateCompletionHandler(JSONObject jsonObject, CompletionHandler handler);

    void showNoNetworkDialog(JSONObject jsonObject, CompletionHandler handler);

    double notchHeight(JSONObject jsonObject);

    void openByBrowser(JSONObject jsonObject, CompletionHandler handler);

    String userInfo(JSONObject jsonObject);

    void downloadApk(JSONObject jsonObject);
    boolean isAppInstall(JSONObject jsonObject);
    void downloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler);
    void downloadedApkFileList(JSONObject jsonObject, CompletionHandler handler);

    String saveDateForCompress(JSONObject jsonObject);

    void enableOnBackpressed(JSONObject jsonObject);

    void enableOnResumeOnPause(JSONObject jsonObject);
    String getPheadString(JSONObject jsonObject);

    void showAd(JSONObject jsonObject);

    boolean isCloseAd(JSONObject jsonObject);

    /**
     * The handler is completed only when the main service runs the supplied callback, and the
     * payload is an empty JSON object "{}", so the caller learns only that the dialog was handled.
     */
    static void sShowNoNetworkDialog(Context activity,CompletionHandler handler) {
        RouterServices.getInstance().getMainService().show(
            activity,
            () -> {
                JSONObject msg = new JSONObject();
                handler.complete(msg.toString());
            }
        );
    }

    /**
     * 本地浏览器打开跳转链接
     */
    static void sOpenByBrowser(Context context,JSONObject jsonObject, CompletionHandler handler){
        // The boolean returned by IntentHelper.openUri is reported under one key. The handler is
        // completed even if the put fails, and the caller then receives "{}".
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = new JSONObject();
        try {
            if (IntentHelper.openUri(context, url)) {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),true);
            } else {
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }

    static String sGetNetworkState(){
        // Stays empty when the device is disconnected or when the network type matches no case
        // below, so the caller gets the field with an empty value rather than a missing field.
        String netType = "";
        boolean isConnect = NetworkUtils.isConnected();
        if(isConnect){
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            switch (networkType){
                case NETWORK_ETHERNET:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    break;
            }
        }
        // The type is wrapped in a one-field JSON object and returned as a string, not as a bare
        // value.
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}),netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    static void sTosat(JSONObject jsonObject) {
        // A null request or an empty message is ignored without error; optString returns an empty
        // string when the key is absent, so a missing message also ends here.
        if (jsonObject == null) return;
        String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(message)) return;
        // The toast is posted to the UI thread, so this helper can be called from any thread.
        HandlerUtils.runOnUiThread(() -> ToastUtils.makeText(AppHelper.getApplication(), message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Builds an ARouter postcard from the URL. The callback is passed only when the request sets
     * its flag, so the caller hears about the navigation result only in that case. Any exception
     * thrown while parsing or navigating is printed, not rethrown.
     */
    static void sLaunch(JSONObject jsonObject, NavCallback navCallback) {
        if (jsonObject == null) {
            return;
        }
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isNeedBack=jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(url));
            if (isNeedBack)postcard.navigation(null,navCallback);
            else postcard.navigation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Get, set and remove each build the stored key the same way: a decoded prefix followed by the
     * request key, so all three address the same preference entry. If the default value is absent,
     * an empty string is returned for a missing entry.
     */
    static String sGetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
        SpHelper preferences = SpHelper.getPrimaryPrefs(AppHelper.getApplication());
        return preferences.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key,dValue);
    }

    /**
     * A missing key or value becomes an empty string through optString, so the entry is still
     * written, under the bare prefix when the key is missing.
     */
    static boolean sSetItem(JSONObject jsonObject) {
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpHelper preferences = SpHelper.getPrimaryPrefs(AppHelper.getApplication());
        preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key,value);
        // The result of commit2 is passed straight back, letting the caller know whether the write
        // was persisted.
        return preferences.commit2();
    }

    static void sRemoveItem(JSONObject jsonObject) {
        SpHelper preferences = SpHelper.getPrimaryPrefs(AppHelper.getApplication());
        String key = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferences.removeKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * 显示loading动画
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingDialog,JSONObject jsonObject){
        if (loadingDialog == null){
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null){
                activity = ActivityStack.getInstance().getTopActivity();
            }
            if (activity != null){
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }
        if (loadingDialog != null) {
            // With a null request the dialog is shown with the image and cancelable settings it
            // already has.
            if (jsonObject != null) {
                String imageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean isCancel = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingDialog.setImageUrl(imageUrl);
                loadingDialog.setCancelable(isCancel);
            }
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * 隐藏loading动画
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog){
        // Null-safe, so calling hide before any show has created a dialog does nothing.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    static double sNotchHeight(Activity activity) {
        // The status-bar height comes back in pixels and is converted to dp before returning; for
        // example, 72 px on a screen with density 3 gives 24 dp, assuming px2dp divides by
        // density.
        int height = NotchUtils.getStatusBarHeight(activity);
        return DisplayUtils.px2dp(height);
    }

    static String sUserInfo() {
        Object info = RouterServices.getInstance().getAccountService().getUserInfo();
        // The account service's user object is serialized with fastjson; the caller receives its
        // JSON text, not a JSONObject.
        return JSON.toJSONString(info);
    }

    /**
     * 下载apk文件
     */
    static void sDownloadApk(JSONObject jsonObject) {
        // When no version is given, the current time in milliseconds is used, so each such call
        // gets a different version value.
        boolean isSlient = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String version = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        UpdateInfo info = new UpdateInfo();
        info.setSilent(isSlient);
        info.setUrl(url);
        info.setVersion(version);

        UpdateBuilder builder = UpdateBuilder.create();
        builder.setStorage(new PluginUpdateStorage());
        // Only a non-silent download gets the notification download factory; the install creator
        // and the no-op update task are set in both modes.
        if (!isSlient) {
            builder.setDownloadFactory(new NotificationDownloadFactory());
        }
        builder.setInstallCreator(new NotificationInstallCreator());
        builder.setUpdateTask(new NoopUpdateTask());
        UpdateDownloader.getInstance().start(info, builder);
    }

    /**
     * 检查是否安装了完整app
     */
    static boolean sIsAppinstall(JSONObject extra) {
        // Returns false for a null request or an empty package name; otherwise the result of
        // AppHelper.checkPermission for that package is returned.
        if (extra == null) return false;
        String packageName = extra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) return false;
        return AppHelper.checkPermission(AppHelper.getApplication(), packageName);
    }

    /**
     * 下载apk包 回调多次下载进度
     * @param jsonObject 下载参数
     * @param handler 下载回调
     */
    static void sDownloadApkByProgressRate(JSONObject jsonObject, CompletionHandler handler) {
        String url = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The version defaults to the URL itself. The listing helper below applies the same
        // defaults, so a download and a later lookup with the same parameters resolve to the same
        // cached file name.
        String version = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An empty URL returns without ever calling the handler, so the caller gets no answer.
        if (TextUtils.isEmpty(url)) return;
        UpdateInfo info = new UpdateInfo();
        info.setSilent(false);
        info.setUrl(url);
        info.setVersion(version);

        UpdateBuilder builder = UpdateBuilder.create();
        // CacheUpdateStorage(type) stores the file under a per-type cache directory.
        // sDownloadApkFile scans the same directory through CacheUpdateStorage.getCacheFile.
        builder.setStorage(new CacheUpdateStorage(type));
        builder.setUpdateTask(new NoopUpdateTask());
        // Events are reported with a state field: 0 on start, 1 for each progress step, 2 on
        // completion and -1 on error. Start and progress use setProgressData and keep the call
        // open; completion and error use complete, which ends it.
        builder.setDownloadFactory(new ForwardingDownloadFactory(new UpdateCallback() {
            @Override
            public void onStart() {
                JSONObject object = new JSONObject();
                int state = 0;
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(object.toString());
            }

            @Override
            public void onComplete(File file) {
                JSONObject object = new JSONObject();
                int state = 2;
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }

            @Override
            public void onProgress(long total, long count) {
                JSONObject object = new JSONObject();
                String percent;
                // The ratio total/count decides the text: above 1, a fixed decoded string is used;
                // otherwise the ratio times 100 is formatted. For example, total 50 and count 200
                // give 0.25, which becomes 25 before formatting. A count of 0 with a positive
                // total gives Infinity and takes the first branch.
                if ((double)total / count > 1) {
                    percent = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    percent = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ((double)total / count) * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                int state = 1;
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percent);
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(object.toString());
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(object.toString());
            }
        }));
        UpdateDownloader.getInstance().start(info, builder);
    }

    /**
     * 获取type目录下本地缓存的apk列表
     * @param jsonObject 类型 type
     * @param handler 返回本地存在的custom Info 列表
     */
    static void sDownloadApkFile(JSONObject jsonObject, CompletionHandler handler) {
        // Without the array the method returns and the handler is never completed.
        JSONArray packageObjs = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (packageObjs == null) return;
        int length = packageObjs.length();
        // The directory scan and the APK validity checks run on TaskExecutor, off the calling
        // thread. The handler is completed from that worker thread.
        TaskExecutor.getInstance().execute(() -> {
            try {
                JSONArray result = new JSONArray();
                // Each entry's defaults match sDownloadApkByProgressRate, so an entry whose
                // download finished maps to the same directory and file name.
                for (int i = 0; i < length; i++) {
                    JSONObject obj = packageObjs.getJSONObject(i);
                    String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
                    String version = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String type = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    File[] files = CacheUpdateStorage.getCacheFile(type).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            // The loop stops at the first file with the expected name, whether or
                            // not that file proves to be a valid APK. Only entries whose file
                            // passes AppUtils.isApkValid are copied into the result unchanged.
                            if (file.getName().equals(CacheUpdateStorage.buildApkName(version)) && !file.isDirectory()) {
                                if (AppUtils.isApkValid(AppHelper.getApplication(),file.getAbsolutePath())) {
                                    result.put(obj);
                                }
                                break;
                            }
                        }
                    }
                }
                JSONObject response = new JSONObject();
                response.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
                handler.complete(response.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    static String sSaveDateForCompress(JSONObject jsonObject) {
        try {
            // A timestamp field is written into the caller's own JSONObject, so the caller sees
            // that change too, including when compression later fails.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),System.currentTimeMillis());
            String newJson = jsonObject.toString();
            // The JSON text is compressed with CompressUtils at level 3. Base64 with NO_WRAP then
            // turns the bytes into a single line of text that can be returned as a string.
            byte[] newJsonByte = CompressUtils.compress(newJson.getBytes(),3);
            newJson = new String(Base64.encode(newJsonByte,Base64.NO_WRAP), StandardCharsets.UTF_8);
            return newJson;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the uncompressed JSON is returned instead, so callers may receive either
            // form.
            return jsonObject.toString();
        }
    }

    /**
     * 震动器
     */
    static void sVibrate(JSONObject jsonObject){
        // Lasts 500 ms unless the request gives another duration.
        int millisecond = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);

        Vibrator vibrator = AppHelper.getApplication().getSystemService(Vibrator.class);
        // Devices without a vibrator are skipped silently.
        if(vibrator.hasVibrator()){
            vibrator.vibrate(millisecond);
        }
    }
    //################## 通用逻辑 END
}
