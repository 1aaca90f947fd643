package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.backend.BackendServer;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {
    private final List<Object> answers = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        RouterServices.getInstance().getAccountService().saveToken("token-1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** runs the main thread until the backend's answers arrived */
    private void awaitAnswers(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void coinsAddedThenDeductedAndTheBalanceReadBack() throws Exception {
        CoinManager coins = CoinManager.getInstance();

        coins.operateCoin("gold", 1, 100.0, info -> answers.add(info.getActualCoin()), error -> answers.add(error));
        awaitAnswers(1);
        coins.operateCoin("gold", 2, 30.5, info -> answers.add(info.getActualCoin()), error -> answers.add(error));
        awaitAnswers(2);
        coins.queryUserCoinInfo("gold", info -> answers.add(info.coin), error -> answers.add(error));
        awaitAnswers(3);
        coins.queryCoinList("gold", list -> answers.add(list.length()), error -> answers.add(error));
        awaitAnswers(4);

        assertEquals(List.of(100.0, 69.5, 69.5, 2), answers);
    }

    @Test
    public void deductingMoreThanTheBalanceFails() throws Exception {
        CoinManager.getInstance().operateCoin("silver", 2, 5.0, info -> answers.add(info), error -> answers.add(error.getCode()));
        awaitAnswers(1);

        assertEquals(List.of(400), answers);
    }

    @Test
    public void withdrawActionOpensThePageWithTheBalances() throws Exception {
        CoinManager.getInstance().operateCoin("gold", 1, 12.0, info -> answers.add(info), error -> answers.add(error));
        awaitAnswers(1);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        new WithdrawAction().handle(page, "{\"type\":\"withdraw\"}");

        Intent started = shadowOf(page).getNextStartedActivity();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, started).setup().get();
        LinearLayout lines = (LinearLayout) ((android.view.ViewGroup) withdraw.findViewById(android.R.id.content)).getChildAt(0);
        long end = System.currentTimeMillis() + 10000;
        while (lines.getChildCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("gold: 12.0", ((TextView) lines.getChildAt(1)).getText().toString());
    }
}
