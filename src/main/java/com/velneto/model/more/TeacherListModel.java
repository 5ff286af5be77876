/*
 * Holds one class with its teachers, parsed from the teacher list reply. Each teacher carries a
 * name, sex, head image, phone number and contact address for the teacher list screen.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 教师列表: one class with its teachers.
 */
public class TeacherListModel implements Serializable {
    /**
     * The class, with its name and teachers.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One class: its id, name and teacher list.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private List<TeachersBean> teachers;

        public String getName() {
            return name;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        /**
         * One teacher of the class; the phone and contact address are what a screen can show or
         * dial.
         */
        public static class TeachersBean implements Serializable {
            private String id;
            private String name;
            /**
             * Kept as an int here, while UserInfoModel keeps sex as a String.
             */
            private int sex;
            private String headerpic;
            private String tel;
            private String contact_address;

            public String getName() {
                return name;
            }

            /** 1 男, 2 女 */
            public int getSex() {
                return sex;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public String getTel() {
                return tel;
            }

            public String getContact_address() {
                return contact_address;
            }
        }
    }
}
