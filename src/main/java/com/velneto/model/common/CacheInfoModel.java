package com.velneto.model.common;

import java.io.Serializable;

/**
 * 缓存信息: when the cache was last written.
 */
public class CacheInfoModel implements Serializable {
    private long time = System.currentTimeMillis();

    public long getTime() {
        return time;
    }
}
