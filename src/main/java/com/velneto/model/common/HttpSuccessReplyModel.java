package com.velneto.model.common;

/**
 * 操作成功: a comment's or an approval's reply.
 */
public class HttpSuccessReplyModel {
    private String msg;
    private String state;

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
