/*
 * Holds one feedback thread: the original entry and its list of replies. The detail reuses
 * FeedbackListModel's entry type, so the head of the thread reads like a row of the feedback list.
 * The reply type has setters, so a screen can also build a reply locally, for example to show a
 * just-sent answer before the list is reloaded.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 反馈回复: one feedback entry (detail) with its replies.
 */
public class FeedbackReplyModel implements Serializable {
    /**
     * The feedback the replies answer, in the feedback list's entry shape.
     */
    private FeedbackListModel.DataBean detail;
    /**
     * The replies, in the order the server sent them.
     */
    private List<DataBean> data;

    public FeedbackListModel.DataBean getDetail() {
        return detail;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One reply; unlike the feedback entry it has no id or head image, only the author's name, the
     * text and two time fields.
     */
    public static class DataBean implements Serializable {
        private String account_name;
        private String add_time;
        private String content;
        private String add_time_i;

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public void setAdd_time_i(String add_time_i) {
            this.add_time_i = add_time_i;
        }
    }
}
