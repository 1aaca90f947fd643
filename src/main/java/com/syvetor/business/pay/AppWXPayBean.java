package com.syvetor.business.pay;

/**
 * A WeChat Pay order as the backend prepares it (the prepay order the WeChat app is asked to pay).
 */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
