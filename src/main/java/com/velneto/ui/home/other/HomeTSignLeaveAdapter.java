/*
 * Feeds a list view with leave-request records, each drawn with the teacher's avatar and name,
 * request time, remark with emoji, start and end time, total hours, review status, attached
 * pictures and a comment thread. refreshData replaces the records and teacher info and triggers a
 * redraw; getView then inflates either a placeholder row when the list is empty or a record row
 * whose holder is filled by view injection. Deleting a pending request, replying and acting on a
 * comment are handed to the caller's OperCallBack, while tapping a single picture opens a pager
 * activity directly.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.other.HomeTSignLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeTSignLeaveAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Current records; refreshData always leaves this non-null, swapping in an empty list when
     * needed.
     */
    private List<HomeTSignLeaveModel.DataEntity> dataList = new ArrayList<>();
    /**
     * Teacher whose avatar and name head every record row; only refreshData sets it, so it must be
     * supplied there before a non-empty list is drawn.
     */
    private HomeTSignLeaveModel.TeacherInfo teacherInfo;
    private OperCallBack mOperCallBack;
    /**
     * Logged-in user, read from local storage once at construction; comment taps compare its id
     * with the commenter's to choose between replying and opening the own-comment dialog.
     */
    private UserInfoModel user;
    private Activity mActivity;
    private RequestManager requestManager;

    /**
     * The context must be an Activity, because it is cast for starting the picture pager and for
     * emoji rendering.
     */
    public HomeTSignLeaveAdapter(Context context, List<HomeTSignLeaveModel.DataEntity> data, OperCallBack operCallBack) {
        dataList = data;
        mContext = context;
        mOperCallBack = operCallBack;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mActivity = (Activity) mContext;
        requestManager = Glide.with(context);
        requestManager.onLowMemory();
    }

    /**
     * A null or empty list becomes a fresh empty list so the placeholder row shows; a null model
     * keeps the previously stored teacher info rather than clearing it.
     */
    public void refreshData(List<HomeTSignLeaveModel.DataEntity> data, HomeTSignLeaveModel.TeacherInfo model) {
        if (data != null && data.size() > 0) {
            dataList = data;
        } else {
            dataList = new ArrayList<>();
        }
        if (model != null) {
            this.teacherInfo = model;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, the no-records placeholder drawn by getView; three
        // records give a count of three.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeTSignLeaveModel.DataEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new layout is inflated on every call, so the recycled view passed in is replaced
        // rather than reused.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView mBlackPageView = new BlackPageView(view);
            // Placeholder text says there are no leave records yet.
            mBlackPageView.mNodataTv.setText("暂无请假记录");
        } else {
            view = View.inflate(mContext, R.layout.home_sign_leave_new_item_layout, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);

            final HomeTSignLeaveModel.DataEntity model = dataList.get(position);

            // Avatar and name come from teacherInfo, not from the record; the image is cached on
            // disk, cropped to a circle, and falls back to the default icon while loading and on
            // failure.
            Glide.with(mContext).load(Api.getUrl(teacherInfo.getHeaderpic()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_default_icon)
                    .error(R.drawable.user_default_icon).transform(new GlideCircleTransform(mContext)).into(holder.mUserIcon);
            holder.mUserName.setText(teacherInfo.getNickname());
            holder.mTime.setText(model.getAdd_time());

            // An IOException from emoji rendering is only logged, so the rest of the row still
            // binds.
            try {
                EmojiUtil.handlerEmojiText(holder.mRemarkTv, model.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Both times are shortened by getTimeStr to month, day, hour and minute, labelled as
            // start and end.
            holder.mStartToEndTime.setText("开始时间：" + getTimeStr(model.getStart_time()) + " 结束时间：" + getTimeStr(model.getEnd_time()));
            // leave_len is shown as-is after a total-duration label and before the hours unit, so
            // 3.5 reads as 3.5 hours in total.
            holder.mLeaveTime.setText("请假时长共计" + model.getLeave_len()+"小时");

            String stateHtml = "";
            //        审核(state)  1-待处理 2-同意 -1-拒绝
            switch (model.getState()) {
                case "1":
                    stateHtml = "<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>";
                    holder.mDeleteBtn.setVisibility(View.VISIBLE);
                    holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOperCallBack.deleteLeave(model.getId());
                        }
                    });
                    break;
                case "2":
                    stateHtml = "<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>同意</font>";
                    holder.mDeleteBtn.setVisibility(View.GONE);
                    break;
                case "-1":
                    stateHtml = "<font color = '#9c9c9c'>审核 - </font><font color = '#ff6a6a'>拒绝</font>";
                    holder.mDeleteBtn.setVisibility(View.GONE);
                    break;
            }
            // The font tags render a grey review label followed by a coloured status word; an
            // empty string gives blank text.
            holder.mState.setText(Html.fromHtml(stateHtml));

            // When res is null none of the picture branches run, so the picture views keep their
            // layout visibility.
            if (model.getRes() != null) {
                if (model.getRes().size() == 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);

                    // The single picture is requested at 60% of the view's size, with a default
                    // picture for loading and errors.
                    requestManager.load(Api.getUrl(model.getRes().get(0).getRes())).placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon).sizeMultiplier(0.6f).into(holder.mOneimgImg);
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The pager gets a one-item list and index 0, so it shows only this
                            // picture, flagged as remote rather than local.
                            List<String> imgList = new ArrayList<String>();
                            imgList.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getRes().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                } else if (model.getRes().size() > 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.GONE);
                    holder.mImgsRecy.setVisibility(View.VISIBLE);
                    // This local list shadows the adapter's dataList field and holds only picture
                    // paths; three res entries give three paths for the grid adapter.
                    List<String> dataList = new ArrayList<>();
                    for (int i = 0; i < model.getRes().size(); i++) {
                        dataList.add(model.getRes().get(i).getRes());
                    }
                    AlbumImgsAdapter mImgsAdapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
                    holder.mImgsRecy.setAdapter(mImgsAdapter);
                } else {
                    // A non-null but empty res list hides the whole picture area.
                    holder.mImgsLin.setVisibility(View.GONE);
                }
            }

            holder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty account id and reply name mark a comment on the request itself rather
                    // than a reply to a person.
                    mOperCallBack.onComment(model.getId(), "", "", position);
                }
            });

            // Rebuilds this row's comment thread from the record's own comments.
            addCommentView(holder.mCommentLin, model.getComments(), position);
        }
        return view;
    }

    /**
     * Holder for one record row; its constructor injects every annotated field from the row view,
     * so it must be built after inflation.
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time)
        TextView mTime;
        @InjectView(R.id.id_leave_time)
        TextView mLeaveTime;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_starttoend_time)
        TextView mStartToEndTime;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_reply_btn)
        RelativeLayout mReplyBtn;
        @InjectView(R.id.id_state)
        TextView mState;
        @InjectView(R.id.id_delete_btn)
        ImageView mDeleteBtn;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Lets the hosting screen carry out row actions: onComment receives the leave id, the account
     * id and name being replied to (empty for a top-level comment) and the row position, while
     * deleteLeave receives the record id.
     */
    public interface OperCallBack {
        public void onComment(String id, String account_id, String replyName, int position);

        public void delComment(String comment_id);

        public void deleteLeave(String id);
    }

    /**
     * Fills the container with one inflated row per comment. Existing children are removed first
     * so rebinding never duplicates entries, and a null or empty list hides the container and
     * returns.
     */
    public void addCommentView(LinearLayout liner, List<HomeTSignLeaveModel.DataEntity.Comments> list, final int position) {
        liner.removeAllViews();
        if (list == null || list.size() <= 0) {
            liner.setVisibility(View.GONE);
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                CommentView commentView = new CommentView(view);
                final HomeTSignLeaveModel.DataEntity.Comments model = list.get(i);
                SpannableStringBuilder mStringBuilder = new SpannableStringBuilder();
                mStringBuilder.append(CommonUtil.setClickableSpan(model.getReply_name(), "#4e9dfe"));
                // An account id of "0" means a top-level comment: author A with content hi renders
                // as "A:hi", otherwise with target B it renders A, the reply word, then "B:hi".
                // Both names are clickable blue spans.
                if (!model.getReply_to_account_id().equals("0")) {
                    mStringBuilder.append("回复");
                    mStringBuilder.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#4e9dfe"));
                }
                mStringBuilder.append(":" + model.getContent());
                commentView.mContentTv.setText(mStringBuilder);
                commentView.mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping someone else's comment starts a reply to that author on the same
                        // leave record; tapping one's own opens CommentNewDialog with the comment
                        // id and text, passing the row position minus one.
                        if (!user.getData().getId().equals(model.getAccount_id())) {
                            mOperCallBack.onComment(model.getT_leave_id(), model.getAccount_id(), model.getReply_name(), position);
                        } else {
                            CommentNewDialog dialog = new CommentNewDialog(mContext, model.getId(), model.getContent(), mOperCallBack, true, position - 1, 1);
                            dialog.show();
                        }

                    }
                });

                liner.addView(view);
            }
        }
    }

    /**
     * Holder for one comment row, filled by injection when constructed.
     */
    class CommentView {
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        CommentView(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Holder for the placeholder row shown when there are no records.
     */
    class BlackPageView {
        @InjectView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Expects a date and a time joined by one space, the date split by '-' and the time by ':';
     * year and seconds are dropped, so month 03, day 07 at 09:15:00 gives "03月07日09:15". Input
     * missing the space or any part makes the array indexing throw.
     */
    public String getTimeStr(String times) {
        String[] time = times.split(" ");
        String[] timeYMD = time[0].split("-");
        String[] timeHMS = time[1].split(":");
        return timeYMD[1] + "月" + timeYMD[2] + "日" + timeHMS[0] + ":" + timeHMS[1];
    }
}
