/*
 * Stand-in for the support library's android.support.v4.app.ActivityOptionsCompat (not served on Maven Central):
 * ARouter 1.5.2 reads a postcard's options through toBundle(). Nothing in the app sets these options.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    public Bundle toBundle() {
        return null;
    }
}
