package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.syvetor.backend.BackendServer;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        LaunchActivity launch = StartScreens.start(StartScreens.launcherIntent());
        AlertDialog agreement = StartScreens.dialog();
        assertNotNull(agreement);
        StartScreens.click(agreement, AlertDialog.BUTTON_POSITIVE);

        Intent permissionIntent = shadowOf(launch).getNextStartedActivityForResult().intent;
        assertEquals(MustCheckPermissionActivity.class.getName(), permissionIntent.getComponent().getClassName());
        MustCheckPermissionActivity permission = StartScreens.start(permissionIntent);
        shadowOf(permission.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        assertTrue(permission.isFinishing());
        shadowOf(launch).receiveResult(permissionIntent, Activity.RESULT_OK, null);

        StartScreens.waitUntil(launch::isFinishing);
        Intent main = StartScreens.nextStarted(launch);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, backend.requests("api/device/activate").size());
    }
}
