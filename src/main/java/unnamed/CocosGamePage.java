package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The page that hosts the Cocos game, as the game's bridge (CocosInterfaceImpl) uses it.
 */
public interface CocosGamePage {
    Context getContext();

    Activity getActivity();

    /** runs the task on the game's thread */
    void runOnGame(Runnable task);

    void enableOnBackPressed(boolean takeOverBackPressed);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
