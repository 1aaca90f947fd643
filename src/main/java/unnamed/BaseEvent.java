package unnamed;

/**
 * Base of the events the app posts on EventBus (PayEvent).
 */
public class BaseEvent {
}
