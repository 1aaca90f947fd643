package unnamed;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouteService;

/**
 * The session's services under the names some callers use; they are {@link RouterServices}'.
 */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public AppRouteService getAppRouteService() {
        return RouterServices.getInstance().getAppRouteService();
    }

    public IAccountService getAccount() {
        return RouterServices.getInstance().getAccountService();
    }
}
