package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.utils.SpHelper;
import com.telmeno.core.adcore.core.j;

import java.util.ArrayList;
import java.util.List;

/**
 * The account route service: the user's token and names kept in the account preferences, the channel the
 * device activation attributed the install to. WeChat and Alipay sign-in are not joined here yet
 * (AccountManager, LoginManager): they answer that sign-in is unavailable.
 */
@Route(path = AccountServiceImpl.PATH)
public class AccountServiceImpl implements IAccountService {
    public static final String PATH = "/account/service";
    private static final String KEY_TOKEN = "account_token";
    private static final String KEY_NICKNAME = "account_nickname";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ACTIVITY_CHANNEL = "account_activity_channel";

    private final List<OnLoginCallback> loginCallbacks = new ArrayList<>();
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SpHelper prefs() {
        return SpHelper.getTertiaryPrefs(context);
    }

    @Override
    public String getNickname() {
        return prefs().getString(KEY_NICKNAME, "");
    }

    @Override
    public void logout() {
        prefs().removeKey(KEY_TOKEN).removeKey(KEY_NICKNAME).removeKey(KEY_ACCOUNT_ID).commit2();
        j.a("");
    }

    @Override
    public String getUserToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    @Override
    public String getToken() {
        return getUserToken();
    }

    @Override
    public String getAccountId() {
        return prefs().getString(KEY_ACCOUNT_ID, "");
    }

    @Override
    public String getAccessKey() {
        return getUserToken();
    }

    @Override
    public UserInfo getUserInfo() {
        return null;
    }

    @Override
    public void saveToken(String token) {
        prefs().putString(KEY_TOKEN, token).commit2();
    }

    @Override
    public void addLoginCallback(OnLoginCallback onLoginCallback) {
        loginCallbacks.add(onLoginCallback);
    }

    @Override
    public void login(Context context, PopupListener onAccountResultListener) {
        onAccountResultListener.onDismiss();
    }

    @Override
    public void login(LoginCallback loginCallback) {
        loginCallback.onFailure("sign-in is not available");
    }

    @Override
    public void loginWithAlipay(Context context, AlipayAuthListener alipayAuthListener) {
        alipayAuthListener.onFailure("Alipay sign-in is not available");
    }

    @Override
    public void setActivityChannel(String activityChannel) {
        prefs().putString(KEY_ACTIVITY_CHANNEL, activityChannel).commit2();
    }
}
