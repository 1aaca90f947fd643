/*
 * Single entry point for WeChat and Alipay sign-in. Each authorize call turns the given context
 * into an Activity, falling back to the top of ActivityStack. It then checks through Umeng's
 * UMShareAPI that the app is installed and hands off to WeixinAuthHelper or AlipayAuthHelper.
 * login wraps WeChat authorization and turns its popup events into start, success or failed
 * callbacks. One shared instance is created lazily through Holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录管理器
 */
public class LoginManager implements WeixinAuthService, AlipayAuthService, LoginService {

    private LoginManager() {
    }

    /**
     * Holder is loaded on the first call, so class initialization creates the instance once and
     * thread-safely.
     */
    public static LoginManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void authorizeWeixin(Context context, final PopupListener listener) {
        // A null context, or no activity even from the stack, returns silently, and the listener
        // is never called.
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }

        // When WeChat is missing, the listener gets onAction with a fixed message instead of
        // onEvent, and no authorization starts.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            listener.onAction(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        WeixinAuthHelper.loginWithWeixin(activity, listener);
    }

    @Override
    public void deauthorizeWeixin(Context context, final PopupListener listener) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        WeixinAuthHelper.logoutWeixin(activity, listener);
    }

    @Override
    public void authorizeAlipay(Context context, final AlipayAuthListener listener) {
        if (context == null) {
            return;
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return;
            }
        }
        // A missing Alipay app is reported through onFailure, the same callback used for auth
        // errors.
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.ALIPAY)) {
            listener.onFailure(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        AlipayAuthHelper.login(activity, listener);
    }

    @Override
    public void deauthorizeAlipay(Context context, final AlipayAuthListener listener) {

    }

    @Override
    public void login(String account, final Context context, final LoginCallback loginCallback) {
        // Unlike the authorize methods, there is no fallback to ActivityStack here: a context
        // without an activity, or a device without WeChat, goes straight to onLoginFailed.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity != null && UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            if (loginCallback != null) {
                loginCallback.onLoginStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            // Popup events map to outcomes: onEvent counts as success, while both onAction (error)
            // and onDismiss (cancel) count as failure.
            authorizeWeixin(context, new PopupListenerAdapter() {
                @Override
                public void onEvent(PopupEvent popupEvent) {
                    super.onEvent(popupEvent);
                    if (loginCallback != null) {
                        loginCallback.onLoginSuccess(popupEvent);
                    }
                }

                @Override
                public void onAction(String action) {
                    super.onAction(action);
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed();
                    }
                }

                @Override
                public void onDismiss() {
                    super.onDismiss();
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed();
                    }
                }
            });
        } else if (loginCallback != null) {
            loginCallback.onLoginFailed();
        }
    }

    private static class Holder {
        private static final LoginManager INSTANCE = new LoginManager();
    }
}
