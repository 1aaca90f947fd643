/*
 * Runs Alipay authorization in three steps. It asks the main service for auth info, decodes the
 * Base64, compressed order string in the reply, and runs the Alipay SDK's AuthTask with it. The
 * result is mapped onto the listener as success with an open id and user id, as cancel, or as
 * failure. Reply handling runs on a worker thread, so outcomes after a successful request arrive
 * there, while request errors go through notifyVolleyError. Every notify helper tolerates a null
 * listener.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Alipay 支付授权工具类
 */
public class AlipayAuthHelper {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Status and result codes the Alipay result is compared against; only equality with the SDK's
     * values decides the branch taken in handleAuthResponse.
     */
    private static final String successResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cancelResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String failResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String memoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String successStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String errorStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String codeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void login(Activity activity, AlipayAuthListener listener) {

        try {
            RouterServices.getInstance().getMainService().requestAlipayAuthInfo(response -> {
                // authV2 blocks until the user finishes in Alipay, so the whole reply handling is
                // moved off the calling thread.
                HandlerUtils.runOnWorkerThread(() -> handleAuthResponse(listener, activity, response));
            }, error -> {
                notifyVolleyError(listener, error);
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions thrown while starting the request arrive here; anything thrown later
            // inside handleAuthResponse on the worker thread is not caught by this block.
            notifyFailure(listener, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private static void handleAuthResponse(AlipayAuthListener listener, Activity activity, JSONObject response) {
        JSONObject data = response.optJSONObject(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + response.toString());

        // A reply without the data object fails right away, before any decoding.
        if (data == null) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        String encodedString = data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        data.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        if (TextUtils.isEmpty(encodedString)) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        // The text is Base64-decoded, decompressed and read as UTF-8, which gives the order info
        // string passed to authV2.
        byte[] decodedBytes = CompressUtils.decompress(Base64.decode(encodedString, Base64.DEFAULT));
        String orderInfo = new String(decodedBytes, StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + orderInfo);

        // The second argument asks the SDK to show its loading indicator; the returned map is
        // wrapped in AuthResult to read the status, code and ids.
        Map<String, String> resultMap = new AuthTask(activity).authV2(orderInfo, true);
        com.telmeno.core.support.commonsdk.aliapi.AuthResult aliPayResult = new com.telmeno.core.support.commonsdk.aliapi.AuthResult(resultMap, true);

        String resultStatus = aliPayResult.getResultStatus();
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + aliPayResult.getAlipayOpenId() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + aliPayResult.getUserId());

        // Success needs both status and result code to match, plus a non-empty open id and user
        // id. A matching status with another code falls through to the later checks, such as the
        // errorStatus branch when the code equals that value.
        if (TextUtils.equals(resultStatus, successResultCode) && TextUtils.equals(aliPayResult.getResultCode(), successStatus)) {
            if (!TextUtils.isEmpty(aliPayResult.getAlipayOpenId()) && !TextUtils.isEmpty(aliPayResult.getUserId())) {
                AlipayAuthBean bean = new AlipayAuthBean(aliPayResult.getAlipayOpenId(), aliPayResult.getUserId());
                notifySuccess(listener, bean);
            } else {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                notifyFailure(listener, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        } else if (TextUtils.equals(resultStatus, cancelResultCode)) {
            // Cancel is decided by the status alone, and is checked before the failure status and
            // the result-code error check.
            notifyCancel(listener);
        } else if (TextUtils.equals(resultStatus, failResultCode)) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else if (TextUtils.equals(aliPayResult.getResultCode(), errorStatus)) {
            notifyFailure(listener, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            // Every branch ends in exactly one callback, so the listener hears one outcome for
            // each reply that reaches this point.
            notifyFailure(listener, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    private static void notifyVolleyError(AlipayAuthListener listener, VolleyError error) {
        notifyFailure(listener, error.getMessage());
    }

    private static void notifySuccess(AlipayAuthListener listener, AlipayAuthBean bean) {
        if (listener != null) {
            listener.onSuccess(bean);
        }
    }

    private static void notifyCancel(AlipayAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private static void notifyFailure(AlipayAuthListener listener, String message) {
        if (listener != null) {
            listener.onFailure(message);
        }
    }
}
