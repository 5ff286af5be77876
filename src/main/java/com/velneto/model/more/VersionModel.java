package com.velneto.model.more;

import java.io.Serializable;

/**
 * 版本: the newest version, what it brings, where to get it, and whether it must be taken.
 */
public class VersionModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String version;
        private String info;
        private String appurl;
        private String update;

        public String getVersion() {
            return version;
        }

        public String getInfo() {
            return info;
        }

        public String getAppurl() {
            return appurl;
        }

        public String getUpdate() {
            return update;
        }
    }
}
