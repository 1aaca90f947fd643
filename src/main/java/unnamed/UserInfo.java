package unnamed;

/**
 * The signed-in user's profile as the backend sends it (parsed by fastjson): {@code a} is the user id.
 */
public class UserInfo {
    public String a;
}
