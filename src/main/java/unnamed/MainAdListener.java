package unnamed;

/**
 * Answer of the main service's request for the main screen's promotion (MainServiceImpl.registerListener).
 */
public interface MainAdListener {
    void onSuccess(MainAdInfo mainAd);

    void onFailure(String message);
}
