/*
 * Wraps a single CompletionHandler in a public, reassignable field.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

public class CallbackHolder {

    public CompletionHandler handler;

    public CallbackHolder(CompletionHandler handler) {
        this.handler = handler;
    }
}
