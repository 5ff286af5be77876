/*
 * Carries a camera's online status back to the list row it was asked for. Every field has a
 * setter, so a caller can build and fill it itself.
 */
package com.velneto.model.home.online;

/**
 * 摄像头在线状态: data.status 1 在线; position is the list row it was asked for (-1 before play).
 */
public class CameraInfoModel {
    private DataBean data;
    private String msg;
    /**
     * Test for -1 before using this as a list index.
     */
    private int position;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
