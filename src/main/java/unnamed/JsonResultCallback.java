/*
 * Receives one JSON object as the result of an operation.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonResultCallback {

    void onResult(JSONObject o);
}
