/*
 * Wraps one card in data, not a list. Its fields match HomeCardListModel.DataBean except
 * teacher_name in place of name, and it has no setters, so copying it into a list entry means
 * moving each field by hand.
 */
package com.velneto.model.home.sign;

/**
 * 老师考勤卡: the teacher's own card.
 */
public class HomeSignTCardBandingModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String teacher_name;
        private String kindergarten_name;
        private String no;

        public String getId() {
            return id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public String getNo() {
            return no;
        }
    }
}
