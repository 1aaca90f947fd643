package unnamed;

/**
 * The main screen's promotion as the backend sends it (parsed by fastjson).
 */
public class MainAdInfo {
    public String id;
    public String name;
    public String url;
    public String icon;
    public String extra;
    public String content;
    public boolean flag;
}
