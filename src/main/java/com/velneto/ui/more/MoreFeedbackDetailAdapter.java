/*
 * Shows one feedback entry as the list header, followed by its replies. The header reuses
 * MoreFeedbackAdapter.setFeedback, so it looks like the entry's row on the list screen. Replies
 * use a simpler layout with account name, relative time and text. Both refreshData forms end in
 * notifyDataSetChanged; the two-argument form also swaps the header entry.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.ui.util.TimeUtils;

import java.util.List;

/**
 * 反馈详情: position 0 is the feedback entry, position n the reply at index n-1.
 */
public class MoreFeedbackDetailAdapter extends BaseAdapter {

    private Activity mActivity;
    private FeedbackListModel.DataBean mFeedbackModel;
    private List<FeedbackReplyModel.DataBean> dataList;

    public MoreFeedbackDetailAdapter(Activity activity, FeedbackListModel.DataBean model, List<FeedbackReplyModel.DataBean> list) {
        mActivity = activity;
        mFeedbackModel = model;
        dataList = list;
    }

    public void refreshData(List<FeedbackReplyModel.DataBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * The header is set first and the call then delegates, so the list redraws once with both
     * changes.
     */
    public void refreshData(FeedbackListModel.DataBean model, List<FeedbackReplyModel.DataBean> list) {
        mFeedbackModel = model;
        refreshData(list);
    }

    @Override
    public int getCount() {
        // One extra position holds the header. With no replies the count is 1 and only the header
        // shows; three replies give 4.
        return dataList.size() + 1;
    }

    @Override
    public FeedbackReplyModel.DataBean getItem(int position) {
        // Position 0 is the header and has no reply object, so it returns null; position 2 returns
        // the reply at index 1.
        return position == 0 ? null : dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The header and the reply rows have different layouts, so neither is reused.
        if (position == 0) {
            view = View.inflate(mActivity, R.layout.more_feedback_detail_heard_layout, null);
            // Started with only an id, the header stays empty until the server's detail arrives.
            if (mFeedbackModel != null) {
                HeardViewHolder holder = new HeardViewHolder(view);
                MoreFeedbackAdapter.setFeedback(mActivity, mFeedbackModel, holder.mUserpicImg, holder.mNameTv,
                        holder.mTimeTv, holder.mContentTv, holder.mOneimgImg, holder.mImgsRecy, holder.mImgsLin);
                // Feedback is sent with pictures only (res_type "0").
                holder.mVideoLin.setVisibility(View.GONE);
            }
        } else {
            view = View.inflate(mActivity, R.layout.more_feedback_detail_item_layout, null);
            ViewHolder holder = new ViewHolder(view);
            // Reply rows are offset by one for the header, so position 1 shows dataList index 0.
            FeedbackReplyModel.DataBean model = dataList.get(position - 1);
            holder.mNameTv.setText(model.getAccount_name() + ": ");
            // With no time, the view keeps the layout's own text, since the row was just inflated
            // and nothing clears it.
            if (!TextUtils.isEmpty(model.getAdd_time_i())) {
                holder.mTimeTv.setText(TimeUtils.getCommunityTime(Long.valueOf(model.getAdd_time_i())));
            }
            holder.mContentTv.setText(model.getContent());
        }
        return view;
    }

    /**
     * Holder for a reply row; a fresh one is made for each inflated view.
     */
    class ViewHolder {
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for the header. Besides the fields setFeedback fills, it binds the video area, which
     * is only ever hidden here.
     */
    class HeardViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;

        HeardViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
