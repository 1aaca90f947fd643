package com.telmeno.core.base.beans.ali;

/**
 * Told how an Alipay sign-in went.
 */
public interface IAliCallback {
    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String errorMsg);
}
