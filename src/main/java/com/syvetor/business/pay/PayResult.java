/*
 * Wraps a payment result delivered as a string map. The constructor picks out a result code, data
 * and memo by three decoded keys, and the getters and toString expose them.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PayResult {
    private String resultCode;
    private String resultData;
    private String resultMemo;

    public PayResult(Map<String, String> result) {
        // A null map leaves all three fields null.
        if (result == null) {
            return;
        }

        // Each entry is matched against the three keys in turn, and entries with other keys are
        // ignored.
        for (Map.Entry<String, String> entry : result.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.resultCode = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.resultData = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.resultMemo = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Null fields print as the text null because the parts are joined by string concatenation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + resultCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultMemo
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + resultData + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMemo() {
        return resultMemo;
    }

    public String getResultData() {
        return resultData;
    }

}
