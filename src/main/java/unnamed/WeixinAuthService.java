package unnamed;

import android.content.Context;

/**
 * WeChat authorization of the account: the user's WeChat information comes to the listener's onEvent,
 * a cancel to onDismiss, a failure to onAction.
 */
public interface WeixinAuthService {
    void authorizeWeixin(Context context, PopupListener listener);

    void deauthorizeWeixin(Context context, PopupListener listener);
}
