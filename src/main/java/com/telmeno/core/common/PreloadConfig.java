package com.telmeno.core.common;

import java.util.List;

/**
 * The server's list of apps to download ahead of time: each item's launch names the app (package, APK URL,
 * name) and the type of the launch, with the item's id, ad source and place in the order.
 */
public class PreloadConfig {
    private List<PreloadItem> list;

    public List<PreloadItem> getList() {
        return list;
    }

    public void setList(List<PreloadItem> list) {
        this.list = list;
    }

    public static class PreloadItem {
        private int id;
        private int sort;
        private String adSourceId;
        private Launch launch;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getAdSourceId() {
            return adSourceId;
        }

        public void setAdSourceId(String adSourceId) {
            this.adSourceId = adSourceId;
        }

        public Launch getLaunch() {
            return launch;
        }

        public void setLaunch(Launch launch) {
            this.launch = launch;
        }
    }

    public static class Launch {
        private int typeId;
        private LaunchParam param;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public LaunchParam getParam() {
            return param;
        }

        public void setParam(LaunchParam param) {
            this.param = param;
        }
    }

    public static class LaunchParam {
        private String packageName;
        private String downloadUrl;
        private String appName;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }
    }
}
