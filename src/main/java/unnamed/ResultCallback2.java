package unnamed;

import org.json.JSONObject;

public interface ResultCallback2 {

    void onResult(JSONObject o);
}
