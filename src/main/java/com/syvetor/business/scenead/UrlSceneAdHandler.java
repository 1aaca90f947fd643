/*
 * Opens the url carried in a scene ad request's params, using the given context for navigation.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.NavigationHelper;
import com.syvetor.vipgift.StringDecoder;

public class UrlSceneAdHandler implements SceneAdHandler {
    @Override
    public void handle(Context appContext, SceneAdLaunchRequest request) {
        if (request.params != null) {
            String url = request.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Null params or an empty url means nothing is opened.
            if (!TextUtils.isEmpty(url)) {
                NavigationHelper.navigate(url, appContext);
            }
        }
    }
}
