/*
 * Stores one JSON object as text in its own SharedPrefs file under a decoded key, and rebuilds the
 * object on read.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    private final SharedPrefs prefStore = new SharedPrefs(AdContextHolder.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Returns a new empty object when nothing or an empty string is stored and the parsed object
     * otherwise. It returns null when the stored text is not valid JSON, so callers must check for
     * null.
     */
    public JSONObject getJson() {
        long currentTimeMillis = System.currentTimeMillis();
        String string = this.prefStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = null;
        // TextUtils.isEmpty is true for null as well as "", which covers a missing entry.
        if (TextUtils.isEmpty(string)) {
            jSONObject = new JSONObject();
        } else {
            try {
                jSONObject = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393130L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    public void setJson(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // Saves the object's text as it is at this moment, so later changes to it are not saved; a
        // null argument throws NullPointerException.
        this.prefStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject.toString());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1682414393130L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
