/*
 * Eight flags, each true by default, so a new bean shows every entry. Lombok generates the isShow
 * getters that SupportFunctions reads.
 */
package com.telmeno.core.support.functions.setting;

import lombok.Data;

/**
 * Which entries the ad layer's settings page shows.
 */
@Data
public class SettingBean {
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;
}
