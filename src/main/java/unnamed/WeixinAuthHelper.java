/*
 * Talks to Umeng's UMShareAPI for WeChat. loginWithWeixin fetches the platform info and copies
 * eleven of its fields into a PopupEvent, and logoutWeixin deletes the stored authorization. Both
 * map the SDK's complete, error and cancel callbacks onto the listener's onEvent, onAction and
 * onDismiss, and skip all of them when the listener is null.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinAuthHelper {

    public static void loginWithWeixin(Activity activity, PopupListener listener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        // The map from onComplete is read by fixed keys only; a missing key simply leaves the
        // matching PopupEvent field null.
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    PopupEvent event = new PopupEvent();
                    // AccountManager.login later saves firstInfo as the token, so this key decides
                    // the stored token.
                    event.firstInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.secondInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.thirdInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.fourthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.fifthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.sixthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.seventhInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.eighthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.ninthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.tenthInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    event.eleventhInfo = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    listener.onEvent(event);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // The message joins a fixed prefix, the SDK's error code i, a separator, and
                    // the throwable's message or "" when there is none.
                    listener.onAction(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    // Cancel is reported as a dismiss, which LoginManager.login treats as a failed
                    // sign-in.
                    listener.onDismiss();
                }
            }
        });
    }

    public static void logoutWeixin(Activity activity, PopupListener listener) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    // Completion passes a null event, so handlers of this flow must accept null.
                    listener.onEvent(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // Errors here carry only a fixed message, without the error code or the
                    // throwable.
                    listener.onAction(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }
}
