package unnamed;

/**
 * What the game may ask of its host page: take over the back key, hear resume and pause.
 */
public interface CocosFragmentCallback extends CocosGamePage {
}
