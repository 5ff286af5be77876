package com.velneto.model.home.food;

/**
 * 日餐谱: DataBean marks one meal row shown (time "1" 早餐 ... "5" 晚餐).
 */
public class HomeDayFoodModel {

    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
