/*
 * Callback contract with a plain event, a string result and a string error.
 */
package unnamed;

public interface Listener {
    void onEvent();

    void onResult(String msg);

    void onError(String err);
}
