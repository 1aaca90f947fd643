/*
 * createHandler maps a request type to the JSON, default or URL handler by comparing it with
 * decoded constants. openAdPage routes to a decoded ARouter path with the scene wrapped in a JSON
 * extra. It then logs a Sensors Analytics event that carries the scene.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdDispatcher {
    public SceneAdHandler createHandler(SceneAdLaunchRequest request) {
        // A null request, a null type, or a type matching none of the three constants yields null,
        // so callers must check the result before handling.
        if (request == null || request.type == null) {
            return null;
        }
        String type = request.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new JsonSceneAdHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new DefaultSceneAdHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new UrlSceneAdHandler();
        }
        return null;
    }
    public static void openAdPage(String scene) {
        JSONObject extParam = new JSONObject();
        try {
            extParam.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).
                withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).
                withString(StringDecoder.decode(new byte[]{}, new byte[]{}), extParam.toString()).navigation();

        // The tracking event is sent after navigation() returns, whatever the routing outcome.
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("scene", scene);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParams);
    }
}
