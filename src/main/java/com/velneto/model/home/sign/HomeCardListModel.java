/*
 * Lists cards as id, holder name, kindergarten name and card number. Every DataBean field has a
 * setter, so a DataBean can be built and filled in code as well as received.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 考勤卡列表: a kid's parents' cards (the teacher's own card is wrapped in a DataBean).
 */
public class HomeCardListModel {
    /**
     * getData returns the stored list itself, not a copy, so changes a caller makes to it show up
     * in this model.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String kindergarten_name;
        private String no;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public void setKindergarten_name(String kindergarten_name) {
            this.kindergarten_name = kindergarten_name;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }
    }
}
