/*
 * Holds the comments on a notice, each with its author's id, name and picture, its time and its
 * text, exposed through getters only.
 */
package com.velneto.model.home.notice;

import java.util.List;

/**
 * 通知评论列表
 */
public class HomeNoticeDetailCommentListModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String id;
        /**
         * Kept apart from the display name, so two authors with the same name stay distinct.
         */
        private String account_id;
        private String account_name;
        private String account_pic;
        private String add_time;
        private String content;

        public String getId() {
            return id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getAccount_pic() {
            return account_pic;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }
    }
}
