package com.velneto.model.common;

/**
 * 操作成功: the server's message.
 */
public class HttpSuccessModel {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
