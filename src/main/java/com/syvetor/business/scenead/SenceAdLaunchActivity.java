/*
 * Forwards the routed type and param to AdRouter as a JSON open request and finishes at once, so
 * the activity only relays the request.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdRouter;

public class SenceAdLaunchActivity extends BaseActivity {
    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject openParams = new JSONObject();
        openParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if (!TextUtils.isEmpty(param)) {
            // param must be a JSON object string, and a parse error from fastjson is not caught
            // here. An empty or null param just leaves the nested entry out.
            openParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        AdRouter.handleOpenRequest(getApplicationContext(), openParams.toString());

        finish();
    }
}
