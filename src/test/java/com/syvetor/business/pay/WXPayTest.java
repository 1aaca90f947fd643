/*
 * Tests both ends of a WeChat payment: WXPayHelper.startPay sending an order out, and
 * WXPayEntryActivity receiving the answer. The caller gets a pair of a PayEvent.PayStatus code and
 * a string, and a PayEvent is posted on EventBus. PayCallbackHolder keeps the caller's callback
 * between the two ends and is empty after an answer. The test class itself subscribes in order to
 * collect events.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.PayCallbackHolder;
import com.syvetor.vipgift.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayTest {
    /**
     * Each answer given to the callback; first holds the status code.
     */
    private final List<Pair<Integer, String>> results = new ArrayList<>();
    /**
     * PayEvents received while this test is registered on EventBus.
     */
    private final List<PayEvent> events = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    /**
     * Sets every field of an order. The values are only passed through and never checked.
     */
    private static AppWXPayBean order() {
        AppWXPayBean order = new AppWXPayBean();
        order.appId = "wx0123456789";
        order.partnerId = "1900000109";
        order.prepayId = "wx201410272009395522657a690389285100";
        order.packageStr = "Sign=WXPay";
        order.nonceStr = "5K8264ILTKCH16CQ2502SI8ZNMTM67VS";
        order.timestamp = "1412000000";
        order.sign = "C380BEC2BFD727A4B6845133519F3AD6";
        return order;
    }

    @Test
    public void payWithoutWeChatTellsTheCaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // No WeChat package is installed in Robolectric, so startPay answers at once with UNKNOWN
        // and keeps no callback.
        WXPayHelper.startPay(activity, order(), results::add);

        assertEquals(1, results.size());
        assertEquals(PayEvent.PayStatus.UNKNOWN, (int) results.get(0).first);
        assertNull(PayCallbackHolder.getInstance().getCallback());
    }

    @Test
    public void weChatAnswerTellsTheCallerAndPostsPayEvent() {
        EventBus.getDefault().register(this);
        try {
            PayCallbackHolder.getInstance().setCallback(results::add);
            WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            // An errCode of -2 is expected to map to PayStatus.CANCEL.
            resp.errCode = -2;

            // Called directly, so only the entry page's handling of the answer runs.
            activity.onResp(resp);

            assertEquals(PayEvent.PayStatus.CANCEL, (int) results.get(0).first);
            assertEquals(1, events.size());
            assertEquals(PayEvent.PayStatus.CANCEL, events.get(0).code);
            // After answering, the holder drops the callback and the page finishes.
            assertNull(PayCallbackHolder.getInstance().getCallback());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void weChatAnswerWithNoPayWaitingClosesTheEntryPage() {
        // Here the answer arrives as an intent built by the SDK's own sender, while no callback is
        // held.
        Application app = RuntimeEnvironment.getApplication();
        Bundle answer = new Bundle();
        new PayResp().toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(app, args); // as WeChat answers the app

        // The entry page is built from the intent MMessageActV2 started, so it handles the answer
        // while it is created.
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // With no payment waiting, the page still closes.
        assertTrue(page.isFinishing());
    }
}
