package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.scenead.SenceAdLaunchActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** AdRouter's open requests through ChainDispatcher: each action from the JSON that names it. */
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
                supportCalls.add("dialog");
            }
        });
    }

    private static String request(String type, JSONObject param) throws Exception {
        JSONObject json = new JSONObject().put(OpenRequest.KEY_TYPE, type);
        return param == null ? json.toString() : json.put(OpenRequest.KEY_PARAM, param).toString();
    }

    private static JSONObject app(String pkg, boolean needNotify) throws Exception {
        return new JSONObject().put("appName", "Game").put("packageName", pkg)
                .put("downloadUrl", "http://127.0.0.1:1/download/game.apk").put("needNotify", needNotify);
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getPackage();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }

    @Test
    public void withdrawGeneralDialogWebPageAndAdActivityFromTheirRequests() throws Exception {
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_WITHDRAW, null));
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_GENERAL_DIALOG, new JSONObject()));
        assertEquals(List.of("withdraw", "dialog"), supportCalls);

        JSONObject page = new JSONObject().put(CommonWebViewActivity.KEY_URL, "https://example.com/page");
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_WEB_PAGE, page));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/page", web.getStringExtra(CommonWebViewActivity.KEY_URL));
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_WEB_PAGE, page.put("", 1)));
        assertEquals(CommonWebViewStyle1Activity.class.getName(), nextStarted());

        AdContextHolder.getParams().setActivityClass(CommonWebViewActivity.class);
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_AD_ACTIVITY, null));
        assertEquals(CommonWebViewActivity.class.getName(), nextStarted());
    }

    @Test
    public void installedAppIsLaunchedInsteadOfDownloaded() throws Exception {
        install("com.example.game");
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_DOWNLOAD, app("com.example.game", true)));
        assertEquals("com.example.game.Main", nextStarted());

        JSONObject plan = new JSONObject().put("commonAdDownloadInfo", app("com.example.game", true));
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_AD_PLAN, plan));
        assertEquals("com.example.game.Main", nextStarted());
    }

    @Test
    public void downloadThatNotifiesIsConfirmedFirst() throws Exception {
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_DOWNLOAD, app("com.example.other", true)));
        Intent zhike = shadowOf(app).getNextStartedActivity();
        assertEquals(com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.class.getName(), zhike.getComponent().getClassName());
        CommonAdDownloadInfo info = (CommonAdDownloadInfo) zhike.getSerializableExtra(
                com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.KEY_DATA);
        assertEquals("com.example.other", info.getPackageName());

        JSONObject plan = new JSONObject().put("commonAdDownloadInfo", app("com.example.other", true));
        AdRouter.handleOpenRequest(app, request(OpenRequest.TYPE_AD_PLAN, plan));
        assertEquals(ConfirmDownloadActivity.class.getName(), nextStarted());
    }

    @Test
    public void sceneAdRouteHandsItsRequestToTheChain() {
        // green channel: the start registers the route groups after ARouter's init, so it has no interceptor service
        ARouter.getInstance().build(SenceAdLaunchActivity.PATH).withString(OpenRequest.KEY_TYPE, OpenRequest.TYPE_WITHDRAW)
                .greenChannel().navigation(app);
        Intent route = shadowOf(app).getNextStartedActivity();
        SenceAdLaunchActivity activity = Robolectric.buildActivity(SenceAdLaunchActivity.class, route).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("withdraw"), supportCalls);
    }

    @Test
    public void requestOfNoActionIsLeftUnhandled() throws Exception {
        assertFalse(ChainDispatcher.tryHandle(app, request("unknown", new JSONObject())));
        assertTrue(supportCalls.isEmpty());
    }
}
