/*
 * An AlertDialog whose entire content is one default ProgressBar, built in onCreate from the
 * dialog's own context once the superclass has set up the window.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A loading box: a spinning progress bar.
 */
public class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
