/*
 * Uploads statistics events through an encrypted request client, but only for event names in a
 * fixed list. The event's JSON data is sent, and a non-empty string field from the response is
 * saved through MmkvStore.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.EncryptedRequestClient;

public class AdStatistics implements IThirdPartyStatistics{

    /**
     * Any event whose name is not in this list is ignored without logging.
     */
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    @Override
    public void execUpload(Context context, String eventName, JSONObject data) {
        if(EVENTS.contains(eventName)){
            try {
                LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
                // The response and error arrive through callbacks, while synchronous failures,
                // such as a null data object at data.toString(), are caught below.
                EncryptedRequestClient.getInstance().sendRequest(data,
                        response -> {
                            LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}),response.toString());
                            String dataString = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A missing or empty field leaves whatever MmkvStore already holds
                            // untouched.
                            if(!TextUtils.isEmpty(dataString)){
                                MmkvStore.save(dataString);
                            }
                        },
                        error -> LogUtils.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), error));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
