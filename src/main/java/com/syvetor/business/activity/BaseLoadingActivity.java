/*
 * Adds a non-cancellable spinner dialog, created once and reused, that subclasses show and hide
 * around work.
 */
package com.syvetor.business.activity;

import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * 可展示加载中弹窗的页面
 */
public class BaseLoadingActivity extends BaseActivity {
    private Dialog loadingDialog;

    public void showLoadingDialog() {
        // A finishing activity cannot show a new window, so the call is ignored.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
