package unnamed;

/**
 * Outcome of a sign-in through the account service.
 */
public interface LoginCallback {
    void onSuccess(LoginResult result);

    void onFailure(String message);
}
