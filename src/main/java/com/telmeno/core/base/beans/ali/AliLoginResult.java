package com.telmeno.core.base.beans.ali;

/**
 * An Alipay sign-in's result: the Alipay user.
 */
public class AliLoginResult {
    public final String openId;
    public final String userId;

    public AliLoginResult(String openId, String userId) {
        this.openId = openId;
        this.userId = userId;
    }
}
