/*
 * Callback that receives integer state codes; the constants name the codes passed.
 */
package unnamed;

interface StateListener {

    int STATE_INIT = 1;
    int STATE_UPDATE = 2;
    int STATE_EVENT = 3;

    void onStateChanged(int state);
}
