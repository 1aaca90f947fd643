package unnamed;

/**
 * An event of a popup (sign-in, binding) that the main service sends to the backend.
 */
public class PopupEvent {
    public String eventType;
    public String eventAction;
    public String sourcePage;
    public String identity;
    public String extraData;
    public String position;
    public String resourceId;
}
