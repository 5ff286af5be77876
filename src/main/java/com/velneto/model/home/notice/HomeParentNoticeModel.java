/*
 * Holds a list of notices to parents, with a refresh time. Each notice carries its text as HTML
 * and as strip_content, its author, scope, pin and share data, and its counters. Only isPraise and
 * comment_num have setters, so a caller can update the like state and comment count of an item
 * already shown. HomeTeacherNoticeModel.DataBean extends this DataBean and adds to it.
 */
package com.velneto.model.home.notice;

import java.io.Serializable;
import java.util.List;

/**
 * 家长通知列表: the notices to the parents of the current class (or the whole kindergarten).
 */
public class HomeParentNoticeModel {
    /**
     * Kept as delivered; this class neither parses nor compares it.
     */
    private String refreshtime;
    private List<DataBean> data;

    public String getRefreshtime() {
        return refreshtime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        /** HTML */
        private String content;
        private String strip_content;
        /** the link a link notice shows, or "" */
        private String links;
        private String add_time;
        private String add_user;
        private String add_headerpic;
        /** "1" 园长, else a teacher */
        private String adder_type;
        /** "0" the whole kindergarten */
        private String class_id;
        /**
         * A string, so a check must use equals, not a numeric comparison.
         */
        private String is_top;
        private String share_url;
        /**
         * An int, unlike most flags here, so it can be flipped through setIsPraise without
         * parsing.
         */
        private int isPraise;
        private int is_confirm;
        /**
         * Has no setter, so changing isPraise does not change it by itself; a shown count must be
         * adjusted apart from it, e.g. 4 to 5 after a like.
         */
        private int praise_num;
        /**
         * Settable so the count can follow a new comment, e.g. setComment_num(getComment_num() +
         * 1) takes 3 to 4.
         */
        private int comment_num;
        private String read_num;
        /**
         * Strings, unlike the int counters above; confirm_num over all_confirm_num gives a ratio
         * such as "8" of "20".
         */
        private String confirm_num;
        private String all_confirm_num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStrip_content() {
            return strip_content;
        }

        public String getLinks() {
            return links;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_user() {
            return add_user;
        }

        public String getAdd_headerpic() {
            return add_headerpic;
        }

        public String getAdder_type() {
            return adder_type;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getShare_url() {
            return share_url;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIs_confirm() {
            return is_confirm;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getConfirm_num() {
            return confirm_num;
        }

        public String getAll_confirm_num() {
            return all_confirm_num;
        }
    }
}
