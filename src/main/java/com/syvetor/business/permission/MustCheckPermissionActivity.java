/*
 * Runs a one-shot screen that asks for storage or phone-state permissions at launch and reports
 * each step to LaunchStepReporter. onCreate picks one of two permission sets through
 * isNotNeedImeiPermission and hands off to PermissionRequests, which calls back into the
 * package-private handlers here. Each of those handlers ends in finish, which reports step 3 and
 * returns RESULT_OK. A plain denial is timestamped in secondary prefs, and for one day afterwards
 * the screen closes at once.
 */
package com.syvetor.business.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.LaunchStepReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * @description: 必须检查的权限动态申请页
 */


public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * 监测是否有权限
     */
    public static void checkPermission() {
        // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
        // needed to start it outside an activity.
        final Context context = AppHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // True only when the current permission set is missing and no denial was saved within the
        // last day.
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        // Uses the same permission set that onCreate will request, so this check matches what the
        // screen asks for.
        if (isNotNeedImeiPermission()){
            return PermissionUtils.hasSelfPermissions(context, PermissionRequests.PHONE_STATE_PERMISSIONS);
        }
        return PermissionUtils.hasSelfPermissions(context, PermissionRequests.STORAGE_PERMISSIONS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Within a day of a saved denial, the screen closes without showing anything.
        if (hasDenied()){
            finish();
        }else{
            setContentView(R.layout.permission_statement);
            TextView tvStoragePermission = (TextView) findViewById(R.id.permission_storage);
            SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Math.min keeps the bold span inside the text, because an end past the text's length
            // would make setSpan throw.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, spannableString.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvStoragePermission.setText(spannableString);

            TextView tvPhoneStatePermission = (TextView) findViewById(R.id.permission_phonestate);
            SpannableString spannableString1 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, spannableString1.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvPhoneStatePermission.setText(spannableString1);

            // On this path the phone-state line is hidden and only step 50A is reported. The other
            // path requests the two-permission set and reports both 50A and 50B.
            if (isNotNeedImeiPermission()) {
                tvPhoneStatePermission.setVisibility(View.GONE);
                PermissionRequests.requestPhoneStatePermission(this);
                LaunchStepReporter.reportStep50A();
            }else{
                PermissionRequests.requestStoragePermission(this);
                LaunchStepReporter.reportStep50A();
                LaunchStepReporter.reportStep50B();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the system's answer to the handler chosen by the request code.
        PermissionRequests.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), Manifest.permission.READ_PHONE_STATE);
    }

    void checkStorageNeedPermission() {
        LaunchStepReporter.reportStep51A(true);
        LaunchStepReporter.reportStep51B(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        LaunchStepReporter.reportStep51A(true);
        finish();
    }

    /**
     * A plain denial is remembered for a day, and the report reflects which of the two permissions
     * actually ended up granted.
     */
    void onStorageDenied() {
        saveDenied();
        LaunchStepReporter.reportStep51A(hasStoragePermission());
        LaunchStepReporter.reportStep51B(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        LaunchStepReporter.reportStep51A(false);
        finish();
    }

    void onStorageShowRationale(final PermissionRequest request) {

        request.proceed();

    }

    void onStorageNotPhoneStateShowRationale(final PermissionRequest request) {

        request.proceed();
    }

    /**
     * Unlike onStorageDenied, a never-ask-again result saves no denial time, so the screen can
     * open again on the next check.
     */
    void onStorageNeverAskAgain() {
        LaunchStepReporter.reportStep51A(hasStoragePermission());
        LaunchStepReporter.reportStep51B(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        LaunchStepReporter.reportStep51A(false);
        finish();
    }

    @Override
    public void finish() {
        LaunchStepReporter.reportStep3();
        setResult(RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied(){
        final SpHelper sp = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        sp.putLong(PERMISSION_STORAGE_DENIED_TIME, System.currentTimeMillis());
        sp.apply();
    }

    private static boolean hasDenied(){
        final SpHelper sp = SpHelper.getSecondaryPrefs(AppHelper.getApplication());
        long savedTime = sp.getLong(PERMISSION_STORAGE_DENIED_TIME, 0L);
        // With no saved time, the default 0 makes the difference huge, so the result is false. A
        // denial saved an hour ago gives 3,600,000 ms, which is under the 86,400,000 ms window, so
        // the result is true.
        return System.currentTimeMillis() - savedTime < DENY_DURATION_MS;
    }

    private static boolean isNotNeedImeiPermission(){
        // True on Android Q and later, or when the config reports no device-mark change. Either
        // case requests the one-permission set.
        boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||  !ConfigManager.getInstance().hasDeviceMarkChanged();
        if (result){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static final long DENY_DURATION_MS = DateUtils.DAY_IN_MILLIS;
    private static final String PERMISSION_STORAGE_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
}
