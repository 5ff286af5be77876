package com.velneto.model.common;

/**
 * 操作成功: the server's message.
 */
public class HttpSuccessModel {
    private String msg;
    private String state;
    /** 新加的一条的id (a new comment's). */
    private String id;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public String getId() {
        return id;
    }
}
