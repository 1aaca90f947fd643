package unnamed;

/**
 * An ad's load result, as told to an {@link AdEventListener}.
 */
public class AdEvent {
}
