package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * Told the result of a payment: a {@link com.syvetor.business.pay.PayEvent.PayStatus} and its message.
 */
public interface PayCallback {
    void onResult(Pair<Integer, String> result);
}
