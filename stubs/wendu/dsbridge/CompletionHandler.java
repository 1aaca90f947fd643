/*
 * Stand-in for DSBridge-Android 2.x (wendu.dsbridge.CompletionHandler): how an asynchronous
 * JavaScript API method hands its result back to the page.
 */
package wendu.dsbridge;

public interface CompletionHandler {
    /** the final result; the page's callback is called and released */
    void complete(String retValue);

    /** the final call without a value */
    void complete();

    /** an intermediate result; the page's callback stays */
    void setProgressData(String value);
}
