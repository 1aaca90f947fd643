package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

/**
 * The ad layer's facade; the state is {@link AdContextHolder}'s.
 */
public final class SceneAdSdk extends AdContextHolder {

    private SceneAdSdk() {
    }

    /** the privacy agreement: calls back at once when agreed before, else asks the user */
    public static void checkPrivacyAgreement(Activity activity, com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback callback) {
        PrivacyAgreement.check(activity, callback);
    }

    /** device activation against the app's backend; the answer comes on the main thread */
    public static void activateDevice(int activateType, com.telmeno.core.deviceActivate.IDeviceActivateCallback callback) {
        DeviceActivateManager.getInstance().activate(activateType, callback);
    }

    /** opens the scene page a web page describes (launchSceneSdkPage): the page's route and parameter keys are
     * hidden, so it is started by its class; what it reads of the request is under a hidden key too */
    public static void launchSceneSdkPage(Context context, String json) {
        android.content.Intent intent = new android.content.Intent(context, com.syvetor.business.scenead.SenceAdLaunchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** sign-out of the ad layer */
    public static void logout(Activity activity) {
        setPreferredValue("");
    }

    /** WeChat sign-in through the app's account service; the callback hears whether the user authorized */
    public static void authorizeWeixin(Context context, com.telmeno.core.base.beans.wx.IWxCallback callback) {
        unnamed.RouterServices.getInstance().getAccountService().authorizeWeixin(context, new unnamed.PopupListener() {
            @Override
            public void onDismiss() {
                callback.onWxLoginAuthorizeResult(new com.telmeno.core.base.beans.wx.WxLoginResult(-2));
            }

            @Override
            public void onEvent(unnamed.PopupEvent event) {
                callback.onWxLoginAuthorizeResult(new com.telmeno.core.base.beans.wx.WxLoginResult(0));
            }

            @Override
            public void onAction(String label) {
                callback.onWxLoginAuthorizeResult(new com.telmeno.core.base.beans.wx.WxLoginResult(-1));
            }
        });
    }

    /** Alipay sign-in through the app's account service */
    public static void authorizeAlipay(Activity activity, com.telmeno.core.base.beans.ali.IAliCallback callback) {
        unnamed.RouterServices.getInstance().getAccountService().authorizeAlipay(activity,
                new com.syvetor.business.router.account.alipay.AlipayAuthListener() {
                    @Override
                    public void onSuccess(com.syvetor.business.router.account.alipay.AlipayAuthBean bean) {
                        callback.onLoginSuccessful(new com.telmeno.core.base.beans.ali.AliLoginResult(bean.aliOpenId, bean.aliUserId));
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        callback.onLoginFailure(errorMsg);
                    }

                    @Override
                    public void onCancel() {
                        callback.onLoginFailure("cancelled");
                    }
                });
    }
}
