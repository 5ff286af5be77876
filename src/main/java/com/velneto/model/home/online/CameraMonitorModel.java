package com.velneto.model.home.online;

/**
 * 流量上报的回复: data.isCanWatch 1 may go on watching, else data.msg says why not.
 */
public class CameraMonitorModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isCanWatch;
        private String msg;

        public int getIsCanWatch() {
            return isCanWatch;
        }

        public String getMsg() {
            return msg;
        }
    }
}
