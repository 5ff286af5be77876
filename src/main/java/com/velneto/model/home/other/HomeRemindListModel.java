/*
 * Holds parents' reminder messages, each with its sender, class, text, time, picture and who
 * handled it. The setters on the confirm fields let a caller mark an item as handled where it is
 * shown, after which the pending test no longer holds for it.
 */
package com.velneto.model.home.other;

import java.util.List;

/**
 * 家长留言列表: a reminder is pending while confirm_acc_realname and confirm_acc_nickname are
 * both empty.
 */
public class HomeRemindListModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String nickname;
        private String class_name;
        private String content;
        private String remind_time;
        private String headerpic;
        /**
         * The pending test needs both names empty, so a non-empty nickname alone already marks the
         * reminder as handled.
         */
        private String confirm_acc_realname;
        private String confirm_acc_nickname;
        private String confirm_acc_id;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getContent() {
            return content;
        }

        public String getRemind_time() {
            return remind_time;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public String getConfirm_acc_realname() {
            return confirm_acc_realname;
        }

        /**
         * Setting either confirm name to a non-empty value ends the pending state for this item.
         */
        public void setConfirm_acc_realname(String confirm_acc_realname) {
            this.confirm_acc_realname = confirm_acc_realname;
        }

        public String getConfirm_acc_nickname() {
            return confirm_acc_nickname;
        }

        public void setConfirm_acc_nickname(String confirm_acc_nickname) {
            this.confirm_acc_nickname = confirm_acc_nickname;
        }

        public void setConfirm_acc_id(String confirm_acc_id) {
            this.confirm_acc_id = confirm_acc_id;
        }
    }
}
