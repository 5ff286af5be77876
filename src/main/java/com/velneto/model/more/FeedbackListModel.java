/*
 * Holds one page of feedback entries, parsed from a list reply, and the flag that tells the screen
 * whether another page can be asked for. Each entry carries its author, the author's head image,
 * the text, a time string and its image paths. FeedbackReplyModel reuses the entry type as the
 * detail of one feedback.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈列表: one page of the account's feedback; isNext "1" when more pages follow.
 */
public class FeedbackListModel implements Serializable {
    /**
     * The entries of this page, in the order the server sent them.
     */
    private List<DataBean> data;
    private String isNext;

    public List<DataBean> getData() {
        return data;
    }

    public String getIsNext() {
        return isNext;
    }

    /**
     * One feedback entry; FeedbackReplyModel's detail field has this same type, so adding or
     * renaming a field here changes what both replies can read.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String account_name;
        private String headerpic;
        private String content;
        /**
         * The entry's time as the server formats it; it is kept as text and shown without parsing
         * here.
         */
        private String add_time_i;
        /** 图片地址 */
        private List<String> reslist;

        public String getId() {
            return id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time_i() {
            return add_time_i;
        }

        public List<String> getReslist() {
            return reslist;
        }
    }
}
