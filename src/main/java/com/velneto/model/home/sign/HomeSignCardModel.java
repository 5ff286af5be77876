package com.velneto.model.home.sign;

import java.util.List;

/**
 * 学生列表: the kids a card can be bound for.
 */
public class HomeSignCardModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String kid_id;
        private String name;

        public String getKid_id() {
            return kid_id;
        }

        public String getName() {
            return name;
        }
    }
}
