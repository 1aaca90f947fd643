package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.backend.AccountBackendHandler;
import com.syvetor.backend.BackendServer;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The account's jobs that go through the main service and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountBackendTest {
    private final List<String> answers = new ArrayList<>();
    private BackendServer backend;
    private Activity page;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** runs the main thread until an answer came (the HTTP call answers on it) */
    private void awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void mainServiceFetchesTheUserProfile() throws Exception {
        backend.handler(AccountBackendHandler.class).setProfile(new JSONObject()
                .put("id", "10086").put("name", "Lucky").put("flag", true));
        RouterServices.getInstance().getAccountService().saveToken("token-1");

        RouterServices.getInstance().getMainService().registerListener(new MainAdListener() {
            @Override
            public void onSuccess(MainAdInfo info) {
                answers.add(info.id + " " + info.name);
            }

            @Override
            public void onFailure(String message) {
                answers.add("failure " + message);
            }
        });
        awaitAnswer();

        assertEquals(List.of("10086 Lucky"), answers);
    }

    private void authorizeAlipay() throws InterruptedException {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(page.getPackageManager()).installPackage(alipay);
        RouterServices.getInstance().getAccountService().authorizeAlipay(page, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                answers.add(bean.aliOpenId + " " + bean.aliUserId);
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
        awaitAnswer();
    }

    @Test
    public void alipayAuthorizationCancelledByTheUser() throws Exception {
        authorizeAlipay();

        assertEquals(List.of("cancel"), answers);
    }

    @Test
    public void alipayAuthorizationGranted() throws Exception {
        AuthTask.setNextAuthorization("auth-code-1", "2088102150477652", "open-id-1");

        authorizeAlipay();

        assertEquals(List.of("open-id-1 2088102150477652"), answers);
        assertTrue(backend.requests("api/account/").size() > 0);
    }
}
