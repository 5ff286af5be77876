/*
 * Stand-in for the EZviz open SDK (com.videogo), the camera cloud's player SDK, which no registry
 * serves: a device and its cameras.
 */
package com.videogo.openapi.bean;

import java.util.ArrayList;
import java.util.List;

public class EZDeviceInfo {

    private final List<EZCameraInfo> cameras = new ArrayList<>();

    public List<EZCameraInfo> getCameraInfoList() {
        return cameras;
    }
}
