package com.syvetor.business.pay.wxpay;

/**
 * Holds the callback of the payment in progress until WeChat answers to the pay entry activity.
 */
public class PayCallbackHolder {
    private static final PayCallbackHolder INSTANCE = new PayCallbackHolder();

    private PayCallback callback;

    public static PayCallbackHolder getInstance() {
        return INSTANCE;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
