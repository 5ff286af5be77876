/*
 * Holds the on/off switch of each home tile as fourteen string fields inside DataBean, readable
 * through getters only. Because the values are strings, comparing with "1".equals(value) treats a
 * missing, null switch as off rather than throwing. The outer data field is null when the reply
 * carries none, so callers check it before reading any switch.
 */
package com.velneto.model.home;

import java.io.Serializable;

/**
 * 模块开关: "1" turns a home tile on.
 */
public class ModelModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String live_model;
        /**
         * Parent and teacher notices have separate switches.
         */
        private String parent_notice_model;
        private String teacher_notice_model;
        private String course_model;
        private String group_school_model;
        private String group_class_model;
        /**
         * Sign-in for kids and for teachers is switched separately.
         */
        private String kid_sign_model;
        private String teacher_sign_model;
        private String food_model;
        /**
         * Voice play and video play are switched separately.
         */
        private String play_voice_model;
        private String play_video_model;
        private String home_task_model;
        private String mailbox_model;
        private String remind_model;

        public String getLive_model() {
            return live_model;
        }

        public String getParent_notice_model() {
            return parent_notice_model;
        }

        public String getTeacher_notice_model() {
            return teacher_notice_model;
        }

        public String getCourse_model() {
            return course_model;
        }

        public String getGroup_school_model() {
            return group_school_model;
        }

        public String getGroup_class_model() {
            return group_class_model;
        }

        public String getKid_sign_model() {
            return kid_sign_model;
        }

        public String getTeacher_sign_model() {
            return teacher_sign_model;
        }

        public String getFood_model() {
            return food_model;
        }

        public String getPlay_voice_model() {
            return play_voice_model;
        }

        public String getPlay_video_model() {
            return play_video_model;
        }

        public String getHome_task_model() {
            return home_task_model;
        }

        public String getMailbox_model() {
            return mailbox_model;
        }

        public String getRemind_model() {
            return remind_model;
        }
    }
}
