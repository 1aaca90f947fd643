package unnamed;

/**
 * The signed-in account: the sign-in's code (the token the backend knows the user by) and the key the pages'
 * values are encrypted with.
 */
public class AccountInfo {
    public String code;
    public String encryptKey;
}
