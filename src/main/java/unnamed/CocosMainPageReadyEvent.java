package unnamed;

/**
 * Posted (sticky) when the main page reports that it is ready (cocosMainPageReady).
 */
public class CocosMainPageReadyEvent {
}
