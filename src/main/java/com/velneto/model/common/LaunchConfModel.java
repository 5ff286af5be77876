/*
 * Holds the start-up pages from the server. Each DataBean carries an id, a picture path, pic_link,
 * seconds and end_date, all as strings with getters only.
 */
package com.velneto.model.common;

import java.io.Serializable;
import java.util.List;

/**
 * 启动广告: the pages shown at start, each for some seconds until its end date.
 */
public class LaunchConfModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String pic;
        private String pic_link;
        /**
         * seconds and end_date stay as text, so any use of them as a number or a date needs
         * parsing by the caller.
         */
        private String seconds;
        private String end_date;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_link() {
            return pic_link;
        }

        public String getSeconds() {
            return seconds;
        }

        public String getEnd_date() {
            return end_date;
        }
    }
}
