package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.statistics.VolleyHelper;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

@Route(path = MainServiceImpl.PATH)
public class MainServiceImpl implements IMainService {
    public static final String PATH = "/main/service";
    public static final String PATH_ACTION_RECORD = "api/action/record";


    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isInForeground() {
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isReady() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        return MainActivity.class.equals(topActivity.getClass());
    }

    @Override
    public void handleEvent(PopupEvent event) {
        try {
            RequestApi.getInstance().requestWithIdentity(event, MainServiceImpl::discardResponse, MainServiceImpl::logError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleEventRemote(PopupEvent event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestApi.getInstance().requestWithParams(event, listener, errorListener);
    }

    @Override
    public void requestAlipayAuth(AlipayAuthBean bizBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestApi.getInstance().requestAlipayAuth(bizBean, listener, errorListener);
    }

    @Override
    public void requestByUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestApi.getInstance().requestWithValue(url, listener, errorListener);
    }

    @Override
    public void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestApi.getInstance().requestWithDeviceInfo(listener, errorListener);
    }

    @Override
    public void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        RequestApi.getInstance().requestDefault(listener, errorListener);
    }

    @Override
    public void switchTab(int id) {
        try {
            RequestApi.getInstance().requestWithCode(id, MainServiceImpl::handleIdResponse, MainServiceImpl::logRequestError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        HandlerUtils.runOnUiThread(() -> showPasswordDialog(activity));
    }

    @Override
    public View getBannerView(Context context) {
        return new DebugItem(context);
    }

    @Override
    public void release() {
        syncStatus();
    }

    @Override
    public void uploadActionRecord(int type) {
        try {
            VolleyHelper.instance.post(PATH_ACTION_RECORD, new JSONObject().put("type", type),
                    MainServiceImpl::discardResponse, MainServiceImpl::logError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshMain() {
        registerListener(null);
    }

    @Override
    public void registerListener(MainAdListener listener) {
        // Without a usable token, log in before requesting
        if (TextUtils.isEmpty(RouterServices.getInstance().getAccountService().getToken()) || ConfigManager.getInstance().isStale()) {
            RouterServices.getInstance().getAccountService().login(new LoginCallback() {
                @Override
                public void onSuccess(AccountInfo user) {
                    requestThenNotify(listener);
                }

                @Override
                public void onFailure(String error) {
                    if (listener != null) {
                        HandlerUtils.runOnUiThread(() -> deliverString(listener, error));
                    }
                }

                private static void deliverString(MainAdListener listener, String error) {
                    listener.onFailure(error);
                }
            });
        } else {
            requestThenNotify(listener);
        }
    }

    private void requestThenNotify(MainAdListener listener) {
        try {
            RequestApi.getInstance().requestWithUserProfile(response -> handleResponse(listener, response), error -> notifyError(listener, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                HandlerUtils.runOnUiThread(() -> deliverDefault(listener));
            }
        }
    }

    private static void discardResponse(JSONObject response) {

    }

    private static void logError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    private static void handleResponse(MainAdListener listener, JSONObject response) {
        String data = response.optString("data");
        MainAdInfo mainAd = JSON.parseObject(data, MainAdInfo.class);

        if (mainAd != null && mainAd.id != null) {
            SpHelper prefs = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mainAd.id);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mainAd.name);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mainAd.url);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mainAd.icon);
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), mainAd.extra);
            prefs.commit2();
            ConfigManager.getInstance().saveFlag(mainAd.flag);
            ConfigManager.getInstance().saveString(mainAd.content);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + mainAd.flag);

            if (listener != null) {
                HandlerUtils.runOnUiThread(() -> notifySuccess(listener, mainAd));
            }
        } else {
            if (listener != null) {
                HandlerUtils.runOnUiThread(() -> notifyFailure(listener));
            }
        }
    }

    private static void notifyError(MainAdListener listener, VolleyError error) {
        if (listener != null) {
            HandlerUtils.runOnUiThread(() -> deliverError(listener, error));
        }
    }

    private static void deliverError(MainAdListener listener, VolleyError error) {
        listener.onFailure(error.getMessage());
    }

    private static void notifySuccess(MainAdListener listener, MainAdInfo mainAd) {
        listener.onSuccess(mainAd);
    }

    private static void deliverDefault(MainAdListener listener) {
        listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void notifyFailure(MainAdListener listener) {
        listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void syncStatus() {
        try {
            RequestApi.getInstance().requestBare(MainServiceImpl::applyStatus, MainServiceImpl::logSyncError);
        } catch (Exception e) {
            e.printStackTrace();
            NatureChannelChecker.setNatureChannel(false);
        }
    }

    private static void applyStatus(JSONObject response) {
        Boolean natureChannel = null;
        Boolean needAdjust = null;
        Long endTime = null;
        String channelId = "";
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            natureChannel = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            needAdjust = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            endTime = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channelId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        SpHelper secondaryPrefs = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        if (natureChannel != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
            NatureChannelChecker.setNatureChannel(natureChannel);
            secondaryPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), natureChannel);
        } else {
            NatureChannelChecker.setNatureChannel(false);
        }
        if (needAdjust != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + needAdjust);
            secondaryPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needAdjust);
        }

        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + endTime);
        if (endTime != null && endTime != 0) {
            secondaryPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(endTime));
        } else {
            secondaryPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!TextUtils.isEmpty(channelId)) {
            String installedDesc = secondaryPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            if (TextUtils.isEmpty(installedDesc)) {
                // First record: store the date (one day earlier when the preference is set) and its mode
                String desc = "";
                int mode;
                if (ConfigManager.getInstance().hasPreference()) {
                    desc = DateHelper.formatDay(DateHelper.addDays(new Date(), -1));
                    mode = 2;
                } else {
                    desc = DateHelper.formatDay(new Date());
                    mode = 1;
                }
                secondaryPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), desc);
                secondaryPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), mode);
                secondaryPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + mode + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            secondaryPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId);
        }

        secondaryPrefs.commit2();
    }

    private static void logSyncError(VolleyError error) {
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void handleIdResponse(JSONObject response) {

    }


    @Override
    public void openPage(Context context, OpenPageModel openNativePageModel) {
        NoNetworkDialog.showNoNetworkDialog(context, openNativePageModel);
    }

    private static void logRequestError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    private static void showPasswordDialog(Activity activity) {
        PasswordDialog dialog = new PasswordDialog(activity, () -> {
            openDebugPage(activity);
        });
        dialog.show();
    }

    private static void openDebugPage(Activity activity) {
        DebugLauncher.start(activity);
    }
}
