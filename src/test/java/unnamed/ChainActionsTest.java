package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** ChainDispatcher's actions, each from the open request JSON that names it. */
@RunWith(RobolectricTestRunner.class)
public class ChainActionsTest {
    private final List<String> supportCalls = new ArrayList<>();
    private Application app;

    @Before
    public void registerSupportService() {
        app = RuntimeEnvironment.getApplication();
        ServiceLocator.register(ISupportService.class, new ISupportService() {
            @Override
            public void launchWithdrawActivity(Context context) {
                supportCalls.add("withdraw");
            }

            @Override
            public void LaunchGeneralDialog(Context context, int imageResId, String outId, SceneAdPath sceneAdPath) {
                supportCalls.add("dialog " + sceneAdPath.getName());
            }
        });
    }

    private static String request(String type, JSONObject param) throws Exception {
        JSONObject json = new JSONObject().put(OpenRequest.KEY_TYPE, type);
        return param == null ? json.toString() : json.put(OpenRequest.KEY_PARAM, param).toString();
    }

    @Test
    public void withdrawAndGeneralDialogGoToTheAppsSupportService() throws Exception {
        assertTrue(new WithdrawAction().canHandle(app, request(OpenRequest.TYPE_WITHDRAW, null)));
        assertTrue(new GeneralDialogAction().canHandle(app, request(OpenRequest.TYPE_GENERAL_DIALOG, new JSONObject())));
        assertFalse("a dialog request without its dialog", new GeneralDialogAction().canHandle(app, request(OpenRequest.TYPE_GENERAL_DIALOG, null)));
        assertEquals(2, supportCalls.size());
        assertEquals("withdraw", supportCalls.get(0));
    }

    @Test
    public void actionsPassOnRequestsOfOtherTypes() throws Exception {
        String other = request(OpenRequest.TYPE_AD_ACTIVITY, new JSONObject());
        assertFalse(new WithdrawAction().canHandle(app, other));
        assertFalse(new GeneralDialogAction().canHandle(app, other));
        assertTrue(supportCalls.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
