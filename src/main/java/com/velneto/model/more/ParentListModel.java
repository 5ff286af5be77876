/*
 * Holds the parents of one kid, each with a name, relationship, phone number and the attendance
 * cards bound to that parent. UserFriendModel reuses the parent type for the account's family
 * list, so both replies share one shape.
 */
package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 家长列表: the parents of one kid, each with its attendance cards.
 */
public class ParentListModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One parent; UserFriendModel's list holds this same type, so changing its fields changes both
     * screens' data.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String relationship;
        private String tel;
        /**
         * The attendance cards of this parent; one parent can hold several.
         */
        private List<CardsBean> cards;

        public String getName() {
            return name;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getTel() {
            return tel;
        }

        public List<CardsBean> getCards() {
            return cards;
        }

        public static class CardsBean implements Serializable {
            private String id;
            private String no;

            /** 考勤卡号 */
            public String getNo() {
                return no;
            }
        }
    }
}
