/*
 * Feeds replace reports to a list view, one row per DataBean, with a single placeholder row when
 * the list is empty. refreshData swaps in new data and redraws. getView then builds each row from
 * a fresh layout and fills it through a ViewHolder bound by the injector. It chooses between a
 * confirmed layout that shows the confirmation photo and a pending layout whose button opens
 * HomeReplaceRatifyActivity for that report's id.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.sign.HomeReplaceModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeReplaceAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeReplaceModel.DataBean> dataList = new ArrayList<>();
    private Activity mActivity;

    /**
     * mContext must be an Activity, because the cast fails otherwise and mActivity is used to
     * start the image viewer.
     */
    public HomeReplaceAdapter(Context mContext, List<HomeReplaceModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
        mActivity = (Activity) mContext;
    }

    /**
     * Null or empty input becomes a new empty list rather than being stored, so dataList is never
     * null afterwards and getCount can fall back to the placeholder.
     */
    public void refreshData(List<HomeReplaceModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so that getView still runs once and draws the no-data page.
        // For example, 0 items give 1 row and 3 items give 3 rows.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeReplaceModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This check mirrors getCount: with no data, the single position 0 shows the placeholder
        // layout with its message set in code.
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            ((TextView) convertView.findViewById(R.id.id_nodata_tv)).setText("暂无代接报备！");
        } else {
            // A new layout is inflated on every call and convertView is not reused. Each row
            // therefore starts from the layout's default visibility, and no state carries over
            // between rows.
            convertView = View.inflate(mContext, R.layout.home_replace_item_activity_layout, null);
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            final HomeReplaceModel.DataBean model = dataList.get(position);
            // Without a kid, the avatar and name keep whatever the layout defines.
            if (model.getKid() != null) {
                Glide.with(mContext)
                        .load(Api.getUrl(model.getKid().getHeaderpic()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_icon)
                        .error(R.drawable.user_default_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.mUserIcon);
                holder.mUserName.setText(model.getKid().getName());
            }
            holder.mNameTv.setText(model.getInstead_man());
            holder.mTime.setText(model.getAdd_time());
            holder.mRemarkTv.setText(model.getContent());
            holder.mStoptimeTv.setText(model.getInstead_tel());
            // Only state "2" takes the confirmed branch; any other value, including null, is shown
            // as pending.
            if ("2".equals(model.getState())) {//已确认
                holder.mTakePhoto.setVisibility(View.GONE);
                holder.mView.setVisibility(View.VISIBLE);
                holder.mPicImg.setVisibility(View.VISIBLE);
                String str = "<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>已确认</font>";
                holder.mStateTv.setText(Html.fromHtml(str));
                if (!TextUtils.isEmpty(model.getConfirm_content())) {
                    holder.mConfireTv.setVisibility(View.VISIBLE);
                    // The confirmation text is HTML-escaped before being wrapped in font tags, so
                    // its own characters are shown literally rather than parsed as markup.
                    holder.mConfireTv.setText(Html.fromHtml("<font color = '#4e9dfe'>代接备注：</font><font color = '#9c9c9c'>" + TextUtils.htmlEncode(model.getConfirm_content()) + "</font>"));
                }
                // The photo is loaded and made clickable only when a confirmation time is present.
                // Otherwise mPicImg is visible but keeps the layout's content.
                if (!TextUtils.isEmpty(model.getConfirm_time())) {
                    Glide.with(mContext)
                            .load(Api.getUrl(model.getConfirm_pic()))
                            .placeholder(R.drawable.home_sign_default_image)
                            .error(R.drawable.home_sign_default_image)
                            .into(holder.mPicImg);
                    holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer receives a one-element list and index 0, and is_local
                            // false marks the path as not a local file.
                            List<String> imgList = new ArrayList<String>();
                            imgList.add(model.getConfirm_pic());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getConfirm_pic())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                }


            } else {//待处理
                String str = "<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>";
                holder.mStateTv.setText(Html.fromHtml(str));
                holder.mTakePhoto.setVisibility(View.VISIBLE);
                holder.mView.setVisibility(View.GONE);
                holder.mPicImg.setVisibility(View.GONE);
                holder.mConfireTv.setVisibility(View.GONE);
                // Passes the report id as instead_id, which HomeReplaceRatifyActivity reads in
                // init and submits with its confirmation.
                holder.mTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, HomeReplaceRatifyActivity.class)
                                .putExtra("instead_id", model.getId()));
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Holds the row's widgets. The constructor fills them through ButterKnife, which runs the
     * ViewInjector for this class.
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_comfire_lin)
        LinearLayout mTakePhoto;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_view_1)
        View mView;
        @InjectView(R.id.id_comfire_content_tv)
        TextView mConfireTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
