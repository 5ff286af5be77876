/*
 * The outer class has no fields; it only holds the nested DataBean.
 */
package com.velneto.model.home.sign;

import java.io.Serializable;

/**
 * 请假: one leave request as the approval screen gets it.
 */
public class HomeLeaveModel {
    /**
     * Only this nested type is Serializable, so one leave can go through Java serialization on its
     * own, without the outer class.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String content;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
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
    }
}
