/*
 * Holds a nutrition menu whose food.type picks how data is read: the weekly layout uses each
 * item's res as one picture, the daily one reads the first item's five meal fields and their
 * pictures. Both layouts share one DataBean, so the fields of the layout not in use are simply
 * left unset.
 */
package com.velneto.model.home.food;

import java.util.List;

/**
 * 营养餐谱: food.type "1" 周餐谱 (remark + one picture per data item), otherwise the day's five
 * meals (早餐, 早点, 午餐, 午点, 晚餐) with their pictures in data[0].
 */
public class HomeFoodNewModel {
    private FoodBean food;
    private List<DataBean> data;

    public FoodBean getFood() {
        return food;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class FoodBean {
        /**
         * Compared as a string: "1".equals(type) picks the weekly layout, and any other value
         * takes the daily one.
         */
        private String type;
        private String remark;

        public String getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class DataBean {
        /**
         * Read only in the weekly layout, one picture per item.
         */
        private String res;
        /**
         * Daily layout: zao, zao_plus, wu, wu_plus and wan are the five meals in order, each
         * paired with the matching _img field below.
         */
        private String zao;
        private String zao_plus;
        private String wu;
        private String wu_plus;
        private String wan;
        private String zao_img;
        private String zao_plus_img;
        private String wu_img;
        private String wu_plus_img;
        private String wan_img;

        public String getRes() {
            return res;
        }

        public String getZao() {
            return zao;
        }

        public String getZao_plus() {
            return zao_plus;
        }

        public String getWu() {
            return wu;
        }

        public String getWu_plus() {
            return wu_plus;
        }

        public String getWan() {
            return wan;
        }

        public String getZao_img() {
            return zao_img;
        }

        public String getZao_plus_img() {
            return zao_plus_img;
        }

        public String getWu_img() {
            return wu_img;
        }

        public String getWu_plus_img() {
            return wu_plus_img;
        }

        public String getWan_img() {
            return wan_img;
        }
    }
}
