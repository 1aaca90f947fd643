package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.syvetor.vipgift.AppConfig;

/**
 * Asks for the debug password (the build's product code) before the debug page opens.
 */
public class PasswordDialog {
    public interface OnPassListener {
        void onPass();
    }

    private final AlertDialog dialog;

    public PasswordDialog(Activity activity, OnPassListener listener) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Password")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (AppConfig.productCode.equals(input.getText().toString())) {
                        listener.onPass();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
