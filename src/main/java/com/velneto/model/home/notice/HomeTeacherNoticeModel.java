package com.velneto.model.home.notice;

import java.util.List;

/**
 * 老师通知列表: the notices to the teachers, unread or read, with the unread count.
 */
public class HomeTeacherNoticeModel {
    /** 未读数 */
    private String allnum;
    private String refreshtime;
    private List<DataBean> data;

    public String getAllnum() {
        return allnum;
    }

    public String getRefreshtime() {
        return refreshtime;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** a notice as the parent list has it, and whether this teacher has read and confirmed it */
    public static class DataBean extends HomeParentNoticeModel.DataBean {
        /** 1 when this teacher has confirmed it */
        private int if_confirm;
        private int is_read;

        public int getIf_confirm() {
            return if_confirm;
        }

        public void setIf_confirm(int if_confirm) {
            this.if_confirm = if_confirm;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
