package com.syvetor.vipgift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.syvetor.backend.BackendServer;
import com.syvetor.backend.RecordedRequest;
import com.syvetor.backend.VersionStageHandler;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ChannelHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherIntentLeadsThroughAgreementAndPermissionPageToMainActivity() throws Exception {
        // Counting activation requests first lets the later check count only this launch's
        // request.
        int activations = backend.requests("api/device/activate").size();
        LaunchActivity launch = StartScreens.start(StartScreens.launcherIntent());
        AlertDialog agreement = StartScreens.dialog();
        assertNotNull(agreement);
        StartScreens.click(agreement, AlertDialog.BUTTON_POSITIVE);

        // Storage is not granted beforehand, so the launch opens the permission page for a result;
        // StartScreens grants what it asks for and passes its result back.
        Activity page = StartScreens.grantOnPermissionPage(launch);
        assertEquals(MustCheckPermissionActivity.class, page.getClass());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(page).getLastRequestedPermission().requestedPermissions);
        // The permission page finishes once it has handed back its result.
        assertTrue(page.isFinishing());

        // The launch finishes only after activation has answered, and that answer is posted back
        // to the main thread.
        StartScreens.waitUntil(launch::isFinishing);
        Intent main = StartScreens.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exactly one new activation request was sent.
        assertEquals(activations + 1, backend.requests("api/device/activate").size());
        // the channel the app reads from its package is the one its activation sent
        JSONObject activation = new JSONObject(backend.requests("api/device/activate").get(activations).body);
        assertEquals(activation.getString("channel"), ChannelHelper.getChannel(launch));
        assertTrue(ConfigManager.getInstance().hasPreference());
        // The version stage reaches the handler off the main thread, so the test waits for any
        // stage and then expects STATE_ABORTED.
        StartScreens.waitUntil(() -> backend.handler(VersionStageHandler.class).getStage() != null);
        assertEquals(Integer.valueOf(VersionManager.STATE_ABORTED), backend.handler(VersionStageHandler.class).getStage());
    }

    @Test
    public void decliningTheAgreementRecordsEachStepAndClosesTheLaunch() throws Exception {
        int records = backend.requests("api/action/record").size();
        LaunchActivity launch = StartScreens.start(StartScreens.launcherIntent());
        // The first decline shows a second dialog, and declining that one too closes the launch.
        StartScreens.click(StartScreens.dialog(), AlertDialog.BUTTON_NEGATIVE);
        StartScreens.click(StartScreens.dialog(), AlertDialog.BUTTON_NEGATIVE);

        assertTrue(launch.isFinishing());
        // Nothing is started and the agreement stays not agreed.
        assertNull(StartScreens.nextStarted(launch));
        assertFalse(PrivacyAgreement.isAgreed(launch));
        // Each decline sends one record request, so the wait is for exactly two more than before.
        StartScreens.waitUntil(() -> backend.requests("api/action/record").size() == records + 2);
        List<RecordedRequest> steps = backend.requests("api/action/record");
        // The first step is recorded with type 0 and the second with type 2.
        assertEquals(0, new JSONObject(steps.get(records).body).getInt("type"));
        assertEquals(2, new JSONObject(steps.get(records + 1).body).getInt("type"));
    }

    @Test
    public void failedActivationShowsLaunchFailDialogWhoseButtonRelaunches() throws Exception {
        // With storage granted up front, StartScreens finds no permission page in this path, and
        // the launch goes to activation after the agreement.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Port 1 on the loopback address is set as the ad core's net host, so the activation
        // request cannot connect.
        AdContextHolder.getParams().setNetHost("http://127.0.0.1:1/");
        LaunchActivity launch = StartScreens.start(StartScreens.launcherIntent());
        StartScreens.click(StartScreens.dialog(), AlertDialog.BUTTON_POSITIVE);

        // Waits for a showing alert dialog whose title is LaunchAppFailDialog.TITLE.
        StartScreens.waitUntil(() -> StartScreens.dialog() != null
                && LaunchAppFailDialog.TITLE.equals(String.valueOf(shadowOf(StartScreens.dialog()).getTitle())));
        // The launch stays open while the fail dialog is showing.
        assertFalse(launch.isFinishing());
        // The earlier security manager is kept so finally can put it back, whatever the click
        // does.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // The relaunch button starts the launch again and then exits; NoExit throws from
            // checkExit, so control goes to catch.
            StartScreens.click(StartScreens.dialog(), AlertDialog.BUTTON_POSITIVE);
            fail("relaunch ends the process");
        } catch (SecurityException expected) {
            // The relaunch intent is read from the application shadow, not from the launch
            // activity's.
            Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LaunchActivity.class.getName(), relaunch.getComponent().getClassName());
            // The relaunch carries FLAG_ACTIVITY_CLEAR_TASK, which clears the existing task when
            // it starts.
            assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /** lets the test go on where the app ends its process to relaunch */
    private static class NoExit extends SecurityManager {
        /**
         * Allows every other permission check, so only the exit is blocked.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The exception carries the exit status in its message.
            throw new SecurityException("exit " + status);
        }
    }
}
