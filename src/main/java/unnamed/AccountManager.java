/*
 * Serves as the app's account and user service: one object answers both the account routing
 * interface and the user interface of the ad and coin layers. It keeps the sign-in token,
 * nickname, account id, encrypt key, Alipay user id and attribution time in the tertiary
 * preferences, and the fetched profile and saved account in the secondary preferences. Sign-in
 * calls go to LoginManager, whose WeChat result feeds saveToken. getAccountInfo, getWxUserInfo and
 * hasBindWxInfo all read that one stored token. fetchUserInfo pulls the profile over the network,
 * caches it in memory and on disk, and then binds push.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.IAccountService;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 账户管理器
 */
@Route(path = AccountManager.PATH)
public class AccountManager implements IAccountService, IUserService {

    /**
     * Set either lazily by getInstance or by init when the router creates the service; volatile so
     * the double-checked read in getInstance sees a fully built object.
     */
    private static volatile AccountManager instance = null;

    /**
     * In-memory copy of the profile, filled by saveUserInfo or lazily by getUserInfo from the
     * secondary preferences, and cleared by logout so the next getUserInfo reads disk again.
     */
    private UserInfo userInfo;

    // 初始化 PushService，用于管理推送相关功能
    // Initialize PushService to manage push-related functions
    private final IPushService pushService = RouterServices.getInstance().getPushService();

    public AccountManager() {

    }

    /**
     * The unsynchronized first test avoids locking once the instance exists, and the second test
     * inside the lock stops two threads that both saw null from each creating an object.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * The next getInstance builds a fresh object, whose in-memory profile starts empty.
     */
    public static synchronized void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 拉取用户信息
     */
    public void fetchUserInfo(final UserInfoCallback listener) {
        // Exceptions thrown while starting the request land in the catch below, which reports to
        // the listener at once on the calling thread; network replies arrive through the two
        // lambdas instead.
        try {
            RequestApi.getInstance().requestWithUserProfile(response -> {
                // The profile is a JSON string held in one field of the response and bound to
                // UserInfo; when parsing gives null, nothing is cached but the listener still
                // receives null.
                UserInfo user = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{})), UserInfo.class);
                // do cache
                if (user != null) {
                    saveUserInfo(user);
                }
                // Runs whether or not a user was parsed, so any successful reply marks the token
                // as present.
                SessionReporter.getInstance().markTokenPresent();
                if (listener != null) {
                    // The callback is posted to the main thread, so UI code can handle the profile
                    // directly.
                    HandlerUtils.runOnMainThread(() -> notifyUserInfo(listener, user));
                }
            }, error -> {
                // Failures go through notifyFetchError, which checks the listener and posts to the
                // main thread as the success path does.
                notifyFetchError(listener, error);
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    private static void notifyUserInfo(UserInfoCallback listener, UserInfo user) {
        listener.onUserInfo(user);
    }

    /**
     * Null listeners are dropped here, so deliverError can assume a non-null listener.
     */
    private static void notifyFetchError(UserInfoCallback listener, com.android.volley.VolleyError error) {
        if (listener != null) {
            HandlerUtils.runOnMainThread(() -> {
                deliverError(listener, error);
            });
        }
    }

    private static void deliverError(UserInfoCallback listener, VolleyError error) {
        // The Volley error's message can be null when the error carries none, and is passed on as
        // is.
        listener.onError(error.getMessage());
    }

    /**
     * 拉起授权
     */
    public void loginWeixin(Context context, final PopupListener listener) {
        // Forwards event, action and dismiss unchanged; nothing is stored here, so the token is
        // saved only by the login(LoginCallback) path.
        LoginManager.getInstance().authorizeWeixin(context, new PopupListener() {

            @Override
            public void onEvent(PopupEvent event) {
                listener.onEvent(event);
            }

            @Override
            public void onAction(String s) {
                listener.onAction(s);
            }

            @Override
            public void onDismiss() {
                listener.onDismiss();
            }
        });
    }

    /**
     * 拉起支付宝授权
     */
    public void loginAlipay(final Context context, final AlipayAuthListener listener) {
        // Forwards each outcome unchanged; unlike authorizeAlipay below, it does not store the
        // Alipay user id, so hasBindAliInfo is not affected by a sign-in made through here.
        LoginManager.getInstance().authorizeAlipay(context, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                listener.onSuccess(bean);
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onFailure(errorMsg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /**
     * Run at the end of logout: calls SensorsTracker.warmUp and resets the ad SDK's preferred
     * value to an empty string.
     */
    private void clearCachedData() {
        SensorsTracker.warmUp();
        com.telmeno.core.adcore.core.SceneAdSdk.setPreferredValue("");
    }

    /**
     * 加载缓存中的账号信息
     */
    public void loadCachedAccount() {
        // Reads the stored account from the tertiary preferences; an empty value gets one retry
        // after 2000 ms on the main thread.
        try {
            String account = SpHelper.getTertiaryPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), null);

            if (TextUtils.isEmpty(account)) {
                // The delayed retry reports whatever it finds, even null or empty, so
                // onAccountChanged runs exactly once per call unless a read throws.
                HandlerUtils.runOnMainThreadDelayed(new Runnable() {

                    @Override
                    public void run() {
                        String account = SpHelper.getTertiaryPrefs(AppHelper.getApplication()).getString(StringDecoder.decode(new byte[]{},
                                new byte[]{}), null);
                        onAccountChanged(account);
                    }
                }, 2000);
            } else {
                onAccountChanged(account);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缓存账号信息至二级存储
     */
    public void saveAccount(String account) {
        // Null is ignored entirely; an empty string still passes and overwrites the stored
        // account, though it raises no tracking event.
        if (account == null) {
            return;
        }

        // Compared with the routed account service's id, so the event is tracked only for a
        // non-empty account that differs: stored "" and new "42" tracks, while "42" again does
        // not.
        String oldAccount = RouterServices.getInstance().getAccountService().getAccountId();
        if (!TextUtils.isEmpty(account) && !account.equals(oldAccount)) {
            try {
                JSONObject data = new JSONObject();
                data.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), account);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},
                        new byte[]{}), data);
            } catch (Exception e) {
                // Tracking failures are only printed, so the account is still saved below.
                e.printStackTrace();
            }
        }
        SpHelper secondaryPrefs = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        secondaryPrefs.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), account);
        secondaryPrefs.commit2();
    }

    /**
     * 账号信息
     */
    public UserInfo getUserInfo() {
        // The preferences are looked up on every call but read only while the in-memory profile is
        // null; if parsing still gives null, the next call reads again.
        SpHelper sp = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        if (userInfo == null) {
            userInfo = JSON.parseObject(sp.getString(StringDecoder.decode(new byte[]{},
                            new byte[]{}), null),
                    UserInfo.class);
        }
        return userInfo;
    }

    /**
     * Sets memory first, reports the user to analytics, writes the profile as JSON to the
     * secondary preferences and binds push, so a later getUserInfo returns this object without
     * reading disk.
     */
    private void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        SensorsTracker.reportUserId(this.userInfo.a);
        SpHelper secondaryPrefs = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        String userJson = JSON.toJSON(userInfo).toString();
        secondaryPrefs.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), userJson);
        secondaryPrefs.apply();
        // Push binding runs on a worker thread once the profile is cached.
        HandlerUtils.runOnWorkerThread(() -> pushService.bind());
    }

    /**
     * 账号信息改变
     */
    public void onAccountChanged(String account) {
    }

    // The account route service (IAccountService): the user's token, name and account id kept in the
    // account preferences; sign-in goes through LoginManager.
    public static final String PATH = "/account/service";
    /**
     * Keys in the tertiary account preferences; renaming any of them orphans values already saved
     * under the old name.
     */
    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_NICKNAME = "account_nickname";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ENCRYPT_KEY = "account_encrypt_key";
    private static final String KEY_ALIPAY_USER = "account_alipay_user";
    private static final String KEY_ATTRIBUTION_TIME = "account_attribution_time";

    /**
     * Callbacks are appended in order without a duplicate check; adding the same one twice keeps
     * two entries.
     */
    private final java.util.List<OnLoginCallback> loginCallbacks = new java.util.ArrayList<>();

    /** the signed-in account (this service) */
    public IAccountService getCurrentAccount() {
        return this;
    }

    @Override
    public void init(Context context) {
        // Makes the router-created object the one getInstance returns, replacing any instance
        // built earlier.
        instance = this;
        // Registers this object as the user service, and a method reference to
        // WithdrawActivity.start as the support service.
        ServiceLocator.register(IUserService.class, this);
        ServiceLocator.register(com.telmeno.core.base.services.ISupportService.class,
                com.telmeno.core.support.functions.withdraw.WithdrawActivity::start);
    }

    /**
     * Every account field except the profile and the saved account lives in this store, fetched
     * anew on each call.
     */
    private static SpHelper accountPrefs() {
        return SpHelper.getTertiaryPrefs(AppHelper.getApplication());
    }

    @Override
    public String getNickname() {
        return accountPrefs().getString(KEY_NICKNAME, "");
    }

    @Override
    public void logout() {
        // Only token, nickname and encrypt key are removed; account id, Alipay user and
        // attribution time survive logout, so hasBindAliInfo and getUserAttributionTime keep their
        // values.
        accountPrefs().removeKey(KEY_TOKEN).removeKey(KEY_NICKNAME).removeKey(KEY_ENCRYPT_KEY).commit2();
        // Clearing the memory profile makes getUserInfo reload from the secondary preferences,
        // whose stored profile is left in place.
        userInfo = null;
        clearCachedData();
    }

    @Override
    public String getUserToken() {
        return accountPrefs().getString(KEY_TOKEN, "");
    }

    /**
     * getToken, getAccessKey and getUserToken all return the same stored token, or "" when none is
     * saved.
     */
    @Override
    public String getToken() {
        return getUserToken();
    }

    @Override
    public String getAccessKey() {
        return getUserToken();
    }

    @Override
    public String getAccountId() {
        return accountPrefs().getString(KEY_ACCOUNT_ID, "");
    }

    @Override
    public AccountInfo getAccountInfo() {
        // No token means no account: null is returned, not an empty AccountInfo.
        if (TextUtils.isEmpty(getUserToken())) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        // The token doubles as the account code; the encrypt key defaults to "".
        info.code = getUserToken();
        info.encryptKey = accountPrefs().getString(KEY_ENCRYPT_KEY, "");
        return info;
    }

    @Override
    public void saveToken(String token) {
        // Stores the token as given; login(LoginCallback) calls this only with a non-empty value.
        accountPrefs().putString(KEY_TOKEN, token).commit2();
    }

    @Override
    public void addLoginCallback(OnLoginCallback onLoginCallback) {
        loginCallbacks.add(onLoginCallback);
    }

    @Override
    public void login(Context context, PopupListener onAccountResultListener) {
        // login and loginWithAlipay only delegate, so they behave exactly like loginWeixin and
        // loginAlipay.
        loginWeixin(context, onAccountResultListener);
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthListener alipayAuthListener) {
        loginAlipay(context, alipayAuthListener);
    }

    @Override
    public void authorizeWeixin(Context context, PopupListener listener) {
        LoginManager.getInstance().authorizeWeixin(context, listener);
    }

    @Override
    public void deauthorizeWeixin(Context context, PopupListener listener) {
        LoginManager.getInstance().deauthorizeWeixin(context, listener);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthListener listener) {
        // Unlike loginAlipay, success first saves the bean's aliUserId to the account store and
        // then forwards, so hasBindAliInfo turns true whenever that id is non-empty.
        LoginManager.getInstance().authorizeAlipay(context, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                accountPrefs().putString(KEY_ALIPAY_USER, bean.aliUserId).commit2();
                listener.onSuccess(bean);
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onFailure(errorMsg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    @Override
    public void deauthorizeAlipay(Context context, AlipayAuthListener listener) {
        LoginManager.getInstance().deauthorizeAlipay(context, listener);
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        // The channel is stored under the account id key, so getAccountId returns it afterwards.
        SpHelper prefs = accountPrefs().putString(KEY_ACCOUNT_ID, activityChannel);
        // the user is attributed when the device is first activated
        if (!prefs.contains(KEY_ATTRIBUTION_TIME)) {
            // Later calls leave the first stored time in place; getUserAttributionTime returns 0
            // until the first call.
            prefs.putLong(KEY_ATTRIBUTION_TIME, System.currentTimeMillis());
        }
        prefs.commit2();
    }

    /**
     * Signs in with WeChat from the page on top; the WeChat user's id becomes the account's token.
     */
    @Override
    public void login(LoginCallback callback) {
        // Signs in from the top page rather than a passed context; with no page, the failure is
        // reported at once.
        android.app.Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity == null) {
            callback.onFailure("no page to sign in from");
            return;
        }
        // The stored account id is passed along, and LoginManager's callback is adapted to this
        // interface's success and failure.
        LoginManager.getInstance().login(getAccountId(), activity, new com.syvetor.business.router.account.other.LoginCallback() {
            @Override
            public void onLoginStart(LOGIN_STYLE style) {
            }

            @Override
            public void onLoginSuccess(PopupEvent event) {
                // A null event or an empty firstInfo keeps the old token, so success can report a
                // previous account, or an empty AccountInfo when no token was ever saved.
                if (event != null && !TextUtils.isEmpty(event.firstInfo)) {
                    saveToken(event.firstInfo);
                }
                AccountInfo info = getAccountInfo();
                callback.onSuccess(info != null ? info : new AccountInfo());
            }

            @Override
            public void onLoginFailed() {
                callback.onFailure("sign-in failed");
            }
        });
    }

    // The user service of the ad and coin layers (IUserService): the user's attribution time, the account's WeChat
    // and Alipay sign-ins.

    @Override
    public long getUserAttributionTime() {
        // 0 means no attribution time has been stored yet.
        return accountPrefs().getLong(KEY_ATTRIBUTION_TIME, 0);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        // Built from the token alone, so the WeChat user id reported here is the stored token.
        if (TextUtils.isEmpty(getUserToken())) {
            return null;
        }
        WxUserLoginResult result = new WxUserLoginResult();
        result.setUserId(getUserToken());
        return result;
    }

    @Override
    public boolean hasBindWxInfo() {
        return !TextUtils.isEmpty(getUserToken());
    }

    @Override
    public boolean hasBindAliInfo() {
        // True once authorizeAlipay has stored a non-empty Alipay user id; logout does not clear
        // it.
        return !TextUtils.isEmpty(accountPrefs().getString(KEY_ALIPAY_USER, ""));
    }

    @Override
    public void loginByAdHead(com.android.volley.Response.Listener<WxUserLoginResult> success,
                              com.android.volley.Response.ErrorListener error) {
        // Adapts the callback sign-in to Volley listeners; success hands over getWxUserInfo, which
        // is null when no token is stored.
        login(new LoginCallback() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                success.onResponse(getWxUserInfo());
            }

            @Override
            public void onFailure(String message) {
                // The failure text is wrapped in a VolleyError so it reaches the listener through
                // getMessage.
                error.onErrorResponse(new VolleyError(message));
            }
        });
    }
}
