package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdRouter;
import unnamed.OpenRequest;

@Route(path = SenceAdLaunchActivity.PATH)
public class SenceAdLaunchActivity extends BaseActivity {
    public static final String PATH = "/scenead/launch";
    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject openParams = new JSONObject();
        openParams.put(OpenRequest.KEY_TYPE, type);
        if (!TextUtils.isEmpty(param)) {
            openParams.put(OpenRequest.KEY_PARAM, JSONObject.parseObject(param));
        }
        AdRouter.handleOpenRequest(getApplicationContext(), openParams.toString());

        finish();
    }
}
