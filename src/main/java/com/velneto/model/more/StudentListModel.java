/*
 * Holds one class with its kids, parsed from the student list reply. KidInfoModel's data extends
 * the kid type here, adding the class name and the account's relation, so a kid's own page reads
 * the same base fields as a row of this list.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 学生列表: one class with its kids.
 */
public class StudentListModel implements Serializable {
    /**
     * The class, with its name and the kids in it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One class: its id, name and kids.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private List<KidsBean> kids;

        public String getName() {
            return name;
        }

        public List<KidsBean> getKids() {
            return kids;
        }

        /**
         * One kid; KidInfoModel.DataBean extends this type, so its fields and getters are
         * inherited there.
         */
        public static class KidsBean implements Serializable {
            private String id;
            private String name;
            /**
             * Kept as an int here, while UserInfoModel keeps sex as a String; values follow the
             * getter's comment.
             */
            private int sex;
            private String birthday;
            private String headerpic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /** 1 男, 2 女 */
            public int getSex() {
                return sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getHeaderpic() {
                return headerpic;
            }
        }
    }
}
