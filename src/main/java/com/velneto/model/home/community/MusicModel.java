/*
 * Holds a background music list as entries that each pair a display name with a URL, read only
 * through getters.
 */
package com.velneto.model.home.community;

import java.util.List;

/**
 * 背景音乐列表.
 */
public class MusicModel {
    private List<DataList> data;

    public List<DataList> getData() {
        return data;
    }

    public static class DataList {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
