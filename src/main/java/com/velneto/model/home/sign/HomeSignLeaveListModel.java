/*
 * Lists kids' leave requests, each with the kid's picture and name, dates, length, state, pictures
 * and comments. ResBean and Comments are empty subclasses of the month's attendance types, so they
 * carry exactly the fields of those types and change with them.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 请假记录: kids' leave requests; state "1" pending, "2" agreed, "-1" refused.
 */
public class HomeSignLeaveListModel {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        /**
         * Only the kid's picture and name are given, with no id.
         */
        private KidInfo kid_info;
        private String add_time;
        private String content;
        private String start_time;
        private String end_time;
        private String leave_len;
        /**
         * The state codes "1", "2" and "-1" are text, so they must be matched as strings.
         */
        private String state;
        /**
         * This list is declared with the file's own ResBean subclass. Java generics therefore
         * refuse a List of the parent ResBean here, even though the fields match; the teacher's
         * leave model uses the parent type instead.
         */
        private List<ResBean> res;
        private List<Comments> comments;

        public String getId() {
            return id;
        }

        public KidInfo getKid_info() {
            return kid_info;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLeave_len() {
            return leave_len;
        }

        public String getState() {
            return state;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public List<Comments> getComments() {
            return comments;
        }

        public static class KidInfo {
            private String headerpic;
            private String name;

            public String getHeaderpic() {
                return headerpic;
            }

            public String getName() {
                return name;
            }
        }

        /** 图片: the same as a leave's picture in the month's attendance. */
        public static class ResBean extends HomeSignListNewModel.DataBean.SignDataBean.ResBean {
        }

        /** 评论: the same as a leave's comment in the month's attendance. */
        public static class Comments extends HomeSignListNewModel.DataBean.SignDataBean.Comment {
        }
    }
}
