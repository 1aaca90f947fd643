/*
 * Stand-in for the check worker of the update-plugin library the app was built with (org.lzh.framework.updatepluginlib, renamed in that build; no registry serves it):
 * the step a builder runs before its download; check() tells whether there is work, execute() does it.
 */
package unnamed;

public abstract class UpdateTask {

    protected abstract boolean check() throws Exception;

    protected abstract void execute() throws Exception;
}
