/*
 * Holds the cameras a teacher can open, with live_msg as error text shared by all. Each camera
 * carries its server flags, cloud access data and the time windows in which it may be watched.
 * Only ys_status has a setter, so the online state found later is written into the same entry the
 * list shows.
 */
package com.velneto.model.home.online;

import java.util.List;

/**
 * 在线视频列表: the teacher's cameras; live_msg heads the player's error text.
 */
public class HomeOnlineModel {
    private String live_msg;
    private List<DataBean> data;

    public String getLive_msg() {
        return live_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String class_name;
        /** 1 可观看 */
        private int state;
        /** 1 在线: set by the app from the camera's online check */
        private int ys_status;
        /** the camera cloud's access token */
        private String token;
        /**
         * Serial number and camera id name the device on the camera cloud, used together with
         * token.
         */
        private String ys_serial_number;
        private String ys_camera_id;
        private String live_id;
        private String des;
        /**
         * A message for this camera alone, apart from the list-wide live_msg.
         */
        private String msg;
        /** 观看时段 */
        private List<TimeBean> time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getState() {
            return state;
        }

        public int getYs_status() {
            return ys_status;
        }

        public void setYs_status(int ys_status) {
            this.ys_status = ys_status;
        }

        public String getToken() {
            return token;
        }

        public String getYs_serial_number() {
            return ys_serial_number;
        }

        public String getYs_camera_id() {
            return ys_camera_id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getDes() {
            return des;
        }

        public String getMsg() {
            return msg;
        }

        public List<TimeBean> getTime() {
            return time;
        }
    }

    /** start_time and end_time as "HH:mm:ss". */
    public static class TimeBean {
        /**
         * Zero-padded "HH:mm:ss" strings compare correctly as text, e.g. "08:30:00" comes before
         * "17:00:00".
         */
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
