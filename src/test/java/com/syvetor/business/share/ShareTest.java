/*
 * Tests sharing. Opening ShareActivity through its ARouter path with share JSON and tapping the
 * WeChat entry must hand a text intent to the WeChat package and show a toast when the result
 * comes back. Sharing to QQ through ShareManager without that app installed must start nothing,
 * call no listener method and show one toast. Installed apps are set through the package manager
 * shadow.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The webUrl is URL-encoded. The first test checks that the share text carries it decoded.
     */
    private static final String SHARE_JSON = "{\"webUrl\":\"https%3A%2F%2Fexample.org%2Finvite%3Fid%3D7\","
            + "\"title\":\"Join me\",\"content\":\"Gifts every day\"}";

    /**
     * Registers a package under the given name so the share code sees the app as installed.
     */
    private static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void shareScreenHandsTheWebPageToWeChatAndReportsTheResult() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        install(page, "com.tencent.mm");
        ARouter.getInstance().build(ShareActivity.PATH).withString("share", SHARE_JSON).navigation(page);
        // Stays null until ARouter's interceptors let the navigation through, with up to 200 tries
        // of 10 ms each.
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) { // the interceptors run on ARouter's own threads
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            started = shadowOf(page).getNextStartedActivity();
        }
        // Built from the routed intent, so it receives the share extra.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().get();

        share.findViewById(com.syvetor.business.R.id.wechatLayout).performClick();

        // The hand-off is started for a result, which the test then returns to get the result
        // toast.
        ShadowActivity.IntentForResult handOff = shadowOf(share).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", handOff.intent.getPackage());
        assertEquals("Join me", handOff.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(handOff.intent.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.org/invite?id=7"));
        // Cleared so the count below sees only the toast from the result.
        ShadowToast.reset();
        shadowOf(share).receiveResult(handOff.intent, Activity.RESULT_OK, null);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void shareWithoutTheTargetAppHandsNothingOff() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<SHARE_MEDIA> answers = new ArrayList<>();

        ShareManager.getInstance().setContext(page).setShareJson(SHARE_JSON).setShareType(ShareManager.TYPE_QQ)
                .shareText(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                        answers.add(media);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        answers.add(media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        answers.add(media);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        answers.add(media);
                    }
                });
        ShareManager.getInstance().releaseContext();
        // Lets any queued main-thread work run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing is started and no listener method is called. A single toast is the only outcome.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertTrue(answers.isEmpty());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
