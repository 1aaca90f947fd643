package unnamed;

/**
 * The signed-in user's profile as the backend sends it (parsed by fastjson).
 */
public class UserInfo {
}
