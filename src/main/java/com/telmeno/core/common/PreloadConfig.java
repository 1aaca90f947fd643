package com.telmeno.core.common;

import java.util.List;

import lombok.Data;

/**
 * The backend's list of apps to download ahead, each with what launching it does.
 */
@Data
public class PreloadConfig {
    private List<PreloadItem> list;

    @Data
    public static class PreloadItem {
        private int id;
        private int sort;
        private String adSourceId;
        private Launch launch;
    }

    @Data
    public static class Launch {
        private int typeId;
        private LaunchParam param;
    }

    @Data
    public static class LaunchParam {
        private String packageName;
        private String downloadUrl;
        private String appName;
    }
}
