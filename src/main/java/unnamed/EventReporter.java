/*
 * Reporting hooks keyed by an id for show, duration, click, close and error events.
 */
package unnamed;

public interface EventReporter {
    void reportShow(String id);

    void reportDuration(String id, int code, long duration);

    void reportClick(String id);

    void reportClose(String id);

    void reportError(String id);
}
