package com.syvetor.business.router.account.alipay;

/**
 * An Alipay authorisation's result handed to the backend.
 */
public class AlipayAuthBean {
    public String aliUserId;
    public String aliOpenId;
}
