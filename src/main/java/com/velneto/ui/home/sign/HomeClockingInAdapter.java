/*
 * Supplies the class rows of the attendance list. Each row shows the class picture loaded through
 * Glide with rounded corners, the class name ("未知" when it is empty), and the signed-in, absent
 * and total counts. The list passed to the constructor or to refreshData is kept by reference and
 * not copied, so the caller's later changes to it appear after the next notifyDataSetChanged.
 * getItemId returns the row position, and the activity's item click uses that value as a list
 * index.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeClassSignModel;

import java.util.ArrayList;
import java.util.List;

public class HomeClockingInAdapter extends BaseAdapter {
    private List<HomeClassSignModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;

    public HomeClockingInAdapter(Context mContext, List<HomeClassSignModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;

    }

    /**
     * A null or empty list is swapped for a new empty one, so getCount returns 0 instead of
     * failing on null, and the caller's list is no longer shared until a non-empty list is passed
     * again.
     */
    public void refreshData(List<HomeClassSignModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeClassSignModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when there is none to reuse. Its child views are looked
        // up once and kept in a ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.home_clocking_in_item_activity, null);
            holder = new ViewHolder();
            holder.class_pic_img = (ImageView) convertView.findViewById(R.id.class_pic_img);
            holder.class_name_tv = (TextView) convertView.findViewById(R.id.class_name_tv);
            holder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            holder.lack_count_tv = (TextView) convertView.findViewById(R.id.lack_count_tv);
            holder.sign_tv = (TextView) convertView.findViewById(R.id.sign_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeClassSignModel.DataBean dataBean = dataList.get(position);
        // The picture URL comes from Api.getUrl on the header pic. The placeholder is shown while
        // loading, and GlideRoundTransform with 10 rounds the corners after the center crop.
        Glide.with(mContext)
                .load(Api.getUrl(dataBean.getHeaderpic()))
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.default_class_pic_icon)
                .bitmapTransform(new GlideRoundTransform(mContext, 10))
                .into(holder.class_pic_img);
        holder.class_name_tv.setText(!TextUtils.isEmpty(dataBean.getName()) ? dataBean.getName() : "未知");
        //考勤总人数
        int totalNums=dataBean.getSign_in_nums()+dataBean.getSign_no_nums();
        holder.count_tv.setText("人数:"+String.valueOf(totalNums));
        holder.sign_tv.setText("实到:"+String.valueOf(dataBean.getSign_in_nums()));
        holder.lack_count_tv.setText("缺勤:"+String.valueOf(dataBean.getSign_no_nums()));
        return convertView;
    }

    /**
     * Holds the five child views of one row so that a reused row can be filled without looking
     * them up again.
     */
    class ViewHolder {
        ImageView class_pic_img;

        TextView class_name_tv;

        TextView count_tv;//人数

        TextView lack_count_tv;//缺勤

        TextView sign_tv;//实到


    }
}
