/*
 * Holds one kid's day: a list of attendance entries, and one remark block that has its own date.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 学生一天的考勤: attendances[0] the sign-in, [1] the sign-out (id "" = none yet), and the teacher's remark.
 */
public class HomeSignStudentInfoModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reading entries by position assumes at least two entries. With a shorter list, get(1)
         * throws IndexOutOfBoundsException, so check the size first.
         */
        private List<AttendancesBean> attendances;
        private RemarksBean remarks;

        public List<AttendancesBean> getAttendances() {
            return attendances;
        }

        public RemarksBean getRemarks() {
            return remarks;
        }

        public static class AttendancesBean {
            private String id;
            private String sign_time;
            private String sign_pic;
            private String date;
            private String categ;
            /**
             * policy_id and categ are text, and nothing in this class links policy_id to a rule in
             * the rule model.
             */
            private String policy_id;

            public String getId() {
                return id;
            }

            public String getSign_time() {
                return sign_time;
            }

            public String getSign_pic() {
                return sign_pic;
            }

            public String getDate() {
                return date;
            }

            public String getCateg() {
                return categ;
            }

            public String getPolicy_id() {
                return policy_id;
            }
        }

        /**
         * The remark carries its own date, separate from the attendance entries, so its day is
         * read here and not from an entry.
         */
        public static class RemarksBean {
            private String teacher_remark;
            private String date;

            public String getTeacher_remark() {
                return teacher_remark;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
