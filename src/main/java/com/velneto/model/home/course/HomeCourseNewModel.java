package com.velneto.model.home.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程安排: a class's course for a day or a week. course.type "0" is by day (data holds the days'
 * shang/xia), any other type is by week (course.remark, data holds the pictures in res).
 */
public class HomeCourseNewModel {
    private CourseBean course;
    private List<DataBean> data;

    public CourseBean getCourse() {
        return course;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class CourseBean {
        private String id;
        private String type;
        private String remark;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One day of the course (date "yyyy-MM-dd", week "1" Monday .. "7" Sunday), or one picture of
     * a week's course.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String date;
        private String week;
        private String shang;
        private String xia;
        private String res;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getShang() {
            return shang;
        }

        public String getXia() {
            return xia;
        }

        public String getRes() {
            return res;
        }
    }
}
