/*
 * Stand-in for the check notifier of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * asks whether to download an update that a check found. createDialog shows the question; handleAction is
 * the user accepting (the update downloads with its builder), handleOtherAction the user declining. Only the
 * library's check flow sets the update on offer; UpdateDownloader.start (what the app calls) skips that flow.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class UpdatePromptBase {
    /** The update on offer and its builder (set by the check flow before createDialog). */
    UpdateInfo info;
    UpdateBuilder builder;

    public abstract Dialog createDialog(Activity activity);

    protected void handleAction() {
        if (info != null && builder != null) {
            UpdateDownloader.getInstance().start(info, builder);
        }
        info = null;
        builder = null;
    }

    protected void handleOtherAction() {
        info = null;
        builder = null;
    }
}
