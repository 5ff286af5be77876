/*
 * Lists classes for a day, each with id, name, picture and two counts.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 班级考勤: per class, the kids signed in and not signed in on the day.
 */
public class HomeClassSignModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String headerpic;
        /**
         * The two counts are ints, while most fields in these models are text. A count that is
         * never set therefore reads 0, and that cannot be told apart from a real zero.
         */
        private int sign_in_nums;
        private int sign_no_nums;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public int getSign_in_nums() {
            return sign_in_nums;
        }

        public int getSign_no_nums() {
            return sign_no_nums;
        }
    }
}
