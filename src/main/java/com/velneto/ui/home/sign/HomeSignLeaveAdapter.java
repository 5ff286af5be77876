package com.velneto.ui.home.sign;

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
import com.velneto.model.home.sign.HomeSignLeaveListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the leave list: one row per leave record, or a single placeholder row when the list is
 * empty.
 */
public class HomeSignLeaveAdapter extends BaseAdapter{
    @Override
    public int getCount() {
        // Reports one row for an empty list so getView can show the "no records" page instead of a
        // blank list.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeSignLeaveListModel.DataEntity getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public interface OperCallBack {
        void onOper(String leaveId, Boolean agree);

        void onComment(String leaveId, String account_id, String replyName, int position);

        void delComment(String replyId);
    }

    private OperCallBack operCallBack;
    private Context mContext;

    private Activity mActivity;
    private RequestManager requestManager;

    private List<HomeSignLeaveListModel.DataEntity> dataList = new ArrayList<>();

    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    private UserInfoModel user;

    /**
     * The context must be an Activity, because it is cast below and later used to start the
     * picture viewer.
     */
    public HomeSignLeaveAdapter(Context context, List<HomeSignLeaveListModel.DataEntity> datas,
                                OperCallBack operCallBack) {
        this.dataList = datas;
        this.mContext = context;
        this.operCallBack = operCallBack;
        this.user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();


        this.mActivity = (Activity) context;
        this.requestManager = Glide.with(context);
        requestManager.onLowMemory();
    }

    /**
     * A null or empty list is replaced by a new empty list, so the placeholder row shows. A
     * non-empty list is kept as the same reference, not copied.
     */
    public void refreshData(List<HomeSignLeaveListModel.DataEntity> datas) {
        if (datas != null && datas.size() > 0) {
            this.dataList = datas;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view is never reused. Every call inflates a fresh layout, so no visibility
        // or listener set for an earlier row carries over.
        View convertView = null;
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            BlackPageView blackPageView = new BlackPageView(convertView);
            blackPageView.mNodataTv.setText("暂无请假记录");
        } else {
            convertView = View.inflate(mContext, R.layout.home_sign_leave_item_layout, null);
            final ViewHolder mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);

            // The record's kid info must be present. Its picture and name fill the row header.
            final HomeSignLeaveListModel.DataEntity model = dataList.get(position);
            String photo = Api.getUrl(model.getKid_info()
                    .getHeaderpic());
            Glide.with(mContext).load(photo).diskCacheStrategy(DiskCacheStrategy
                    .ALL).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).transform(new
                    GlideCircleTransform(mContext)).into(mHolder.mUserIcon);
            mHolder.mUserName.setText(model.getKid_info().getName());
            mHolder.mTime.setText(model.getAdd_time());

            mHolder.mRemarkTv.setText(model.getContent());

            // Both times must be in the form getTimeStr expects, with a space between date and
            // time.
            mHolder.mStartToEndTime.setText("开始时间：" + getTimeStr(model.getStart_time()) + " 结束时间：" +
                    getTimeStr(model.getEnd_time()));
            mHolder.mLeaveTime.setText("请假时长共计" + model.getLeave_len() + "小时");

            //1待处理；2同意；-1拒绝
            String state_str = "";
            // State "1" is pending and is the only state with the agree and refuse buttons wired.
            // Any value other than "1", "2" or "-1" leaves the state text empty and the buttons at
            // their layout defaults.
            switch (model.getState()) {
                case "1":
                    state_str = "<font color = '#9c9c9c'>审核 - </font><font color = '#202020'>待处理</font>";
                    mHolder.mAgree.setVisibility(View.VISIBLE);
                    mHolder.mRefuse.setVisibility(View.VISIBLE);
                    mHolder.mAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The leave id is passed back with true for agree and false for
                            // refuse. The caller performs the operation.
                            operCallBack.onOper(model.getId(), true);
                        }
                    });
                    mHolder.mRefuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            operCallBack.onOper(model.getId(), false);
                        }
                    });
                    break;
                case "2":
                    state_str = "<font color = '#9c9c9c'>审核 - </font><font color = '#9ee474'>同意</font>";
                    mHolder.mAgree.setVisibility(View.GONE);
                    mHolder.mRefuse.setVisibility(View.GONE);
                    break;
                case "-1":
                    state_str = "<font color = '#9c9c9c'>审核 - </font><font color = '#ff6a6a'>拒绝</font>";
                    mHolder.mAgree.setVisibility(View.GONE);
                    mHolder.mRefuse.setVisibility(View.GONE);
                    break;
            }
            // The state strings carry font colour tags, so they are parsed as HTML rather than set
            // as plain text.
            mHolder.mState.setText(Html.fromHtml(state_str));

            mHolder.mReplyLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty account id and name mark a comment on the leave itself, not a reply to
                    // someone.
                    operCallBack.onComment(model.getId(), "", "", position);
                }
            });

            // If the resource list is null, the image area keeps its layout default.
            if (model.getRes() != null) {
                if (model.getRes().size() == 1) {
                    mHolder.mImgsLin.setVisibility(View.VISIBLE);
                    mHolder.mOneimgImg.setVisibility(View.VISIBLE);
                    mHolder.mImgsRecy.setVisibility(View.GONE);

                    // Loads the single picture at 0.6 of the view's size to save memory.
                    requestManager.load(Api.getUrl(model.getRes().get(0)
                            .getRes())).placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon).sizeMultiplier(0.6f).into(mHolder.mOneimgImg);
                    mHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> imgList = new ArrayList();
                            imgList.add(model.getRes().get(0).getRes());
                            // Opens the pager at index 0 on a one-item remote list.
                            mActivity.startActivity(new Intent(mActivity,
                                    ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getRes().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0)
                                    .putExtra("is_local", false));
                        }
                    });
                } else if (model.getRes().size() > 1) {
                    mHolder.mImgsLin.setVisibility(View.VISIBLE);
                    mHolder.mOneimgImg.setVisibility(View.GONE);
                    mHolder.mImgsRecy.setVisibility(View.VISIBLE);
                    // This local list shadows the adapter's dataList field and holds only the
                    // image paths.
                    List<String> dataList = new ArrayList<>();
                    for (int i = 0; i < model.getRes().size(); i++) {
                        dataList.add(model.getRes().get(i).getRes());
                    }
                    AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, mHolder
                            .mImgsRecy);
                    mHolder.mImgsRecy.setAdapter(adapter);
                } else {
                    // An empty resource list hides the whole image area.
                    mHolder.mImgsLin.setVisibility(View.GONE);
                }
            }
            // Comments are rebuilt on every call.
            addCommentView(mHolder.mCommentLin, model.getComments(), position);
        }
        return convertView;
    }


    /**
     * Fills lin with one text row per comment, as "name:content", or "name回复target:content" when
     * the comment replies to someone.
     */
    public void addCommentView(LinearLayout lin, List<HomeSignLeaveListModel.DataEntity
            .Comments> datas, int position) {
        // Clears old rows first, so repeated calls do not stack duplicate comments.
        lin.removeAllViews();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                CommentView commentView = new CommentView(view);
                final HomeSignLeaveListModel
                        .DataEntity.Comments model = datas.get(i);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(CommonUtil.setClickableSpan(model.getReply_name(), "#4e9dfe"));
                // An id of "0" means the comment replies to no one.
                if (!model.getReply_to_account_id().equals("0")) {
                    builder.append("回复");
                    builder.append(CommonUtil.setClickableSpan(model.getReply_to_name(),
                            "#4e9dfe"));
                }
                String contentBodyStr = model.getContent();
                // If emoji parsing fails, the ":content" part is left off and only the names show.
                try {
                    builder.append(":" + EmojiUtil.handlerEmojiText(contentBodyStr,
                            mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                commentView.mContentTv.setText(builder);

                commentView.mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping someone else's comment starts a reply to its author. Tapping
                        // one's own comment does nothing.
                        if (!user.getData().getId().equals(model.getAccount_id())) {
                            operCallBack.onComment(model.getLeave_id(), model.getAccount_id(), model
                                    .getReply_name(), position);
                        }
                    }
                });

                commentView.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Only the author's own comments open the comment dialog on a long press.
                        if (user.getData().getId().equals(model.getAccount_id())) {
                            CommentNewDialog dialog = new CommentNewDialog(mContext, model
                                    .getId(), model.getContent(), operCallBack, true, position - 1, 1);
                            dialog.show();
                        }
                        return false;
                    }
                });
                lin.addView(view);
            }
        } else {
            // With no comments, the container is hidden.
            lin.setVisibility(View.GONE);
        }
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" to "MM月dd日HH:mm". Input without a space, or with fewer date
     * or time parts, throws ArrayIndexOutOfBoundsException.
     */
    public String getTimeStr(String times) {
        String[] time = times.split(" ");
        String[] timeYMD = time[0].split("-");
        String[] timeHMS = time[1].split(":");
        return timeYMD[1] + "月" + timeYMD[2] + "日" + timeHMS[0] + ":" + timeHMS[1];
    }


    /**
     * Views of one leave row, bound by ButterKnife from the row layout.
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

        @InjectView(R.id.id_reply_btn)
        RelativeLayout mReplyLin;

        @InjectView(R.id.comment_lin)
        LinearLayout mCommentLin;

        @InjectView(R.id.id_agree)
        LinearLayout mAgree;
        @InjectView(R.id.id_refuse)
        LinearLayout mRefuse;

        @InjectView(R.id.id_state)
        TextView mState;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The single text view of one comment row.
     */
    class CommentView {
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        CommentView(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The message view of the empty-list placeholder page.
     */
    class BlackPageView {
        @InjectView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
