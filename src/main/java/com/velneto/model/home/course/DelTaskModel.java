package com.velneto.model.home.course;

/**
 * 删除亲子任务: the reply's state ("200" on success) and message.
 */
public class DelTaskModel {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
