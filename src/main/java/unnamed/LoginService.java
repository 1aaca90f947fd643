/*
 * Signs in an account, with the Context, and reports the result through the LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/**
 * Sign-in of an account.
 */
public interface LoginService {
    void login(String account, Context context, LoginCallback loginCallback);
}
