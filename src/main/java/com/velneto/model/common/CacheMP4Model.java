package com.velneto.model.common;

import java.io.Serializable;

/**
 * 已下载的视频: the remote url and the local file it was saved to.
 */
public class CacheMP4Model implements Serializable {
    private String MP4url;
    private String MP4path;

    public CacheMP4Model(String MP4url, String MP4path) {
        this.MP4url = MP4url;
        this.MP4path = MP4path;
    }

    public String getMP4url() {
        return MP4url;
    }

    public String getMP4path() {
        return MP4path;
    }
}
