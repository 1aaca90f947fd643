package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdRouter;
import unnamed.OpenRequest;

public class JsonSceneAdHandler implements SceneAdHandler {
    @Override
    public void handle(Context appContext, SceneAdRequest2 request) {
        JSONObject openParams = new JSONObject();
        try {
            openParams.put(OpenRequest.KEY_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (request.params != null) {
                openParams.put(OpenRequest.KEY_PARAM, new JSONObject(request.params));
            }
            AdRouter.handleOpenRequest(appContext.getApplicationContext(), openParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
