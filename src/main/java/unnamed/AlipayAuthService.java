/*
 * Alipay authorization of the account and its removal, each taking a Context and an
 * AlipayAuthListener for the outcome.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthListener;

/**
 * Alipay authorization of the account.
 */
public interface AlipayAuthService {
    void authorizeAlipay(Context context, AlipayAuthListener listener);

    void deauthorizeAlipay(Context context, AlipayAuthListener listener);
}
