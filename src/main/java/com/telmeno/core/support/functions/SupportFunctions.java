/*
 * Opens SettingActivity with the bean's flags passed as a boolean array.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

/**
 * The ad layer's support pages.
 */
public final class SupportFunctions {
    private SupportFunctions() {
    }

    /** opens the settings page with the entries the bean asks for */
    public static void launchSettingPage(Context context, SettingBean bean) {
        // This order must match the labels array in SettingActivity, which picks each label by
        // index: privacy, user terms, SDK list, permissions, rollback, feedback, account deletion,
        // push messages.
        boolean[] shown = {bean.isShowPrivacy(), bean.isShowUserTerm(), bean.isShowSDKList(), bean.isShowPermission(),
                bean.isShowRollback(), bean.isShowFeedback(), bean.isShowLogoutAccount(), bean.isShowPushMessage()};
        Intent intent = new Intent(context, SettingActivity.class).putExtra(SettingActivity.KEY_SETTING, shown);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
