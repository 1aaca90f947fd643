package com.telmeno.core.base.beans.ali;

/**
 * Told how an Alipay sign-in went.
 */
public interface IAliCallback {
    void onLoginSuccessful(a aliLoginResult);

    void onLoginFailure(String errorMsg);
}
