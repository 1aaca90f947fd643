package com.syvetor.business.cocos.feed_display_support;

/**
 * Where an ad manager's events for a page go: each event is a JSON text.
 */
public interface JsCallback {
    void call(String data);

    /** the ad's last event (load failed, show failed, closed): nothing follows it */
    default void end(String data) {
        call(data);
    }
}
