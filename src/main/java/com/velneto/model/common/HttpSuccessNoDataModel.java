package com.velneto.model.common;

/**
 * 操作成功, with no data: a delete's reply.
 */
public class HttpSuccessNoDataModel {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
