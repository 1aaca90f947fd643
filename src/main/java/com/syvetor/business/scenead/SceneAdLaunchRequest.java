package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * A scene-ad request: its type (which handler takes it) and its parameters.
 */
public class SceneAdLaunchRequest {
    public String type;
    public JSONObject params;
}
