/*
 * Listener contract receiving an AdEvent when an ad loads or fails.
 */
package unnamed;

public interface AdEventListener {

    void onAdLoaded(AdEvent bean);

    void onAdFailed(AdEvent bean);

}
