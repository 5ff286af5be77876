package com.velneto.model.home.sign;

import java.util.List;

/**
 * 家长列表: the parents of a kid, to bind a card to.
 */
public class HomeParentListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String parent_id;
        private String name;

        public String getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }
    }
}
