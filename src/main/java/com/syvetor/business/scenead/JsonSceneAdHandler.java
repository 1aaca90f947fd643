/*
 * Turns a scene ad request into a JSON open request for AdRouter. The request holds one fixed
 * decoded entry, plus the request's params nested as an object when they are present.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRouter;

public class JsonSceneAdHandler implements SceneAdHandler {
    @Override
    public void handle(Context appContext, SceneAdLaunchRequest request) {
        JSONObject openParams = new JSONObject();
        try {
            openParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (request.params != null) {
                openParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(request.params));
            }
            AdRouter.handleOpenRequest(appContext.getApplicationContext(), openParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
