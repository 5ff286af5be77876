/*
 * Lists remarks, each with a person's name and picture, a date and the remark text, all held as
 * strings.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 老师备注列表: the remarks of a month.
 */
public class HomeTeacherRemarkModel {
    /**
     * getData returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headerpic;
        private String date;
        private String name;
        private String teacher_remark;

        public String getHeaderpic() {
            return headerpic;
        }

        public String getDate() {
            return date;
        }

        public String getName() {
            return name;
        }

        public String getTeacher_remark() {
            return teacher_remark;
        }
    }
}
