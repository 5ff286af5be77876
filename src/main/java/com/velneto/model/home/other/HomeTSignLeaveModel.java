/*
 * Holds a month of a teacher's leave requests, plus the teacher's picture and nickname, as
 * read-only values. Each getter returns its field as is, and the class has no setter or
 * constructor that assigns one, so a field that is never filled reads null. The pictures and
 * comments of each request reuse the nested types of the month's attendance model, so a change to
 * those types changes this model too.
 */
package com.velneto.model.home.other;

import com.velneto.model.home.sign.HomeSignListNewModel;

import java.util.List;

/**
 * 老师请假记录: the teacher's own leave requests of a month; state "1" pending, "2" agreed, "-1" refused.
 */
public class HomeTSignLeaveModel {
    private List<DataEntity> data;
    private TeacherInfo teacher_info;

    public List<DataEntity> getData() {
        return data;
    }

    public TeacherInfo getTeacher_info() {
        return teacher_info;
    }

    public static class DataEntity {
        private String id;
        private String add_time;
        private String content;
        private String start_time;
        private String end_time;
        /**
         * The leave length is kept as text, and this class fixes no unit or format for it.
         */
        private String leave_len;
        private String state;
        /**
         * Pictures use the attendance model's ResBean directly, while the kids' leave list wraps
         * the same type in its own subclass.
         */
        private List<HomeSignListNewModel.DataBean.SignDataBean.ResBean> res;
        private List<Comments> comments;

        public String getId() {
            return id;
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

        public List<HomeSignListNewModel.DataBean.SignDataBean.ResBean> getRes() {
            return res;
        }

        public List<Comments> getComments() {
            return comments;
        }

        /** 评论: the same as a leave's comment in the month's attendance (t_leave_id is the leave). */
        public static class Comments extends HomeSignListNewModel.DataBean.SignDataBean.Comment {
        }
    }

    public static class TeacherInfo {
        private String headerpic;
        private String nickname;

        public String getHeaderpic() {
            return headerpic;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
