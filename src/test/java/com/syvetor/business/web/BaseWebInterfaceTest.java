/*
 * Calls the popup web dialog page's bridge methods one group at a time, as the page's JavaScript
 * would, and checks either the Android side effect or the reply. Each test opens a fresh page
 * through CommonDialogWebViewActivityTest and takes its BaseWebView. PageBridge.call returns a
 * method's direct result, and PageBridge.answer reads the latest callback reply for methods that
 * answer through a callback. Effects are read from Robolectric shadows for dialogs, started
 * activities, toasts and the vibrator, and from system services and EventBus.
 */
package com.syvetor.business.web;

import static com.syvetor.business.web.PageBridge.answer;
import static com.syvetor.business.web.PageBridge.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.dialog.CoverPageLoadingDialog;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.business.view.AdDialogView;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.web.CommonDialogWebViewActivity;
import com.syvetor.web.CommonDialogWebViewActivityTest;
import com.telmeno.core.support.functions.setting.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CocosMainPageReadyEvent;

/** The page's bridge calls by group, made as the page makes them, on the popup web dialog's page. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebInterfaceTest {
    /**
     * The application under test; the checks read its queue of started activities, its services
     * and its preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private CommonDialogWebViewActivity page() {
        return CommonDialogWebViewActivityTest.openPage();
    }

    @Test
    public void pageControlDrivesItsContainer() throws Exception {
        CommonDialogWebViewActivity page = page();
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page);
        // Both checks read the latest dialog, so they rely on hide and show acting on the same
        // dialog, with none created in between.
        call(web, "hideLoadingDialog", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        call(web, "showLoadingDialog", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        call(web, "updateCoveredTitleBar", new JSONObject());
        // updateCoveredTitleBar replies through the callback rather than returning a value; for an
        // empty config its status is 44.
        assertEquals(44, new JSONObject(answer(web)).getInt(""));

        call(web, "close", null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void loadingOverlaysShowAndHide() throws Exception {
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page());
        call(web, "showLoading", "");
        // showLoading and showCoverPageLoading open different dialog classes, and each hide call
        // closes the one its show opened.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingV2Dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call(web, "hideLoading", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        call(web, "showCoverPageLoading", "Loading your reward");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CoverPageLoadingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        call(web, "hideCoverPageLoading", null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageOpensSettingsBrowserAndApps() throws Exception {
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page());
        call(web, "launchSettingPage", null);
        // getNextStartedActivity takes the intent off the app's queue, so the next read sees the
        // browser intent.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        call(web, "openByBrowser", "https://example.org/rules");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/rules", browser.getDataString());

        // With the package absent from the package manager, launchApp replies with status 0.
        call(web, "launchApp", "com.example.absent");
        assertEquals(0, new JSONObject(answer(web)).getInt(""));
    }

    @Test
    public void signInAndCrypto() throws Exception {
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page());
        // login's reply comes through the callback, while et returns its result directly.
        call(web, "login", "");
        assertEquals(0, new JSONObject(answer(web)).getInt(""));
        assertEquals("", call(web, "et", "secret"));
        // binding WeChat waits for the location permission: without it the page is told at once
        call(web, "bind", "");
        assertEquals(0, new JSONObject(answer(web)).getInt(""));
    }

    @Test
    public void shareHandsThePagesContentToWeChatAndAnswersThePage() throws Exception {
        CommonDialogWebViewActivity page = page();
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package entry for the share target lets share find it; the hand-off is
        // started for a result, with the content's title as the subject.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        call(web, "share", new JSONObject().put("type", 1)
                .put("content", new JSONObject().put("webUrl", "https://example.org/invite").put("title", "Join me")));

        ShadowActivity.IntentForResult handOff = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", handOff.intent.getPackage());
        assertEquals("Join me", handOff.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Feeding back RESULT_OK makes the activity pass the result on, which must end in a call
        // to the page's callback.
        shadowOf(page).receiveResult(handOff.intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(PageBridge.CALLBACK + "("));
    }

    @Test
    public void adPolicyAnswers() throws Exception {
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page());
        assertEquals("false", call(web, "isNaturalChannel", null));
        String first = call(web, "isCloseAd", null);
        // The first reply may be either value, but a second call must reply false.
        assertTrue("true".equals(first) || "false".equals(first));
        assertEquals("false", call(web, "isCloseAd", null));
    }

    @Test
    public void deviceStorageClipboardVibrateToastAndCompress() throws Exception {
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page());
        // setItem replies true and stores the value in the primary preferences under the same
        // name, so coins maps to coins.
        assertEquals("true", call(web, "setItem", "coins"));
        assertEquals("coins", SpHelper.getPrimaryPrefs(app).getString("coins", null));

        call(web, "copyToClipboard", "invite-42");
        assertEquals("invite-42", app.getSystemService(ClipboardManager.class).getText().toString());
        // getClipboardText replies through the callback with what copyToClipboard just put there.
        call(web, "getClipboardText", null);
        assertEquals("invite-42", new JSONObject(answer(web)).getString(""));

        // The vibrator shadow records the duration passed, 200 ms here.
        call(web, "vibrate", 200);
        assertEquals(200, shadowOf(app.getSystemService(android.os.Vibrator.class)).getMilliseconds());
        call(web, "toast", "Signed in");
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());

        // The reply is compressed JSON in Base64 without line breaks; decoding it and running
        // CompressUtils.decompress give back the object with step 3.
        String packed = call(web, "saveDateForCompress", new JSONObject().put("step", 3));
        String json = new String(CompressUtils.decompress(Base64.decode(packed, Base64.NO_WRAP)));
        assertEquals(3, new JSONObject(json).getInt("step"));
        assertTrue(new JSONObject(call(web, "getNetworkState", null)).has(""));
        // The app's own package counts as installed.
        assertEquals("true", call(web, "isAppInstall", app.getPackageName()));
        call(web, "getStatusBarHeight", null);
        assertTrue(new JSONObject(answer(web)).getInt("") >= 0);
    }

    @Test
    public void rewardPopupAnswersTheClickedButton() throws Exception {
        CommonDialogWebViewActivity page = page();
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page);
        // The popup is found among the activity content's children rather than as a Dialog, so the
        // loop searches them and keeps the last AdDialogView.
        call(web, "showAdDialog", new JSONObject().put("title", "You won").put("btnTopText", "Double it")
                .put("addGold", 50).put("canClose", 1));
        ViewGroup content = page.findViewById(android.R.id.content);
        AdDialogView dialog = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdDialogView) {
                dialog = (AdDialogView) content.getChildAt(i);
            }
        }
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // A click on the top button replies with that button's own text, and closeAdDialog then
        // hides the popup with GONE.
        dialog.findViewById(com.syvetor.business.R.id.tv_btn).performClick();
        assertEquals("Double it", new JSONObject(answer(web)).getString(""));
        call(web, "closeAdDialog", null);
        assertEquals(View.GONE, dialog.getVisibility());
    }

    @Test
    public void adDialogBoundAgainWithAnAdPositionShowsItsBanner() throws Exception {
        CommonDialogWebViewActivity page = page();
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page);
        call(web, "showAdDialog", new JSONObject().put("title", "You won"));
        // The banner stays GONE without adPosition; a second showAdDialog with one, on the same
        // page, makes it visible.
        View banner = page.findViewById(com.syvetor.business.R.id.fl_banner_container);
        assertEquals(View.GONE, banner.getVisibility());
        call(web, "showAdDialog", new JSONObject().put("title", "You won").put("adPosition", "dialog1"));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void launchSignalsReachTheMainScreen() throws Exception {
        BaseWebView web = CommonDialogWebViewActivityTest.webView(page());
        ReadyListener listener = new ReadyListener();
        // The listener is registered only around the call; its subscription is sticky, so a sticky
        // event posted before register would also reach it.
        EventBus.getDefault().register(listener);
        call(web, "cocosMainPageReady", null);
        EventBus.getDefault().unregister(listener);
        assertNotNull(listener.event);
        assertEquals("", call(web, "getSceneSDKStatusString", null));
    }

    /**
     * Holds the last CocosMainPageReadyEvent that EventBus delivered, null until one arrives.
     */
    public static class ReadyListener {
        CocosMainPageReadyEvent event;

        @Subscribe(sticky = true)
        public void onReady(CocosMainPageReadyEvent event) {
            this.event = event;
        }
    }
}
