/*
 * Lists pickup reports. Each ties a kid (picture and name) to the person collecting them, that
 * person's phone, a note, and a state plus three confirmation fields.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 代接报备: pickups by another person; state "2" = confirmed by the teacher.
 */
public class HomeReplaceModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private KidBean kid;
        private String instead_man;
        private String add_time;
        private String content;
        private String instead_tel;
        /**
         * The state is held as text, so testing for confirmation is a string match on "2", not a
         * numeric comparison.
         */
        private String state;
        /**
         * confirm_content, confirm_time and confirm_pic are three separate strings. Nothing in
         * this class ties them to each other or to state.
         */
        private String confirm_content;
        private String confirm_time;
        private String confirm_pic;

        public String getId() {
            return id;
        }

        public KidBean getKid() {
            return kid;
        }

        public String getInstead_man() {
            return instead_man;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getInstead_tel() {
            return instead_tel;
        }

        public String getState() {
            return state;
        }

        public String getConfirm_content() {
            return confirm_content;
        }

        public String getConfirm_time() {
            return confirm_time;
        }

        public String getConfirm_pic() {
            return confirm_pic;
        }

        /**
         * KidBean carries only a picture and a name, with no id, so the kid cannot be identified
         * from this model alone.
         */
        public static class KidBean {
            private String headerpic;
            private String name;

            public String getHeaderpic() {
                return headerpic;
            }

            public String getName() {
                return name;
            }
        }
    }
}
