/*
 * An alert with a numeric password field, where OK compares the entry with AppConfig.productCode
 * and runs onPassed only on an exact match.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.syvetor.vipgift.AppConfig;

/**
 * Asks for the password of the debug pages (the app's product code); the right one opens them.
 */
public class PasswordDialog {
    public static final String TITLE = "Debug password";
    public static final String OK = "OK";

    private final AlertDialog dialog;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        EditText input = new EditText(activity);
        // The number class with the password variation hides the digits as they are typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setView(input)
                .setPositiveButton(OK, (d, which) -> {
                    // equals is called on the config value, so the typed text must match it
                    // exactly; a wrong entry just closes the dialog and runs nothing.
                    if (AppConfig.productCode.equals(input.getText().toString())) {
                        onPassed.run();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
