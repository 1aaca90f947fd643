package unnamed;

/**
 * The user profile the backend answers to the main service (parsed by fastjson).
 */
public class MainAdInfo {
    public String id;
    public String name;
    public String url;
    public String icon;
    public String extra;
    public boolean flag;
    public String content;
}
