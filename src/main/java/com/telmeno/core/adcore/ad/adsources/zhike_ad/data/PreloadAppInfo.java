/*
 * Flattens a PreloadConfig's items into PreloadAppInfo entries and returns them sorted by
 * ascending sort value.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.telmeno.core.common.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class PreloadAppInfo {
    private int id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String adSourceId;
    private int typeId;
    private int sort;

    public static List<PreloadAppInfo> fromConfig(PreloadConfig config) {
        List<PreloadAppInfo> list = new ArrayList<>();
        // A null config or null item list yields an empty list, never null.
        if (config != null && config.getList() != null) {
            for (PreloadConfig.PreloadItem item : config.getList()) {
                PreloadConfig.Launch launch = item.getLaunch();
                // Items without a launch, or whose launch has no param, are dropped, so the result
                // can be shorter than the config list.
                if (launch != null) {
                    PreloadConfig.LaunchParam param = launch.getParam();
                    if (param != null) {
                        PreloadAppInfo appInfo = new PreloadAppInfo();
                        appInfo.setPackageName(param.getPackageName());
                        appInfo.setDownloadUrl(param.getDownloadUrl());
                        appInfo.setAppName(param.getAppName());
                        appInfo.setSort(item.getSort());
                        appInfo.setAdSourceId(item.getAdSourceId());
                        // The type id comes from the launch; the other fields come from the item
                        // or its param.
                        appInfo.setTypeId(launch.getTypeId());
                        appInfo.setId(item.getId());
                        list.add(appInfo);
                    }
                }

            }
        }

        // Collections.sort is stable, so entries with equal sort keep their config order.
        Collections.sort(list, (preloadAppInfo, t1) -> compareBySort(preloadAppInfo, t1));
        return list;
    }

    private static int compareBySort(PreloadAppInfo a, PreloadAppInfo b) {
        // For example, sorts 3 and 1 give 2, so the entry with sort 1 comes first.
        return a.getSort() - b.getSort();
    }
}
