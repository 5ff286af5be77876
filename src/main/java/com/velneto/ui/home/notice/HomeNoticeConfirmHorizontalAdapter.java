package com.velneto.ui.home.notice;

import android.content.Context;

import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;

import java.util.List;

/**
 * 确认名单: the people who confirmed, shown as the read list shows its people.
 */
public class HomeNoticeConfirmHorizontalAdapter extends HomeNoticeDetailHorizontalAdapter {

    public HomeNoticeConfirmHorizontalAdapter(Context context, List<HomeNoticeDetailReadListModel.ListBean> dataList) {
        super(context, dataList);
    }
}
