/*
 * Stand-in for the EZviz open SDK (com.videogo), the camera cloud's player SDK, which no registry
 * serves: only the members the app calls. It keeps the devices the app has set up (a camera
 * appears with the video level it was set to) and makes the players that play them.
 */
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EZOpenSDK {

    private static final EZOpenSDK instance = new EZOpenSDK();
    private static final String terminalId = UUID.randomUUID().toString();

    private final Map<String, EZDeviceInfo> devices = new HashMap<>();
    private volatile String accessToken = "";

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public static String getVersion() {
        return "stand-in 1.0";
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    String getAccessToken() {
        return accessToken;
    }

    /** This phone's id at the camera cloud. */
    public String getTerminalId() {
        return terminalId;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this);
    }

    public void releasePlayer(EZPlayer player) {
        player.release();
    }

    public synchronized boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        for (EZConstants.EZVideoLevel level : EZConstants.EZVideoLevel.values()) {
            if (level.getVideoLevel() == videoLevel) {
                List<EZCameraInfo> cameras = getDeviceInfo(deviceSerial).getCameraInfoList();
                for (int i = cameras.size() - 1; i >= 0; i--) {
                    if (cameras.get(i).getCameraNo() == cameraNo) {
                        cameras.remove(i);
                    }
                }
                cameras.add(new EZCameraInfo(cameraNo, level));
                return true;
            }
        }
        throw new BaseException("unknown video level " + videoLevel);
    }

    public synchronized EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        EZDeviceInfo device = devices.get(deviceSerial);
        if (device == null) {
            device = new EZDeviceInfo();
            devices.put(deviceSerial, device);
        }
        return device;
    }
}
