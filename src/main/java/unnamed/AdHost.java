/*
 * Gives material views the context and parent container they inflate against, plus a refresh
 * callback.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface AdHost {
    ViewGroup getContainer();

    void refresh();

    Context getContext();
}
