/*
 * Holds the server's class list as DataBean entries. Only name and headerpic have setters, so a
 * shown entry can be changed in place while id and kid_num stay as received.
 */
package com.velneto.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * 班级列表: the teacher's classes.
 */
public class ClassListModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        /**
         * kid_num is text, not an int, so any count use needs parsing.
         */
        private String kid_num;
        private String headerpic;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKid_num() {
            return kid_num;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }
    }
}
