package com.syvetor.business.pay;

import unnamed.TypedValue2;

public class PayEvent extends TypedValue2 {

    public int code;
    public String message;
    public String extra;

    public interface PayStatus {
        int SUCCESS = 0;
        int CANCEL = 1;
        int FAIL = 2;
        int UNKNOWN = 3;
    }
}
