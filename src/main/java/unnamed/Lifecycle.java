package unnamed;

/**
 * A presenter's life along its page: attached, detached, and its pending requests cancelled.
 */
public interface Lifecycle {
    void onAttach();

    void cancelRequests();

    void onDetach();
}
