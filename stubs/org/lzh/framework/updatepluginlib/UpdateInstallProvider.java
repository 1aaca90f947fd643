/*
 * Stand-in for the update-plugin library's file provider: hands the downloaded APK to the package installer
 * as a content:// URI (authority <package>.updatefileprovider, declared in the manifest), and, being created
 * when the application starts, starts the library's activity tracking (util.a).
 */
package org.lzh.framework.updatepluginlib;

import androidx.core.content.FileProvider;

import org.lzh.framework.updatepluginlib.util.a;

public class UpdateInstallProvider extends FileProvider {
    public static final String AUTHORITY_SUFFIX = ".updatefileprovider";

    @Override
    public boolean onCreate() {
        a.a().a(getContext());
        return super.onCreate();
    }
}
