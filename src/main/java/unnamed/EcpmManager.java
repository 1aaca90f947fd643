package unnamed;

import com.syvetor.business.statistics.VolleyHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launch eCPM: the value the first ad of the install brought, kept and reported to the backend.
 */
public class EcpmManager {
    public static final String PATH_ECPM_REPORT = "api/ecpm/report";
    private static final String TAG = "EcpmManager";
    private static final String KEY_ECPM = "launch_ecpm";
    private static final String KEY_ECPM_STATE = "launch_ecpm_state";

    private static final EcpmManager INSTANCE = new EcpmManager();

    public static EcpmManager getInstance() {
        return INSTANCE;
    }

    private SpHelper prefs() {
        return SpHelper.getSecondaryPrefs(AppContextProvider.getContext());
    }

    /** whether the launch eCPM is still to be reported */
    public void updateEcpmState(boolean pending) {
        prefs().putBoolean(KEY_ECPM_STATE, pending).commit2();
    }

    public void saveEcpm(String ecpm) {
        prefs().putString(KEY_ECPM, ecpm).commit2();
    }

    /** reports the launch eCPM: whether a real value was found and whether it came from the cache */
    public void reportEcpmResult(boolean found, boolean cached) {
        JSONObject body = new JSONObject();
        try {
            body.put("ecpm", prefs().getString(KEY_ECPM, ""));
            body.put("found", found);
            body.put("cached", cached);
        } catch (JSONException ignored) {
        }
        report(body);
    }

    public void reportEcpmMissing() {
        JSONObject body = new JSONObject();
        try {
            body.put("missing", true);
        } catch (JSONException ignored) {
        }
        report(body);
    }

    private void report(JSONObject body) {
        VolleyHelper.instance.post(PATH_ECPM_REPORT, body,
                response -> updateEcpmState(false),
                error -> LogUtils.warn(TAG, "eCPM report failed: " + error));
    }
}
