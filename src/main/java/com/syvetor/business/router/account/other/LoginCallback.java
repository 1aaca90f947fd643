package com.syvetor.business.router.account.other;

import unnamed.PopupEvent;

/**
 * Told how a sign-in goes: started with a style, succeeded with the platform's user information, or failed.
 */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginSuccess(PopupEvent event);

    void onLoginFailed();
}
