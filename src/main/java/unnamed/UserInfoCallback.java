package unnamed;

/**
 * Answer of a user profile request (AccountManager.fetchUserInfo).
 */
public interface UserInfoCallback {
    void onUserInfo(UserInfo userInfo);

    void onError(String message);
}
