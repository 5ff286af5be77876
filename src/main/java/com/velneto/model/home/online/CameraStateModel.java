/*
 * Holds whether a camera may be watched now, with the token and device to play, its quality and
 * sound flags, and the timing for watching, resting and flow reports. Flags are strings compared
 * against "1", while the times and the camera number are ints.
 */
package com.velneto.model.home.online;

/**
 * 摄像头观看状态: whether it may be watched now, the device to play, and the times in seconds
 * (timelong to watch, ntimelong to rest, check_time between flow reports).
 */
public class CameraStateModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "1" 可观看 */
        private String isCanWatch;
        private String token;
        private String id;
        private String ys_serial_number;
        /**
         * An int, unlike the string serial number it goes with.
         */
        private int ys_camera_no;
        /** "0" 流畅 … "3" 超清 */
        private String flow_pattern;
        /**
         * Seconds; e.g. timelong 300 with check_time 60 gives five flow reports in one watching
         * period.
         */
        private int timelong;
        private int ntimelong;
        private int check_time;
        private String watch_id;
        /** "1" 有声 */
        private String is_sound;

        public String getIsCanWatch() {
            return isCanWatch;
        }

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getYs_serial_number() {
            return ys_serial_number;
        }

        public int getYs_camera_no() {
            return ys_camera_no;
        }

        public String getFlow_pattern() {
            return flow_pattern;
        }

        public int getTimelong() {
            return timelong;
        }

        public int getNtimelong() {
            return ntimelong;
        }

        public int getCheck_time() {
            return check_time;
        }

        public String getWatch_id() {
            return watch_id;
        }

        public String getIs_sound() {
            return is_sound;
        }
    }
}
