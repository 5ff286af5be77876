/*
 * Feeds the sign-log ListView with one row per swipe record, showing the child's name, the time of
 * day with an optional card number, the date, an avatar and a photo. When there are no records it
 * shows a single placeholder row instead. The activity hands its list over at construction and
 * again through refreshData after every load. getView reuses rows through ViewHolder tags and
 * loads both images with Glide from Api.getUrl paths; tapping a photo opens ComonPicPagerActivity
 * on that one image.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeSignLogModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSignLogAdapter extends BaseAdapter {
    private List<HomeSignLogModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private RequestManager requestManager;
    private Activity mActivity;

    public HomeSignLogAdapter(Context mContext, List<HomeSignLogModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        // The context must be an Activity, because this cast throws for any other Context.
        mActivity = (Activity) mContext;
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        float[] size = Utils.getScreenSize(mContext);
        // Set to the first value from Utils.getScreenSize minus 24 dp, that is 12 dp for each
        // side.
        layWidth = (int) (size[0] - Utils.dip2px(mContext, 12 * 2));
    }

    /**
     * A nonempty list is kept as the caller's own instance; a null or empty one is replaced by a
     * fresh empty list. Either way the view is notified.
     */
    public void refreshData(List<HomeSignLogModel.DataBean> data) {
        if (data != null && data.size() > 0) {
            this.dataList = data;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder is drawn: 0 records give 1 row, and
        // 3 records give 3 rows.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeSignLogModel.DataBean getItem(int position) {
        // Only valid while the list is nonempty, because the placeholder row has no backing item.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    int layWidth = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (dataList.size() == 0) {
            // The placeholder is inflated fresh every time and carries no tag.
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView noTipTextView = (TextView) view.findViewById(R.id.id_nodata_tv);
            noTipTextView.setText("暂无刷卡记录！");
        } else {
            // A recycled placeholder has no ViewHolder tag, so it is not reused and the row layout
            // is inflated instead.
            if (convertView == null || convertView.getTag() == null) {
                view = View.inflate(mContext, R.layout.other_signin_log_item_layout, null);
                convertView = view;
                convertView.setTag(new HomeSignLogAdapter.ViewHolder(convertView));
            }
            HomeSignLogAdapter.ViewHolder holder = (HomeSignLogAdapter.ViewHolder) convertView.getTag();
            if (view == null) {
                view = convertView;
                view.setTag(holder);
            }
            // Declared final so the photo click listener below can read this record.
            final HomeSignLogModel.DataBean model = dataList.get(position);
            holder.mUserName.setText(model.getKid_name());
            // do_time must be "date time" with a colon in the time part, or this throws. The hour
            // is not converted to a 12-hour clock: "2017-03-05 13:08:00" shows "下午 13:08", and
            // 12:30 counts as 下午.
            String[] times = model.getDo_time().split(" ")[1].split(":");
            // The card number is appended only when the record has one.
            if (model.getCard_no() != null) {
                holder.mInfo.setText((Integer.parseInt(times[0]) < 12 ? "上午 " : "下午 ") + times[0] + ":" + times[1]+" 卡号："+model.getCard_no());
            }else {
                holder.mInfo.setText((Integer.parseInt(times[0]) < 12 ? "上午 " : "下午 ") + times[0] + ":" + times[1]);
            }
            // The date part of do_time goes into mTime, and the time part goes into mInfo above.
            holder.mTime.setText(model.getDo_time().split(" ")[0]);
            // The avatar is cropped to a circle and cached with DiskCacheStrategy.ALL; the photo
            // below keeps Glide's default caching.
            Glide.with(mContext)
                    .load(Api.getUrl(model.getKid_headerpic()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                    .placeholder(R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.mUserIcon);
            Glide.with(mContext)
                    .load(Api.getUrl(model.getPic()))
                    .placeholder(R.drawable.home_sign_default_image)
                    .error(R.drawable.home_sign_default_image)
                    .into(holder.mPicImg);
            // The listener is replaced on every bind, so a recycled row opens the photo of the
            // record it currently shows.
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> imgList = new ArrayList<>();
                    imgList.add(model.getPic());
                    // The photo path is passed both as "imgs" and as a one-element "imgList", with
                    // index 0 and is_local set to false.
                    mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                            .putExtra("imgs", model.getPic())
                            .putExtra("imgList", (Serializable) imgList)
                            .putExtra("img_index", 0)
                            .putExtra("is_local", false));
                }
            });
        }
        return view;
    }

    /**
     * viewholder 操作接口回调
     */
    public static interface OperCallBack {
        public void onOper(String type, int postion, int extra);
    }

    /**
     * viewholder
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_info)
        TextView mInfo;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;

        /**
         * Binding goes through ButterKnife, so the row layout must contain all five ids or
         * construction fails.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
