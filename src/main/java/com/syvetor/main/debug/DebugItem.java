package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.syvetor.main.dialog.PasswordDialog;

/**
 * The main service's banner entry to the debug pages: tapping it asks for the debug password.
 */
public class DebugItem extends TextView {
    public static final String TEXT = "Debug";

    public DebugItem(Context context) {
        super(context);
        setText(TEXT);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                new PasswordDialog(activity, () -> DebugLauncher.start(activity)).show();
            }
        });
    }
}
