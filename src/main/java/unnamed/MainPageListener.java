package unnamed;

/**
 * Listener of the main page set on the main service.
 */
public interface MainPageListener {
}
