package com.velneto.model.main.kidplayground;

import java.io.Serializable;
import java.util.List;

/**
 * 儿童乐园: the texts, the videos or an album's programmes; url is the page, the video or the
 * audio file on the server.
 */
public class KidPlayModel implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String intro;
        private String pic;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }
}
