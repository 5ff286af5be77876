/*
 * Stand-in for the EZviz open SDK (com.videogo), the camera cloud's player SDK, which no registry
 * serves: the SDK's local settings (sound is on).
 */
package com.videogo.util;

public class LocalInfo {

    private static final LocalInfo instance = new LocalInfo();

    public static LocalInfo getInstance() {
        return instance;
    }

    public boolean isSoundOpen() {
        return true;
    }
}
