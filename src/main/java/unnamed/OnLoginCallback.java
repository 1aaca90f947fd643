package unnamed;

/**
 * Listener of sign-ins registered with the account service.
 */
public interface OnLoginCallback {
}
