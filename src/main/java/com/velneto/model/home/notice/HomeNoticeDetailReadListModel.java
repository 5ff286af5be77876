package com.velneto.model.home.notice;

import java.util.List;

/**
 * 已读/未读名单: who read a teacher notice, or who hasn't read a parent notice, of how many.
 */
public class HomeNoticeDetailReadListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String read_num;
        private String no_read_num;
        private String total;
        private List<ListBean> list;

        public String getRead_num() {
            return read_num;
        }

        public String getNo_read_num() {
            return no_read_num;
        }

        public String getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /** one person of the list */
    public static class ListBean {
        private String name;
        private String headerpic;

        public String getName() {
            return name;
        }

        public String getHeaderpic() {
            return headerpic;
        }
    }
}
