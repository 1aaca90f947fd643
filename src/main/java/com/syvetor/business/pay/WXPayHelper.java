/*
 * Starts a WeChat Pay request and turns its reply into a status and message. startPay stores the
 * caller's callback in the PayCallbackHolder singleton before sending, so the payment entry
 * activity can find it when the reply arrives. parseResponse maps the reply to a PayStatus code
 * and text, and postPayEvent broadcasts that pair on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.PayCallbackHolder;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayHelper {

    public static void startPay(Activity activity, AppWXPayBean orderBean, PayCallback payCallback) {
        IWXAPI iwxapi;
        // The API object is bound to the appId carried by the order.
        iwxapi = WXAPIFactory.createWXAPI(activity, orderBean.appId, false);
        // The request is sent only when the installed WeChat's supported API level reaches the pay
        // threshold; otherwise the else branch reports UNKNOWN and shows a toast.
        if (iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            // This must be set before sendReq, because the reply is handled later in the entry
            // activity, which reads and then clears this holder.
            PayCallbackHolder.getInstance().setCallback(payCallback);

            PayReq payReq = new PayReq();
            // appId
            payReq.appId = orderBean.appId;
            // 商户id
            payReq.partnerId = orderBean.partnerId;
            // 预支付订单号
            payReq.prepayId = orderBean.prepayId;
            // 扩展值
            payReq.packageValue = orderBean.packageStr;
            // 随机字符串
            payReq.nonceStr = orderBean.nonceStr;
            // 时间戳
            payReq.timeStamp = orderBean.timestamp;
            // 签名
            payReq.sign = orderBean.sign;

            // On a false return the stored callback is answered here with UNKNOWN, and the holder
            // is cleared so no callback lingers for a later reply.
            if (!iwxapi.sendReq(payReq)) {
                PayCallbackHolder.getInstance().getCallback().onResult(Pair.create(PayEvent.PayStatus.UNKNOWN, StringDecoder.decode(new byte[]{}, new byte[]{})));
                PayCallbackHolder.getInstance().setCallback(null);
            }
        } else {
            payCallback.onResult(Pair.create(PayEvent.PayStatus.UNKNOWN, StringDecoder.decode(new byte[]{}, new byte[]{})));
            PayCallbackHolder.getInstance().setCallback(null);
            ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static Pair<Integer, String> parseResponse(BaseResp baseResp) {
        // These defaults are FAIL with a decoded message. errCode -1 keeps the code unchanged, and
        // a reply of any other type becomes UNKNOWN with this same message.
        int code = PayEvent.PayStatus.FAIL;
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errorCode = baseResp.errCode;
            //微信手机端返回的错误码
            //-2――用户点击取消并返回
            if (errorCode == -2) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                code = PayEvent.PayStatus.CANCEL;
            } else if (errorCode == -1) {
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (errorCode == 0) {//0――成功
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                code = PayEvent.PayStatus.SUCCESS;
            } else {
                // Any other error code is reported as UNKNOWN, using the reply's own errStr when
                // it is non-empty and a decoded fallback otherwise. For example, errCode -3 with
                // errStr set returns that text.
                if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                    message = baseResp.errStr;
                } else {
                    message = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                code = PayEvent.PayStatus.UNKNOWN;
            }
        } else {
            code = PayEvent.PayStatus.UNKNOWN;
        }
        return Pair.create(code, message);
    }

    public static void postPayEvent(int code, String message) {
        // Only code and message are set, so extra stays null.
        PayEvent event = new PayEvent();
        event.code = code;
        event.message = message;
        EventBus.getDefault().post(event);
    }


}
