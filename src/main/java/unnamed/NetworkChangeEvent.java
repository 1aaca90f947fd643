package unnamed;

/**
 * Posted on EventBus when the device's network changes (NetWorkChangeBroadcastReceiver).
 */
public class NetworkChangeEvent {

    /** A network is available. */
    public static final int CONNECTED = 0;
    /** No network is available. */
    public static final int DISCONNECTED = 1;

    private final int state;

    public NetworkChangeEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
