/*
 * Callback reporting whether the user confirmed, plus a message.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean confirmed, String msg);
}
