/*
 * Holds the server list as plain strings, one per server.
 */
package com.velneto.model.common;

import java.util.List;

/**
 * 服务器列表
 */
public class IpListModel {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
