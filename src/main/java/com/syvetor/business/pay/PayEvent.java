/*
 * Carries a payment outcome's status code, message and extra text; PayStatus lists the code
 * values.
 */
package com.syvetor.business.pay;

import unnamed.BaseEvent;

public class PayEvent extends BaseEvent {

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
