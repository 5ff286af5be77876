/*
 * Fills a list of this week's parent-child tasks, one row per ParentingTaskModel.DataBean, and
 * shows a single placeholder row when the list is empty. getView reuses rows through a tagged
 * ViewHolder, loads the poster's avatar and the task images with Glide, and wires three kinds of
 * tap: delete on the current user's own tasks goes out through OperCallBack, a single-image tap
 * opens the picture pager, and a row tap opens HomeCheckTaskListActivity for a result. The host
 * must be a HomeTaskListActivity, and the logged-in user is read from the local database once,
 * when the adapter is built.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.course.ParentingTaskModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:本周亲子作业列表
 */

public class HomeTaskListAdapter extends BaseAdapter {
    /**
     * Replaced wholesale by refreshData; getCount and getView read it on every call, so it must
     * never be null.
     */
    private List<ParentingTaskModel.DataBean> dataList = new ArrayList<>();

    private Context mContext;
    private RequestManager requestManager;

    /**
     * Loaded once in the constructor; getView compares its id with each task's adder id to decide
     * who sees the delete button.
     */
    private UserInfoModel user;

    private DelListener delListener;
    private Activity mActivity;
    private OperCallBack operCallBack;

    public HomeTaskListAdapter(Context context, List<ParentingTaskModel.DataBean> dataList, DelListener delListener,OperCallBack operCallBack) {
        this.dataList = dataList;
        this.mContext = context;
        // The context is cast to HomeTaskListActivity, so any other host throws ClassCastException
        // here.
        this.mActivity = (HomeTaskListActivity) context;
        this.delListener = delListener;
        this.operCallBack=operCallBack;
        // Shared Glide manager used for the single task image; the avatar load makes its own
        // Glide.with call instead.
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        user= LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * A null or empty list is swapped for a fresh empty one, so getCount and getView never see
     * null; otherwise the caller's list is kept by reference.
     */
    public void refreshData(List<ParentingTaskModel.DataBean> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = dataList;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row for an empty list so the placeholder page appears: with 0 tasks the
        // count is 1 and getView(0) takes the empty branch, while with 4 tasks it is 4.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the task; callers that need the DataBean must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The placeholder view is inflated fresh on every call and gets no tag.
        if (this.dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView textView = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            textView.setText("暂无本周亲子任务信息");
        } else {
            HomeTaskListAdapter.ViewHolder holder = null;
            // The tag check stops the untagged placeholder view from being reused as a task row
            // once data arrives, and forces a new row with its own holder instead.
            if (convertView == null || convertView.getTag() == null) {

                convertView = View.inflate(mContext, R.layout.home_task_list_item_activity_layout, null);
                holder = new HomeTaskListAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HomeTaskListAdapter.ViewHolder) convertView.getTag();
            }
            final ParentingTaskModel.DataBean dataBean = dataList.get(position);
            Glide.with(mContext).load(Api.getUrl(dataBean.getTeacher_pic())).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).into(holder.mUserImg);

            holder.mNameTv.setText(dataBean.getTeacher_name());
            holder.mTimeTv.setText(dataBean.getAdd_time());
            holder.mWorkTitle.setText("     "+dataBean.getTitle());
            holder.mContentTv.setText(dataBean.getContent());
            holder.mClassName.setText(dataBean.getClass_name()+"任务");
            holder.mHandNum.setText(dataBean.getHands_num());
            holder.mReviewNum.setText(dataBean.getCheck_hands_num());
            // from: 1 老师, 其他 园长
            holder.mUserState.setBackgroundResource(dataBean.getFrom().equals("1")?R.drawable.teacher_logo:R.drawable.yuanzhang_logo);

            // Only the task's author, matched by adder id against the stored user's id, gets a
            // visible delete button, whose listener passes the task id and row position to
            // OperCallBack.delete. Other rows hide the button so a recycled row does not keep it.
            if (dataBean.getAdder_id().equals(user.getData().getId())){//判断是否为作者
                holder.mDeleteBtn.setVisibility(View.VISIBLE);
                holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operCallBack.delete(dataBean.getId(),position);
                    }
                });
            }else {
                holder.mDeleteBtn.setVisibility(View.GONE);
            }

            // Picks the image layout from the number of resources: exactly one shows the single
            // ImageView, more than one fills the RecyclerView, and none hides the whole image
            // container.
            if (dataBean.getRes().size() == 1) {
                holder.mImgLin.setVisibility(View.VISIBLE);
                holder.mOneImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);
                requestManager.load(Api.getUrl(dataBean.getRes().get(0).getRes())).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).sizeMultiplier(0.6f).into(holder.mOneImg);
                holder.mOneImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The pager receives a one-element list with index 0, and is told through
                        // is_local false that the image is remote.
                        List<String> imgList = new ArrayList<>();
                        imgList.add(dataBean.getRes().get(0).getRes());
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", dataBean.getRes().get(0).getRes()).putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0).putExtra("is_local", false));

                    }
                });
            } else if (dataBean.getRes().size() > 1) {
                holder.mImgLin.setVisibility(View.VISIBLE);
                holder.mOneImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);
                // This local list shadows the adapter's dataList field and holds only image paths;
                // with three resources it holds their three getRes strings in order.
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < dataBean.getRes().size(); i++) {
                    dataList.add(dataBean.getRes().get(i).getRes());
                }
                // A new AlbumImgsAdapter is built and set on every bind, so a recycled row never
                // shows the previous task's images.
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
                holder.mImgsRecy.setAdapter(adapter);
            } else {
                // Only the container is hidden; its children keep the visibility the last bind
                // gave them, and the next bind with images sets them again.
                holder.mImgLin.setVisibility(View.GONE);
            }

            // Tapping the row opens the check list for this task with request code 1001, so the
            // host's onActivityResult receives the outcome; the context must be an Activity for
            // this cast.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).startActivityForResult(new Intent(mActivity, HomeCheckTaskListActivity.class).putExtra("homework_id", dataBean.getId()), 1001);
                }
            });

        }
        return convertView;
    }

    interface DelListener {
        void Click(int position, String id, int index);
    }
/**
 * Implemented by the host to carry out a delete; it receives the task id and the position of the
 * tapped row.
 */
public  interface OperCallBack{
    void delete(String id, int position);
}

    /**
     * Holds the row's widgets, filled by the generated ViewInjector; getView stores it as the
     * row's tag for reuse.
     */
    class ViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView mUserImg;
        @InjectView(R.id.id_user_state)
        ImageView mUserState;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_delete_btn)
        ImageView mDeleteBtn;
        @InjectView(R.id.id_work_title)
        TextView mWorkTitle;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgLin;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_class_name)
        TextView mClassName;
        @InjectView(R.id.id_hand_num)
        TextView mHandNum;
        @InjectView(R.id.id_review_num)
        TextView mReviewNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
