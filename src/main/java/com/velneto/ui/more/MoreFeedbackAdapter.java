/*
 * Binds feedback entries to list rows and opens MoreFeedbackDetailActivity on a tap, passing the
 * tapped entry and its position as extras. The row filling lives in the static setFeedback, which
 * MoreFeedbackDetailAdapter also calls for its header. Both screens therefore show an entry the
 * same way: round avatar, account name, relative time, text, and either one large picture or a
 * grid. getView recycles rows through a ViewHolder kept in each view's tag.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈列表: one row per feedback entry; a tap opens its detail with the replies.
 */
public class MoreFeedbackAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<FeedbackListModel.DataBean> dataList;

    public MoreFeedbackAdapter(Activity activity, List<FeedbackListModel.DataBean> list) {
        mActivity = activity;
        dataList = list;
    }

    /**
     * The list reference is replaced, so from then on the adapter reads the caller's list.
     */
    public void refreshData(List<FeedbackListModel.DataBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public FeedbackListModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder is stored as the tag once. A recycled row gets its
        // holder back from the tag, so ButterKnife binding runs only once per row view.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.more_feedback_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FeedbackListModel.DataBean model = dataList.get(position);
        setFeedback(mActivity, model, holder.mPicImg, holder.mNameTv, holder.mTimeTv, holder.mContentTv,
                holder.mOneimgImg, holder.mImgsRecy, holder.mImgsLin);
        // The listener is set on every bind, so a recycled row opens the entry it now shows, not
        // the one it was first made for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.startActivity(new Intent(mActivity, MoreFeedbackDetailActivity.class)
                        .putExtra("model", model)
                        .putExtra("position", position));
            }
        });
        return convertView;
    }

    /**
     * Fills a feedback entry (list row or detail header): poster, time, text and pictures. One
     * picture shows large and opens the pager; more go into the grid.
     */
    static void setFeedback(final Activity activity, final FeedbackListModel.DataBean model, ImageView picImg,
                            TextView nameTv, TextView timeTv, TextView contentTv,
                            ImageView oneImg, RecyclerView imgsRecy, LinearLayout imgsLin) {
        // The avatar is cropped to a circle, and the default circular icon shows while it loads
        // and on error.
        Glide.with(activity).load(Api.getUrl(model.getHeaderpic()))
                .error(R.drawable.user_default_circular_icon)
                .transform(new GlideCircleTransform(activity))
                .placeholder(R.drawable.user_default_circular_icon)
                .into(picImg);
        nameTv.setText(model.getAccount_name());
        // add_time_i holds seconds as text. An empty or null time clears the view, because a
        // recycled row would otherwise keep the previous entry's time.
        if (!TextUtils.isEmpty(model.getAdd_time_i())) {
            timeTv.setText(TimeUtils.getCommunityTime(Long.valueOf(model.getAdd_time_i())));
        } else {
            timeTv.setText("");
        }
        contentTv.setText(model.getContent());

        // A null picture list counts as empty, so the visibility checks below always have a size
        // to test.
        final List<String> imgs = model.getReslist() == null ? new ArrayList<String>() : model.getReslist();
        // Example: 0 pictures hides the whole picture area, 1 shows only oneImg, and 3 show only
        // the grid.
        imgsLin.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
        oneImg.setVisibility(imgs.size() == 1 ? View.VISIBLE : View.GONE);
        imgsRecy.setVisibility(imgs.size() > 1 ? View.VISIBLE : View.GONE);
        if (imgs.size() == 1) {
            // Api.getUrl gets the path along with 160dp converted to pixels.
            Glide.with(activity).load(Api.getUrl(imgs.get(0), (int) Utils.dip2px(activity, 160)))
                    .dontAnimate()
                    .placeholder(R.drawable.default_pic_icon)
                    .into(oneImg);
            oneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager receives the one-item list, index 0 and is_local false.
                    activity.startActivity(new Intent(activity, ComonPicPagerActivity.class)
                            .putExtra("imgs", imgs.get(0))
                            .putExtra("imgList", (Serializable) imgs)
                            .putExtra("img_index", 0)
                            .putExtra("is_local", false));
                }
            });
        } else if (imgs.size() > 1) {
            // A new AlbumImgsNewAdapter is built on each bind, so a recycled row's grid shows this
            // entry's pictures.
            imgsRecy.setAdapter(new AlbumImgsNewAdapter(activity, imgs, imgsRecy));
        }
    }

    class ViewHolder {
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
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

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
