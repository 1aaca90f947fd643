package com.syvetor.business.router.account.alipay;

/**
 * Result of an Alipay authorisation.
 */
public interface AlipayAuthListener {
    void onSuccess(AlipayAuthBean bean);

    void onFailure(String errorMsg);

    void onCancel();
}
