/*
 * Runs the app's start-up flow before handing off to MainActivity. onCreate drops a duplicate
 * launch, takes a push scheme from the Intent, and then waits on the privacy agreement. Once the
 * user agrees, the flow decides from channel checks whether to show the permission screen. It then
 * activates the device and either waits for that result or goes straight on. On success it opens
 * MainActivity with the scheme, and in one case it polls for a stored ECPM value on a background
 * thread; on failure it offers a dialog that relaunches the app.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.LaunchStepReporter;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.SceneAdSdk;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.EcpmManager;
import unnamed.HandlerUtils;
import unnamed.RouterServices;
import unnamed.SessionReporter;

public class LaunchActivity extends BaseActivity {

    /**
     * Request code for the permission screen; onActivityResult matches on it.
     */
    private static final int REQUEST_PERMISSTION = 1;

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected so the injector class in this package can write it; onCreate assigns it from
     * PushIntentHandler, and gotoMainActivity forwards it only when it is non-empty.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task and the Intent carries one particular
        // category and action pair, it finishes at once, so a second launch does not restart the
        // flow on top of the existing task.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(action, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        SceneAdSdk.setSourceTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        scheme = PushIntentHandler.getInstance().handleIntent(getIntent());

        // Every later step, including activation and the move to MainActivity, runs only from the
        // agreement callback.
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        SceneAdSdk.checkPrivacyAgreement(this, new com.telmeno.core.privacyAgreement.IPrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
                // After agreement: report the first launch step, request a version check, then go
                // on to the permission decision.
                LaunchStepReporter.reportStep1();
                VersionManager.INSTANCE.requestVersionUpdate(-4);
                requestPermission();
            }

            @Override
            public void onDeclineStep(int status) {
                // Only decline statuses 0, 1 and 2 are uploaded, each as its own action type; any
                // other status is ignored.
                switch (status) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void requestPermission() {
        // The permission screen can appear only for nature-channel devices that are not
        // whitelisted. All other cases go straight on to handleActivityResult.
        if (!isNatureChannel()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
        } else {
            if (ChannelUtils.isWhitelisted(this)) {
                handleActivityResult();
                return;
            }

            // Skips the screen only when no prompt is required and a channel check allows
            // skipping; otherwise the screen appears unless permissions are already in place.
            if (!ConfigManager.getInstance().needsPrompt() && skipPermission()) {
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            } else {
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (MustCheckPermissionActivity.needRequestPermission(this)) {
                    // The flow resumes in onActivityResult, and only for a RESULT_OK return.
                    startActivityForResult(new Intent(this, MustCheckPermissionActivity.class), REQUEST_PERMISSTION);
                } else {
                    LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handleActivityResult();
                }
            }
        }

    }

    /**
     * @return true when any of the channel checks allows skipping the permission request
     */
    private boolean skipPermission() {
        // Checks run in order and the first match returns true, so later channel checks are not
        // evaluated.
        if (ChannelUtils.isPartnerChannel(this)) {
            return true;
        }

        if (ChannelUtils.isTestChannel(this)) {
            return true;
        }

        if (ChannelUtils.isLegacyChannel(this)) {
            return true;
        }

        if (ChannelUtils.isTargetChannel(this)) {
            return true;
        }

        return false;
    }

    private void gotoMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(mainIntent);
        // Closes this screen once MainActivity starts; the overridden finish also turns off the
        // exit animation.
        finish();
    }

    private void upLoadActionRecord(int type) {
        RouterServices.getInstance().getMainService().uploadActionRecord(type);
    }

    private void handleActivityResult() {
        // Full activation with a callback runs when no preference is stored yet or the stored one
        // is stale; otherwise activation still runs, but its result is not awaited.
        if (!ConfigManager.getInstance().hasPreference() || ConfigManager.getInstance().isStale()) {
            deviceActivate(new DeviceActivateCallback() {

                @Override
                public void onActivateSuccess() {
                    // When the first-run flag is not consumed, the ECPM upload runs on a
                    // background thread because upLoadEcpm sleeps while it polls. Otherwise a
                    // boolean flag is written and the ECPM state is set to false.
                    if (!ConfigManager.getInstance().consumeFirstRunFlag()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        HandlerUtils.runInBackground(() -> reportEcpm());
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SpHelper spHelper = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
                        spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        spHelper.commit2();
                        EcpmManager.getInstance().updateEcpmState(false);
                    }

                    // MainActivity opens right away, without waiting for the background ECPM
                    // polling to end.
                    gotoMainActivity();
                }

                private void reportEcpm() {
                    upLoadEcpm();
                }

                @Override
                public void onActivateFail() {
                    // The failure dialog is posted to the UI thread, since dialogs must be shown
                    // there.
                    HandlerUtils.runOnUiThread(() -> showLaunchFailDialog());
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog dialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                    // The dialog is not shown once the activity is finishing, because its window
                    // would no longer be valid.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }

                private static void relaunchApp() {
                    // Passing true makes AppUtils kill the current process as it restarts the app.
                    AppUtils.relaunchApp(true);
                }
            });
        } else {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null callback means a success still stores the activation data, but nothing else
            // reacts to the result.
            deviceActivate(null);
            gotoMainActivity();
        }

    }

    private void deviceActivate(DeviceActivateCallback callback) {
        boolean hasPermission = MustCheckPermissionActivity.hasPermission(this);
        // 1 when the permissions are granted, otherwise 2
        int activateType = 1;
        if (!hasPermission) {
            activateType = 2;
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (activateType == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));

        VipgiftApplication application = VipgiftApplication.vipgiftApplication;
        com.syvetor.vipgift.application.ApplicationProxy proxy = application.getApplicationProxy();
        // The application proxy may be absent; in that case the hook is skipped.
        if (proxy != null) {
            proxy.onDeviceActivate();
        }

        SceneAdSdk.activateDevice(activateType, deviceActivateBean -> {
            // Only code 200 counts as success. The channel, the nature flag and the attribution
            // count are stored before the callback runs, so the callback can rely on them.
            if (deviceActivateBean.code == 200) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                RouterServices.getInstance().getAccountService().setActivityChannel(deviceActivateBean.activityChannel);
                ConfigManager.getInstance().saveEnabled(deviceActivateBean.isNature());
                ConfigManager.getInstance().saveInt(deviceActivateBean.attributionCount);
                if (callback != null) {
                    callback.onActivateSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onActivateFail();
                }
            }

        });


        // Session statistics are reported only for nature-channel devices.
        if (isNatureChannel()) {
            SessionReporter.getInstance().reportStatistics();
        }
    }

    private void upLoadEcpm() {
        SpHelper spHelper = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        String ecpmValue = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Poll the stored value every 50 ms until it is set or the retry limit is reached
        int maxCount = AppConfig.maxRetryCount;
        int i = 0;
        // The loop stops as soon as the value is non-empty or after maxRetryCount sleeps; for
        // example, 100 tries at 50 ms each is about 5 seconds.
        while (TextUtils.isEmpty(ecpmValue) && i < maxCount) {
            try {
                Thread.sleep(50);
                ecpmValue = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{-118, -106, -43, -22, -13, -110, 48, -23, -41, -121, -117, -79, -49, 72, 44, 93, 34}, new byte[]{}), StringDecoder.decode(new byte[]{56, -110, 46, -101, 59, -45, 117, -53, 123, -109, 56, 17, -9, 114, 57, -101, 63, -116, 50, -86, 34, -109, 46, -115, 118}, new byte[]{}) + i + StringDecoder.decode(new byte[]{-49, -107, -121, -92, -113, -107, -128, -111, -114, -111, -115, -128, -34}, new byte[]{}) + ecpmValue);
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                spHelper.commit2();
                EcpmManager.getInstance().reportEcpmResult(false, false);
            }
        }


        // Three outcomes follow: no value, a value equal to a fixed default, or a real value,
        // which is saved.
        boolean isECPMNull = TextUtils.isEmpty(ecpmValue);
        boolean isECPMDefault = ecpmValue.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isECPMNull || isECPMDefault) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue);
            spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            spHelper.commit2();
        } else {
            EcpmManager.getInstance().saveEcpm(ecpmValue);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue);
        }
        // An empty value is reported as missing. Otherwise a result is reported that is true only
        // when the value is not the default.
        if (isECPMNull) {
            EcpmManager.getInstance().reportEcpmMissing();
        } else {
            EcpmManager.getInstance().reportEcpmResult(!isECPMDefault, false);
        }
    }


    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNature();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the transition when this screen closes.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled permission screen, is ignored, and this screen
        // stays open.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports a launch step when the user backs out of the start-up screen.
        LaunchStepReporter.reportStep7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
