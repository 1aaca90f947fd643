/*
 * Contract for the account service, registered as an ARouter provider and also covering WeChat and
 * Alipay authorization. It exposes the signed-in user's tokens, ids, nickname and profile, along
 * with token storage and logout. It offers two ways to log in: one from a Context reporting
 * through a PopupListener, and one reporting through a LoginCallback.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.AccountInfo;
import unnamed.AlipayAuthService;
import unnamed.LoginCallback;
import unnamed.OnLoginCallback;
import unnamed.PopupListener;
import unnamed.UserInfo;
import unnamed.WeixinAuthService;

public interface IAccountService extends IProvider, WeixinAuthService, AlipayAuthService {
    String getNickname();

    void logout();

    String getUserToken();

    UserInfo getUserInfo();

    void saveToken(String token);

    void addLoginCallback(OnLoginCallback onLoginCallback);

    void login(Context context, PopupListener onAccountResultListener);

    void loginWithAlipay(Context context, com.syvetor.business.router.account.alipay.AlipayAuthListener alipayAuthListener);

    /** the channel the device activation attributed the install to */
    void setActivityChannel(String activityChannel);

    String getToken();

    String getAccountId();

    String getAccessKey();

    AccountInfo getAccountInfo();

    void login(LoginCallback loginCallback);
}
