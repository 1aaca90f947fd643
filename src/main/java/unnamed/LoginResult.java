package unnamed;

/**
 * A finished sign-in: the user's token.
 */
public class LoginResult {
    public String token;
}
