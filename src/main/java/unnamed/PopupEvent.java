package unnamed;

/**
 * An event of a popup (sign-in, binding): what the main service sends to the backend, or the user information
 * a WeChat authorization gave.
 */
public class PopupEvent {
    public String eventType;
    public String eventAction;
    public String sourcePage;
    public String identity;
    public String extraData;
    public String position;
    public String resourceId;

    public String firstInfo;
    public String secondInfo;
    public String thirdInfo;
    public String fourthInfo;
    public String fifthInfo;
    public String sixthInfo;
    public String seventhInfo;
    public String eighthInfo;
    public String ninthInfo;
    public String tenthInfo;
    public String eleventhInfo;
}
