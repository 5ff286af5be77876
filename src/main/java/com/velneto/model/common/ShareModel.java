/*
 * Holds a single share link, which callers may also replace.
 */
package com.velneto.model.common;

/**
 * 分享内容
 */
public class ShareModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
