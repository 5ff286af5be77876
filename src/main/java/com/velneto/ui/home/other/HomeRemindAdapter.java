/*
 * Feeds the activity's remind list to the list view, drawing each entry as a card that is blue and
 * tappable while nobody has confirmed it and gray once a confirmer name is set. With no entries it
 * reports one row and draws a "no parent messages" page instead. Tapping the state icon of an
 * unconfirmed card passes its id and row position to the OperCallBack, which the activity answers
 * with a confirm dialog and request.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.other.HomeRemindListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 孩子提醒activity的adapter
 */
public class HomeRemindAdapter extends BaseAdapter {

    /**
     * Holds either the caller's list or a new empty list, so the caller's edits to its own list
     * show up here only while both refer to the same object.
     */
    private List<HomeRemindListModel.DataEntity> dataList = new ArrayList<HomeRemindListModel.DataEntity>();
    private Context mContext;
    private Activity mActivity;
    private OperCallBack callBack;

    public HomeRemindAdapter(Context mContext, List<HomeRemindListModel.DataEntity> dataList,OperCallBack callBack){
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        // The context is cast to Activity for resources and Glide, so a context that is not an
        // Activity fails here with a ClassCastException.
        mActivity = (Activity) mContext;
    }

    /**
     * A null or empty list is replaced by a new empty list, so getCount and getView never see
     * null; a non-empty list is kept by reference, and the view is then told to redraw.
     */
    public void refreshData(List<HomeRemindListModel.DataEntity> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<HomeRemindListModel.DataEntity>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row when empty so getView can draw the placeholder page: zero entries give
        // 1, three entries give 3.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeRemindListModel.DataEntity getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Every call inflates a new row instead of reusing the recycled view, so listeners and
        // colors from an earlier binding never carry over.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView textView = (TextView) view.findViewById(R.id.id_nodata_tv);
            textView.setText("暂无家长留言");
        } else {
            view = View.inflate(mContext, R.layout.home_remind_item_layout, null);
            ViewHolder holder = new ViewHolder(view);
            final HomeRemindListModel.DataEntity model = dataList.get(position);

            holder.mUserNameTv.setText(model.getNickname());
            holder.mClassNameTv.setText(model.getClass_name());
            holder.mRemindRemarkTv.setText("       " + model.getContent());
            holder.mRemindTimeTv.setText("提醒时间:" + model.getRemind_time());

            // A row counts as unconfirmed only when both the confirmer real name and nickname are
            // empty; if either one is set, the processed style is drawn.
            if(TextUtils.isEmpty(model.getConfirm_acc_realname()) && TextUtils.isEmpty(model.getConfirm_acc_nickname())){
                holder.mRemindTimeTv.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_white);

                holder.mRemindLin.setBackgroundColor(Color.parseColor("#4e9dfe"));
                holder.mStateTv.setBackgroundResource(R.drawable.lebaos_pending);
                holder.mStateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position passed back is this row's index in dataList, which the
                        // activity keeps so it can update that entry when the confirm reply
                        // arrives.
                        callBack.onOper(model.getId(),position);
                    }
                });
            }else{
                holder.mRemindTimeTv.setTextColor(mActivity.getResources().getColor(R.color.textcolor_9c9c9c));
                holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_gray);

                holder.mRemindLin.setBackgroundColor(Color.parseColor("#e3e3e3"));
                holder.mStateTv.setBackgroundResource(R.drawable.lebaos_processed);
            }

            Glide.with(mActivity)
                    .load(Api.getUrl(model.getHeaderpic(), true))
                    .transform(new GlideRoundTransform(mActivity, 6))
                    .placeholder(R.drawable.user_default_man_icon)
                    .error(R.drawable.user_default_man_icon)
                    .into(holder.mUserpicImg);
        }
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.id_user_name_tv)
        TextView mUserNameTv;
        @InjectView(R.id.id_state_tv)
        ImageView mStateTv;
        @InjectView(R.id.id_class_name_tv)
        TextView mClassNameTv;
        @InjectView(R.id.id_remind_lin)
        LinearLayout mRemindLin;
        @InjectView(R.id.id_time_view)
        View mTimeView;
        @InjectView(R.id.id_content_tv)
        TextView mRemindRemarkTv;
        @InjectView(R.id.id_time_tv)
        TextView mRemindTimeTv;
        @InjectView(R.id.id_user_icon)
        ImageView mUserpicImg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    //待处理接口回调
    public interface OperCallBack{
        void onOper(String rid,int position);
    }

}
