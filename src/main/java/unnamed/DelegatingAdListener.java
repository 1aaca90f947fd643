/*
 * Wraps another AdListener and forwards each of the four callbacks to it unchanged. A null
 * delegate turns every callback into a no-op instead of a NullPointerException, so callers can
 * hand out this listener whether or not a real target exists.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;

public class DelegatingAdListener implements AdListener {
    /**
     * May be null; it is fixed at construction, so the target cannot be swapped later.
     */
    private final AdListener delegate;

    public DelegatingAdListener(AdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(HudongAdData adData) {
        long startTime = System.currentTimeMillis();
        // Each callback checks only the delegate; adData is passed on without any null check of
        // its own.
        AdListener target = this.delegate;
        if (target != null) {
            target.onAdLoaded(adData);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdFailed(String message) {
        long startTime = System.currentTimeMillis();
        AdListener target = this.delegate;
        if (target != null) {
            // The message is forwarded exactly as received, null included.
            target.onAdFailed(message);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        AdListener target = this.delegate;
        if (target != null) {
            target.onAdClicked();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdShown() {
        long startTime = System.currentTimeMillis();
        AdListener target = this.delegate;
        if (target != null) {
            target.onAdShown();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
