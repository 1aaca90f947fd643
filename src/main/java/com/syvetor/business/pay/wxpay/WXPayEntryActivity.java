/*
 * Receives WeChat's reply to a payment request and routes it. If startPay left a callback in
 * PayCallbackHolder, the parsed status goes to that callback, a toast and an EventBus event, and
 * then the holder is cleared. Otherwise only the reply's error text is shown, and only for pay
 * replies. Both branches finish the activity.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.WXPayHelper;
import com.syvetor.business.utils.AppHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfig;

public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the launching intent to onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest reply before that reply is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PayCallbackHolder.getInstance().getCallback() != null) {
            Pair<Integer, String> results = WXPayHelper.parseResponse(baseResp);
            PayCallbackHolder.getInstance().getCallback().onResult(results);

            ToastUtils.show(AppHelper.getApplication(), results.second);

            WXPayHelper.postPayEvent(results.first, results.second);

            // The holder is cleared last, so a later reply without a fresh startPay falls into the
            // else branch.
            PayCallbackHolder.getInstance().setCallback(null);
            finish();
        } else {
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errStr != null) {
                ToastUtils.show(this, baseResp.errStr);
            }
            finish();
        }
    }
}
