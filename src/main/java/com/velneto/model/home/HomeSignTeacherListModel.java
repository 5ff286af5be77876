package com.velneto.model.home;

import java.util.List;

/**
 * 审批人(园长)列表: the directors of the kindergarten; name may be null, then the nickname shows.
 */
public class HomeSignTeacherListModel {
    private List<BeanData> data;

    public List<BeanData> getData() {
        return data;
    }

    public static class BeanData {
        private String id;
        private String name;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
