/*
 * Binds a list of people to rows that each show a name and a circular avatar loaded by Glide.
 * HomeNoticeConfirmHorizontalAdapter reuses all of this through inheritance.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;

import java.util.List;

/**
 * 已读/未读名单: one avatar with its name per person, in a row.
 */
public class HomeNoticeDetailHorizontalAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeNoticeDetailReadListModel.ListBean> mDataList;

    public HomeNoticeDetailHorizontalAdapter(Context context, List<HomeNoticeDetailReadListModel.ListBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public HomeNoticeDetailReadListModel.ListBean getItem(int position) {
        // Unlike getCount this has no null check; it is only reached for positions below getCount.
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.home_notice_horizontal_item, null);
        }
        HomeNoticeDetailReadListModel.ListBean model = getItem(position);
        ((TextView) convertView.findViewById(R.id.id_name_tv)).setText(model.getName());
        // A failed load shows the default user icon, and each picture that does load is cut to a
        // circle.
        Glide.with(mContext).load(model.getHeaderpic()).error(R.drawable.user_default_circular_icon)
                .transform(new GlideCircleTransform(mContext)).into((ImageView) convertView.findViewById(R.id.id_user_icon));
        return convertView;
    }
}
