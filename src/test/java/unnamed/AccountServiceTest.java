/*
 * Checks the account service that the router hands out, using a MainActivity built for each test
 * and destroyed after it. WeChat sign-in is played out in three steps: its package is marked
 * installed, the service starts an activity for result, and that activity is fed a result back.
 * The callbacks are collected in answers and compared afterwards. Alipay authorization is tried
 * with no app installed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {
    /**
     * Records which callbacks fired and in what order, so a double report fails as surely as a
     * wrong one.
     */
    private final List<String> answers = new ArrayList<>();
    private ActivityController<MainActivity> screen;
    private Activity page;
    private IAccountService account;

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        page = screen.get();
        // The service comes from the router and is not constructed directly, so the router's
        // wiring is part of what is tested.
        account = RouterServices.getInstance().getAccountService();
    }

    @After
    public void tearDown() {
        screen.destroy();
    }

    /**
     * Registers a bare PackageInfo with the shadow package manager, which is enough for a check
     * that the package exists.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(page.getPackageManager()).installPackage(info);
    }

    /** WeChat's answer to the authorization it was handed, as the activity result of the screen that handed it */
    private void weChatAnswers(int resultCode, Intent data) {
        // The service must have started an activity for result aimed at the WeChat package; its
        // intent is sent back with the given result, and idling the main looper runs whatever the
        // result handling posts.
        ShadowActivity.IntentForResult handOff = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", handOff.intent.getPackage());
        shadowOf(page).receiveResult(handOff.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void routerHandsOutTheAccountManager() {
        assertTrue(account instanceof AccountManager);
    }

    @Test
    public void weChatSignInAuthorizedReportsSuccess() {
        install("com.tencent.mm");

        // login goes through WeChat here because its package is installed; RESULT_OK with a uid
        // extra must yield onSuccess alone.
        account.login(new LoginCallback() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                answers.add("success");
            }

            @Override
            public void onFailure(String message) {
                answers.add("failure");
            }
        });
        weChatAnswers(Activity.RESULT_OK, new Intent().putExtra("uid", "o6_bmjrPTlm6_2sgVt7hMZOPfL2M"));

        assertEquals(List.of("success"), answers);
    }

    @Test
    public void weChatSignInCancelledIsDismissed() {
        install("com.tencent.mm");

        // A cancelled authorization must end in onDismiss alone, with no event or action callback.
        account.authorizeWeixin(page, new PopupListener() {
            @Override
            public void onDismiss() {
                answers.add("dismiss");
            }

            @Override
            public void onEvent(PopupEvent event) {
                answers.add("event");
            }

            @Override
            public void onAction(String label) {
                answers.add("action");
            }
        });
        weChatAnswers(Activity.RESULT_CANCELED, null);

        assertEquals(List.of("dismiss"), answers);
    }

    @Test
    public void alipayWithoutTheAppFails() {
        // No package is installed here, and the failure is recorded without any looper idle, so
        // the service reports it synchronously during the call.
        account.authorizeAlipay(page, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                answers.add("success");
            }

            @Override
            public void onFailure(String errorMsg) {
                answers.add("failure");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });

        assertEquals(List.of("failure"), answers);
    }
}
