package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterServices;

public class PushIntentHandler {
    private static PushIntentHandler instance;

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonKeyName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonKeyType = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonKeyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonKeyTarget = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String jsonKeyPayload = "payload";

    private PushIntentHandler(){}

    public static PushIntentHandler getInstance(){
        if(instance==null){
            synchronized (PushIntentHandler.class){
                if(instance==null){
                    instance = new PushIntentHandler();
                }
            }
        }
        return instance;
    }

    public String handleIntent(Intent intent) {
        String extra=null;
        if(intent.getData()!=null){
            extra = intent.getData().toString();
        }

        if(TextUtils.isEmpty(extra)){
            if(intent.getExtras()!=null){
                extra = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        LogUtils.log(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

        if(TextUtils.isEmpty(extra)){
            return "";
        }

        NotificationExtraBean bean = parseExtraBean(extra);
        if(bean.isDefaultTitle()){
            RouterServices.getInstance().getPushService().handlePushContent(bean.getContent());
        }
        if(bean.isFallbackTitle()){
            return bean.getContent();
        }

        return "";
    }


    /**
     * 获取NotificationExtraBean
     */
    private NotificationExtraBean parseExtraBean(String extra) {
        NotificationExtraBean subBean = new NotificationExtraBean();
        try {
            JSONObject jsonObject = new JSONObject(extra);
            String name = jsonObject.optString(jsonKeyName);
            int type = jsonObject.optInt(jsonKeyType);
            String extraType = jsonObject.optString(jsonKeyExtra);
            String target = jsonObject.optString(jsonKeyTarget);
            String payload = jsonObject.optString(jsonKeyPayload);
            JSONObject jsonPayload = new JSONObject(payload);
            String title = jsonPayload.optString("title");
            String content = jsonPayload.optString("content");
            subBean.setTitle(title);
            subBean.setContent(content);
        
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return subBean;
    }


    private String codeToLabel(byte b) {
        switch (b) {
            case 0:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
