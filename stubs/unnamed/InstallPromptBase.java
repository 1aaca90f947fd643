/*
 * Stand-in for the install notifier of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * offers a downloaded APK for install. createDialog shows the offer (a dialog, or null when it shows
 * something else); handleAction is the user accepting it (the APK goes to the package installer through
 * the library's file provider), handleOtherAction the user dismissing it (nothing is installed).
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import org.lzh.framework.updatepluginlib.UpdateInstallProvider;
import org.lzh.framework.updatepluginlib.util.a;

import java.io.File;

public abstract class InstallPromptBase {
    /** The downloaded APK on offer (set by the library before createDialog). */
    File file;

    public abstract Dialog createDialog(Activity activity);

    protected void handleAction() {
        File apk = file;
        file = null;
        if (apk == null || !apk.isFile()) {
            return;
        }
        Context context = a.a().c();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + UpdateInstallProvider.AUTHORITY_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected void handleOtherAction() {
        file = null;
    }
}
