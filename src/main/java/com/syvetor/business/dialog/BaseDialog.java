/*
 * A Dialog base that inflates a layout resource as soon as the dialog is constructed and installs
 * it in onCreate, and that absorbs exceptions from show and dismiss. Subclasses can reach
 * contentView before the dialog is shown, and can check isStopped once onStop has run.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.d;

import unnamed.AppContextProvider;
import unnamed.LogUtil;

public class BaseDialog extends Dialog {
    protected View contentView;
    private int layoutResId;

    private boolean stopped;

    public BaseDialog(Activity context, int layoutResId) {
        // Uses the customDialog style as the theme.
        this(context, R.style.customDialog, layoutResId);
    }

    public BaseDialog(Activity context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
        // The layout is inflated with no parent, so the root view gets its layout params when
        // setContentView attaches it later.
        contentView = LayoutInflater.from(getContext()).inflate(this.layoutResId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // This flag is never reset, so it stays true if the dialog is shown again after stopping.
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            // Any exception is swallowed, so callers can call dismiss without checking the
            // dialog's state.
            super.dismiss();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The failure is logged only in debug builds; in other builds it is dropped silently.
            if (AppContextProvider.isDebug()) {
                LogUtil.log(d.a(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
