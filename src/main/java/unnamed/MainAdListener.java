package unnamed;

/**
 * Answer of the main service's user profile request.
 */
public interface MainAdListener {
    void onSuccess(MainAdInfo info);

    void onFailure(String message);
}
