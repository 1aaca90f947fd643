package unnamed;

/**
 * A notification channel: its id and the name the user sees in the settings.
 */
public class NotificationChannelInfo {
    public final String id;
    public final String name;

    public NotificationChannelInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
