/*
 * Builds a vertical list of text entries from the boolean array under KEY_SETTING, with one label
 * per index.
 */
package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad layer's settings page: the entries its SettingBean asks for.
 */
public class SettingActivity extends Activity {
    public static final String KEY_SETTING = "setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        boolean[] shown = getIntent().getBooleanArrayExtra(KEY_SETTING);
        String[] entries = {"Privacy policy", "User terms", "Third-party SDKs", "Permissions", "Roll back",
                "Feedback", "Delete account", "Push messages"};
        for (int i = 0; i < entries.length; i++) {
            // Without the extra, every entry shows. Otherwise the array must hold at least eight
            // flags, in the order SupportFunctions writes them.
            if (shown == null || shown[i]) {
                TextView entry = new TextView(this);
                entry.setText(entries[i]);
                list.addView(entry);
            }
        }
        setContentView(list);
    }
}
