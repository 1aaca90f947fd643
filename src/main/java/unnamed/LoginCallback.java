package unnamed;

/**
 * Answer of the account service's sign-in.
 */
public interface LoginCallback {
    void onSuccess(AccountInfo accountInfo);

    void onFailure(String message);
}
