package com.syvetor.vipgift.wxapi;

/**
 * The activity WeChat answers a payment to: WeChat looks for {@code <applicationId>.wxapi.WXPayEntryActivity}.
 */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
