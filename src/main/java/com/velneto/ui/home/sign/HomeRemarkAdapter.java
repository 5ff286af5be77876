/*
 * Feeds teacher remark beans into a ListView and shows a single no-remarks row when the list is
 * empty. The activity passes its own list to the constructor and to refreshData, so the adapter
 * reads the caller's list rather than a copy. getCount and getView both branch on whether that
 * list is empty. Each data row's views are cached in a ViewHolder stored as the row's tag.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeTeacherRemarkModel;

import java.util.ArrayList;
import java.util.List;

public class HomeRemarkAdapter extends BaseAdapter {

    private List<HomeTeacherRemarkModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;

    public HomeRemarkAdapter(Context mContext, List<HomeTeacherRemarkModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    /**
     * A null or empty argument is replaced by a new empty list, so dataList is never null after a
     * refresh. A non-empty argument is adopted by reference.
     */
    public void refreshData(List<HomeTeacherRemarkModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row when empty so the placeholder appears: 0 remarks give 1 row, 3 remarks
        // give 3 rows. getItem reads dataList directly, so it must not be called while the list is
        // empty.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeTeacherRemarkModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (dataList.size() == 0) {
            // The placeholder is inflated fresh each time and gets no tag. That is why the branch
            // below re-inflates when it is handed a recycled view without a holder.
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView id_nodata_tv = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            id_nodata_tv.setText("暂无老师备注！");
        } else {
            ViewHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.home_remark_item_activity_layout, null);
                holder = new ViewHolder();
                holder.id_user_icon = (ImageView) convertView.findViewById(R.id.id_user_icon);
                holder.id_time_tv = (TextView) convertView.findViewById(R.id.id_time_tv);
                holder.id_user_name = (TextView) convertView.findViewById(R.id.id_user_name);
                holder.replace_content_tv = (TextView) convertView.findViewById(R.id.id_content_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A row view may be reused for another position, so the image load and all three texts
            // are set on every call.
            HomeTeacherRemarkModel.DataBean dataBean = dataList.get(position);
            if (dataBean != null) {
                Glide.with(mContext).load(Api.getUrl(dataBean.getHeaderpic()))
                        .transform(new GlideRoundTransform(mContext, 6))
                        .placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .into(holder.id_user_icon);
            }
            holder.id_time_tv.setText(dataBean.getDate());
            holder.id_user_name.setText(dataBean.getName());
            holder.replace_content_tv.setText(dataBean.getTeacher_remark());
        }
        return convertView;
    }

    class ViewHolder {
        ImageView id_user_icon;
        TextView id_time_tv;
        TextView id_user_name, replace_content_tv;
    }
}
