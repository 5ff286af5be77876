/*
 * Carries one class's day of attendance: four counts held as text and two name lists, one for
 * sign-in and one for sign-out. Entries in both lists have the same shape, because OutSignList
 * adds nothing to InSignList.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 班级考勤详情: the day's counts and the kids' sign-in and sign-out states (supplement "0" = not made up).
 */
public class HomeClockingInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The counts are strings, so arithmetic on them needs parsing first, and the caller must
         * handle a count that is null or not a number.
         */
        private String sign_in_num;
        private String on_sign_in_num;
        private String class_nums;
        private String sign_out_num;
        private List<InSignList> in_sign_list;
        private List<OutSignList> out_sign_list;

        public String getSign_in_num() {
            return sign_in_num;
        }

        public String getOn_sign_in_num() {
            return on_sign_in_num;
        }

        public String getClass_nums() {
            return class_nums;
        }

        public String getSign_out_num() {
            return sign_out_num;
        }

        public List<InSignList> getIn_sign_list() {
            return in_sign_list;
        }

        public List<OutSignList> getOut_sign_list() {
            return out_sign_list;
        }

        public static class InSignList {
            private String id;
            private String name;
            /**
             * This is a boolean, so it reads false when never set, while supplement is text and
             * reads null.
             */
            private boolean state;
            private String supplement;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean getState() {
                return state;
            }

            public String getSupplement() {
                return supplement;
            }
        }

        /** 签退名单: the same fields as the sign-in list. */
        public static class OutSignList extends InSignList {
        }
    }
}
