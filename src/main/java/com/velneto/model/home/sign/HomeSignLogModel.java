/*
 * Lists card swipes, each with who swiped (name and picture), when, the card number and a picture.
 * The teacher's swipe model extends this class unchanged, so a field added here appears in both.
 */
package com.velneto.model.home.sign;

import java.util.List;

/**
 * 刷卡记录: the card swipes of the kids.
 */
public class HomeSignLogModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String kid_name;
        private String kid_headerpic;
        private String do_time;
        private String card_no;
        private String pic;

        public String getKid_name() {
            return kid_name;
        }

        public String getKid_headerpic() {
            return kid_headerpic;
        }

        public String getDo_time() {
            return do_time;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getPic() {
            return pic;
        }
    }
}
