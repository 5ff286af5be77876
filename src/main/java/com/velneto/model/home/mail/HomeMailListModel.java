/*
 * Holds a page of mailbox letters, each with its text, time, anonymity flag and replies. Every
 * class here implements Serializable so the cached first page can be written out, because a nested
 * type that was not Serializable would make that fail.
 */
package com.velneto.model.home.mail;

import java.io.Serializable;
import java.util.List;

/**
 * 园长信箱: the letters (add_time "yyyy-MM-dd HH:mm:ss", anonymous "1") with their replies. The
 * first page is cached, so it is Serializable.
 */
public class HomeMailListModel implements Serializable {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String id;
        private String content;
        private String add_time;
        /**
         * Compared as a string: "1" hides the sender, and any other value is not anonymous.
         */
        private String anonymous;
        /**
         * Each reply keeps its own id and account_id, so one reply can be handled apart from the
         * letter.
         */
        private List<ReplyList> reply_list;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAnonymous() {
            return anonymous;
        }

        public List<ReplyList> getReply_list() {
            return reply_list;
        }

        /** 回复: reply_name is who wrote it. */
        public static class ReplyList implements Serializable {
            private String id;
            private String account_id;
            private String reply_name;
            private String content;

            public String getId() {
                return id;
            }

            public String getAccount_id() {
                return account_id;
            }

            public String getReply_name() {
                return reply_name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
