/*
 * Lists rules as plain text: a categ plus start, end and late/early times.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 考勤规则: the sign-in and sign-out windows.
 */
public class HomeSignRuleModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String categ;
        private String start_time;
        private String end_time;
        /**
         * All times here are strings, so comparing them with a clock needs parsing, and the class
         * fixes no format or unit for late_early_time.
         */
        private String late_early_time;

        public String getCateg() {
            return categ;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getLate_early_time() {
            return late_early_time;
        }
    }
}
