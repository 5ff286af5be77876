/*
 * Holds the confirmed count, the total and the people who confirmed, whose entries reuse
 * HomeNoticeDetailReadListModel.ListBean for name and picture.
 */
package com.velneto.model.home.notice;

import java.util.List;

/**
 * 确认名单: who confirmed a parent notice, of how many.
 */
public class HomeNoticeDetailConfirmListModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 已确认数 */
        private String read_num;
        private String total;
        private List<HomeNoticeDetailReadListModel.ListBean> list;

        public String getRead_num() {
            return read_num;
        }

        public String getTotal() {
            return total;
        }

        public List<HomeNoticeDetailReadListModel.ListBean> getList() {
            return list;
        }
    }
}
