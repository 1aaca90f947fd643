package unnamed;

/**
 * A {@link PopupListener} that does nothing; subclasses override what they need.
 */
public class PopupListenerAdapter implements PopupListener {
    @Override
    public void onDismiss() {
    }

    @Override
    public void onEvent(PopupEvent event) {
    }

    @Override
    public void onAction(String label) {
    }
}
