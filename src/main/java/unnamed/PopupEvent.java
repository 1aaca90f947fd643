package unnamed;

/**
 * An event of a popup (sign-in, binding) that the main service sends to the backend.
 */
public class PopupEvent {
}
