package unnamed;

/**
 * The "open" request that {@link AdRouter#handleOpenRequest} takes: a JSON object with the action's type and
 * its parameters, {"type": ..., "param": {...}}, and the types of ChainDispatcher's actions.
 */
public final class OpenRequest {
    public static final String KEY_TYPE = "type";
    public static final String KEY_PARAM = "param";

    public static final String TYPE_WITHDRAW = "withdraw";
    public static final String TYPE_AD_PLAN = "adPlan";
    public static final String TYPE_GENERAL_DIALOG = "generalDialog";
    public static final String TYPE_WEB_PAGE = "webPage";
    public static final String TYPE_DOWNLOAD = "download";
    public static final String TYPE_AD_ACTIVITY = "adActivity";

    private OpenRequest() {
    }
}
