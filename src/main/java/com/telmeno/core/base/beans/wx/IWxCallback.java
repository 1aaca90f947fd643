package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told how a WeChat sign-in went.
 */
public interface IWxCallback {
    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onResp(BaseResp baseResp);
}
