// Stand-in for the Kuaishou ad SDK's ad data: one ad as its ad server describes it.
package com.kwad.sdk.internal;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdData {

    public String title;
    public String description;
    public String iconUrl;
    public String actionText;
    public List<String> images = new ArrayList<>();
    /** 1: downloads an app, 2: opens a page */
    public int interactionType;
    public int ecpm;
    /** how long the video plays, in ms */
    public long videoDuration;
    public AdTemplate template = new AdTemplate();

    static AdData from(JSONObject json) {
        AdData ad = new AdData();
        ad.title = json.optString("title");
        ad.description = json.optString("description");
        ad.iconUrl = json.optString("iconUrl");
        ad.actionText = json.optString("actionText");
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            ad.images.add(images.optString(i));
        }
        ad.interactionType = json.optInt("interactionType", 2);
        ad.ecpm = json.optInt("ecpm", 0);
        ad.videoDuration = json.optLong("videoDuration", 15000);
        AdInfo info = new AdInfo();
        info.adBaseInfo.appName = json.optString("appName", null);
        info.adBaseInfo.corporationName = json.optString("corporationName", null);
        info.adBaseInfo.appPackageName = json.optString("packageName", null);
        info.adBaseInfo.productName = json.optString("productName", ad.title);
        info.adBaseInfo.adDescription = ad.description;
        ad.template.adInfoList.add(info);
        return ad;
    }

    public AdInfo info() {
        return template.adInfoList.get(0);
    }
}
