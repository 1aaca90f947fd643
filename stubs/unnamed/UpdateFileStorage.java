/*
 * Stand-in for the file creator of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * names the file an update's APK (or patch) is downloaded into.
 */
package unnamed;

import java.io.File;

public abstract class UpdateFileStorage {

    public abstract File createFile(UpdateInfo info);

    public abstract File createPatchFile(UpdateInfo info);
}
