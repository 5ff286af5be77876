package com.velneto.model.more;

import java.io.Serializable;

/**
 * 孩子信息: the account's child, its class and the account's relation to it.
 */
public class KidInfoModel implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends StudentListModel.DataBean.KidsBean {
        private String class_name;
        private String relation;

        public String getClass_name() {
            return class_name;
        }

        public String getRelation() {
            return relation;
        }
    }
}
