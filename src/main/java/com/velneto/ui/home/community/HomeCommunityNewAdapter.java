/*
 * Fills a list of community posts. Each row shows the author, the post text, one video, one image
 * or an image grid, the comment and praise counts, a praise-name line and a comment list. When
 * there are no posts, getCount reports a single row, and getView draws an empty-state page in it.
 * The adapter does not carry out user actions itself. Praise, comment, delete and long-press
 * actions go to the OperCallBack supplied by the host. Taps on media or on the post open player,
 * picture or detail activities. The shared state is dataList, which refreshData replaces, and
 * user, loaded once at construction, which decides which actions count as the owner's.
 */
package com.velneto.ui.home.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeCommunityNewAdapter extends BaseAdapter {

    /**
     * The logged-in user's info, loaded once in the constructor. Its id is compared with post and
     * comment account ids to pick the owner actions.
     */
    private UserInfoModel user;
    /**
     * The same object as mContext, cast to HomeCommunityNewActivity. It is used to start
     * activities, including the detail screen for a result.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * The rows. The list passed in is stored by reference, so the adapter shows the caller's list
     * as it stands.
     */
    private List<HomeCommunityListModel.DataBean> dataList = new ArrayList<>();
    /**
     * Receives every user action on posts and comments. It is also passed into each
     * CommentNewDialog.
     */
    private OperCallBack callBack;
    /**
     * One Glide manager bound to mContext, reused for every avatar, thumbnail and image load.
     */
    private RequestManager requestManager;


    public HomeCommunityNewAdapter(Context context, List<HomeCommunityListModel.DataBean> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        // Precondition: the context must be a HomeCommunityNewActivity, otherwise construction
        // throws a ClassCastException.
        mActivity = (HomeCommunityNewActivity) mContext;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<HomeCommunityListModel.DataBean> dataList) {
        // Null or empty input is replaced by a new empty list. dataList is therefore never null,
        // and the empty-state page appears after the refresh.
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Reports one row for an empty list so the empty-state page has a slot. For example, 0
        // posts give 1 row and 3 posts give 3 rows.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeCommunityListModel.DataBean getItem(int position) {
        // Position 0 returns null without touching dataList, so it is safe on an empty list. Any
        // other position indexes dataList directly.
        return position == 0 ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so ids are not stable across refreshData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The empty page is inflated fresh each time and carries no holder tag. If that view is
        // later recycled into a data row, the tag check below rejects it and a new row is
        // inflated.
        if (this.dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView mTextView = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            mTextView.setText("暂无圈子数据");
        } else {
            final ViewHolder holder;
            // A convertView is reused only when it holds a ViewHolder under tag_first. Any other
            // view, such as the empty page, is replaced by a newly inflated row.
            if (convertView == null || convertView.getTag(R.id.tag_first) == null) {
                convertView = View.inflate(mContext, R.layout.home_community_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(R.id.tag_first, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_first);
            }
            final HomeCommunityListModel.DataBean model = dataList.get(position);
            // The avatar loads the server path through Api.getUrl when the post has one, otherwise
            // the default round icon. The same icon serves as placeholder and error image.
            // dontAnimate turns off Glide's fade-in.
            requestManager
                    .load(model != null && !TextUtils.isEmpty(model.getHeaderpic())
                            ? Api.getUrl(model.getHeaderpic())
                            : R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.user_default_circular_icon)
                    .dontAnimate().into(holder.mUserpicImg);
            // An empty or missing nickname falls back to a fixed placeholder name.
            holder.mNameTv.setText(model != null && !TextUtils.isEmpty(model.getNickname()) ? model.getNickname() : "未知");
            // EmojiUtil writes the content into the view. Any exception it throws is only printed,
            // so binding carries on with the rest of the row.
            if (!TextUtils.isEmpty(model.getContent())) {
                holder.mContentTv.setVisibility(View.VISIBLE);
                try {
                    EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                holder.mContentTv.setVisibility(View.GONE);
            }
            // A long press on the text opens a CommentNewDialog for the post itself. It passes an
            // empty id and mode 1, whereas comment-item dialogs pass the comment's id.
            holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //自定义Dialog
                    CommentNewDialog dialog = new CommentNewDialog(mContext, "", model.getContent(), callBack,false,0,0,1);
                    dialog.show();
                    return true;
                }
            });
            // A categ of "class" selects the class badge. Any other value selects the school
            // badge.
            if (model.getCateg().equals("class")) {
                holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_class_community);
            } else {
                holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_school_community);
            }
            //如果背景音乐不为空，显示背景音乐，反之
            if (model.getMusic_url() != null && !model.getMusic_url().equals("")) {
                holder.mBgMusicLin.setVisibility(View.VISIBLE);
                holder.mBgMusicName.setText(model.getMusic_name());
            } else {
                holder.mBgMusicLin.setVisibility(View.GONE);
            }

            // The number of resources picks the media layout. Exactly one resource ending in
            // ".mp4" shows the video; exactly one other resource shows a single image; more than
            // one shows the grid; none hides all three. Every branch sets all three containers
            // because the holder may be recycled from a row that used a different layout.
            if (model.getRes().size() == 1) {
                if (model.getRes().get(0).getRes().endsWith(".mp4")) {
                    holder.mOneimgImg.setVisibility(View.GONE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.VISIBLE);
                    // The thumbnail path is the video path with ".mp4" replaced by ".jpg", for
                    // example "v/a.mp4" becomes "v/a.jpg", resolved through Api.getUrl.
                    // sizeMultiplier(0.6f) loads the image at 60% of the target size.
                    requestManager
                            .load(Api.getUrl(model.getRes().get(0).getRes().replace(".mp4", ".jpg")))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mVideothumbImg);
                    holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(model.getRes().get(0).getRes())) {
                                String mp4Path = model.getRes().get(0).getRes();
                                // Unlike the thumbnail, the playback path is not resolved through
                                // Api.getUrl. A path without "http" gets a fixed host prefix; for
                                // example, "v/a.mp4" becomes that prefix followed by "v/a.mp4".
                                if (!mp4Path.contains("http")) {
                                    mp4Path = "http://image.example/" + mp4Path;
                                }
                                // videoFullname joins "community", the category and the post id. A
                                // category "class" with id "42" gives "communityclass42".
                                mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class).putExtra("MP4path", mp4Path).putExtra("videoFullname", "community" + model.getCateg() + model.getId()));
                            }

                        }
                    });

                } else {
                    holder.mVideoLin.setVisibility(View.GONE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    requestManager
                            .load(Api.getUrl(model.getRes().get(0).getRes()))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(holder.mOneimgImg);
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The single image goes into a one-element list, so the pager opens on
                            // index 0. is_local is passed as false.
                            List<String> imgList = new ArrayList<>();
                            imgList.add(model.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getRes().get(0).getRes())
                                    .putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0).
                                            putExtra("is_local", false));
                        }
                    });
                }

            } else if (model.getRes().size() > 1) {
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.VISIBLE);
                // This local list shadows the dataList field and holds only the resource paths. A
                // new AlbumImgsAdapter is built on every bind.
                List<String> dataList = new ArrayList<>();
                for (int i = 0; i < model.getRes().size(); i++) {
                    dataList.add(model.getRes().get(i).getRes());
                }
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsRecy);
                holder.mImgsRecy.setAdapter(adapter);
            } else {
                holder.mOneimgImg.setVisibility(View.GONE);
                holder.mImgsRecy.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.GONE);
            }
            // Concatenating with "" passes text to setText, so a numeric count is never taken as a
            // string resource id.
            holder.mCommentTv.setText("" + model.getCommentnum());
            holder.mUpTv.setText("" + model.getPraisenum());
            // add_time_i must be a numeric string. A null or non-numeric value makes
            // Integer.parseInt throw NumberFormatException and stops the bind.
            holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(model.getAdd_time_i())));
            holder.mClassName.setText(model.getClass_name());
            // isHide is true only for post_type "parent". It reaches the host through
            // delCommunity.
            final boolean isHide;
            if (!TextUtils.isEmpty(model.getPost_type()) && model.getPost_type().equals("parent")) {
                isHide = true;
            } else {
                isHide = false;
            }


            // A null post_type is treated as empty. Any unlisted value leaves the logo from the
            // previously bound post.
            switch (model.getPost_type() == null ? "" : model.getPost_type()) {
                case "parent":
                    holder.mCommunityLogo.setBackgroundResource(R.drawable.lebaos_parent_logo);

                    break;
                case "teacher":
                    holder.mCommunityLogo.setBackgroundResource(R.drawable.teacher_logo);

                    break;
                case "director":
                    holder.mCommunityLogo.setBackgroundResource(R.drawable.yuanzhang_logo);

                    break;
            }
            // A state of 1 hides the mHide label. Any other state shows it.
            if (model.getState() == 1) {
                holder.mHide.setVisibility(View.GONE);
            } else {
                holder.mHide.setVisibility(View.VISIBLE);
            }
            final boolean hideFlag=isHide;
            holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The third argument is true only when the current user wrote the post and its
                    // post_type is "teacher". Both calls otherwise pass the same id, model, hide
                    // flag, state and share url.
                    if (user.getData().getId().equals(model.getAccount_id()) && !TextUtils.isEmpty(model.getPost_type()) && model.getPost_type().equals("teacher")) {
                        callBack.delCommunity(model.getId(), model, true, hideFlag,model.getState(),model.getShare_url());
                    } else {
                        callBack.delCommunity(model.getId(), model, false,hideFlag,model.getState(),model.getShare_url());
                    }
                }
            });

            // An is_peaise of 0 shows the unpraised icon. Any other value shows the praised icon.
            if (model.getIs_peaise() == 0) {
                holder.mUpView.setBackgroundResource(R.drawable.lebaos_praise_btn);
            } else {
                holder.mUpView.setBackgroundResource(R.drawable.lebaos_praised);
            }
            holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A comment on the post itself has empty reply target fields and replyer_type
                    // "-1". The callback receives position - 1.
                    callBack.onComment(model.getId(), "", "", "-1", position - 1, "");
                }
            });
            holder.mUpLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the post is not yet praised, the icon scales to 2× around its centre for
                    // 500 ms. onOper with state 1 is sent only when the animation ends, and
                    // setFillAfter(false) returns the icon to normal size. If the post is already
                    // praised, onOper with state 2 is sent at once with no animation.
                    if (model.getIs_peaise() == 0) {
                        ScaleAnimation animation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(500);// 设置动画持续时间
                        animation.setFillAfter(false);
                        holder.mUpView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                callBack.onOper(model.getId(), position, 1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    } else {
                        callBack.onOper(model.getId(), position, 2);
                    }
                }
            });
            holder.mContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the text and tapping the row both open the detail screen for a
                    // result with request code 1001. They pass the row position and the model as
                    // extras, so the model must be Serializable or Parcelable.
                    mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class).putExtra("position", position).putExtra("model", model), 1001);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class).putExtra("position", position).putExtra("model", model), 1001);
                }
            });
            // Fills the praise line, the comment list and the visibility of their container.
            addComment(holder, model, position);
        }
        return convertView;
    }


    /**
     * The injector fills the annotated fields. Each holder also owns one CommentAdapter attached
     * to its commentList, reused on every bind.
     */
    class ViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @InjectView(R.id.community_logo)
        ImageView mCommunityLogo;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_community_sign)
        ImageView mCommunitySign;
        @InjectView(R.id.id_more_btn)
        LinearLayout mMoreBtn;
        @InjectView(R.id.id_hide)
        TextView mHide;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_class_name)
        TextView mClassName;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @InjectView(R.id.id_bg_music_lin)
        LinearLayout mBgMusicLin;
        @InjectView(R.id.id_bg_music_name)
        TextView mBgMusicName;
        @InjectView(R.id.id_comment_tv)
        TextView mCommentTv;
        @InjectView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_up_tv)
        TextView mUpTv;
        @InjectView(R.id.id_up_lin)
        LinearLayout mUpLin;
        @InjectView(R.id.id_up_view)
        View mUpView;
        /**
         * Not injected. It is created in the constructor and refilled by addComment.
         */
        public CommentAdapter commentAdapter;

        @InjectView(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @InjectView(R.id.lin_dig)
        View lin_dig;
        @InjectView(R.id.commentList)
        CommentListView commentList;
        @InjectView(R.id.favortListTv)
        TextView favortListTv;

        ViewHolder(View view) {
            // Injection must run first, because the next two lines use commentList, which is null
            // until injected.
            ButterKnife.inject(this, view);
            commentAdapter = new CommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }
    }

    /**
     * Implemented by the host. This class never calls the nickName overload of onOper or
     * delComment. The callback is also handed to CommentNewDialog.
     */
    public interface OperCallBack {
        void onOper(String id, int position, int state);

        void onOper(String id, String nickName, int position, int state);

        void onComment(String id, String name, String nickName, String replyer_type, int position, String emchatId);

        void delCommunity(String id, HomeCommunityListModel.DataBean model, Boolean flag, Boolean isHide, int state, String shareUrl);

        void delComment(String id, int pos, int position);
    }


    /**
     * Builds the praise-name line, binds the comment list and its click handlers, then sets the
     * container and divider visibility from which of the two parts exist.
     */
    private void addComment(ViewHolder holder, final HomeCommunityListModel.DataBean model, final int position) {
        if (model.getPraise() != null && model.getPraise().size() > 0) {
            // This movement method is what lets the clickable name spans respond to taps in
            // favortListTv.
            CircleMovementMethod circleMovementMethod =
                    new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            SpannableStringBuilder praiseSpanableStr = new SpannableStringBuilder();
            // The line starts with the praised icon from setImageSpan, followed by the clickable
            // names.
            praiseSpanableStr.append(setImageSpan());
            for (int i = 0; i < model.getPraise().size(); i++) {
                // At most 20 names are listed. The name at index 19 is followed by a suffix with
                // the praise count and the loop stops. So 25 praisers show 20 names plus the suffix,
                // exactly 20 also get the suffix, and 19 or fewer get comma-separated names with
                // no suffix.
                if (i >= 19) {
                    praiseSpanableStr.append(CommonUtil.setClickableSpan(model.getPraise().get(i).getNickname(), "#4e9dfe"));
                    praiseSpanableStr.append("等" + model.getPraisenum() + "人觉得很赞");
                    break;
                }
                // Every name except the last one gets a trailing comma. From index 19 the branch
                // above takes over.
                if (i < model.getPraise().size() - 1) {
                    praiseSpanableStr.append(CommonUtil.setClickableSpan(model.getPraise().get(i).getNickname() + ",", "#4e9dfe"));
                } else {
                    praiseSpanableStr.append(CommonUtil.setClickableSpan(model.getPraise().get(i).getNickname(), "#4e9dfe"));
                }

            }

            holder.favortListTv.setMovementMethod(circleMovementMethod);
            holder.favortListTv.setText(praiseSpanableStr);
            holder.favortListTv.setVisibility(View.VISIBLE);
        } else {
            holder.favortListTv.setVisibility(View.GONE);
        }
        if (model.getComment() != null && model.getComment().size() > 0) {//显示评论
            // Tapping a comment opens CommentNewDialog in mode 0 when its account id matches the
            // current user. Otherwise it starts a reply through onComment.
            holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    HomeCommunityListModel.DataBean.CommentBean commentItem = model.getComment().get(pos);
                    boolean flag = false;
                    if (commentItem.getNickname() != null && !TextUtils.isEmpty(commentItem.getAccount_id())) {
                        if (commentItem.getAccount_id().equals(user.getData().getId())) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                    if (flag) {
                        //自定义Dialog
                        CommentNewDialog dialog = new CommentNewDialog(mContext, commentItem.getId(), commentItem.getContent(), callBack, flag, position - 1, pos,0);
                        dialog.show();
                    } else {
                        // Missing fields fall back to an empty account id, the placeholder name
                        // and an empty easemob username.
                        callBack.onComment(model.getId(), (commentItem != null && !TextUtils.isEmpty(commentItem.getAccount_id())) ? commentItem.getAccount_id() : "", (commentItem != null && !TextUtils.isEmpty(commentItem.getNickname())) ? commentItem.getNickname() : "未知", commentItem.getReplyer_type(), position - 1, (commentItem != null && !TextUtils.isEmpty(commentItem.getEasemob_username())) ? commentItem.getEasemob_username() : "");
                    }
                }
            });
            holder.commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int pos) {
                    // A long press always opens the dialog in mode 1. The flag only tells it
                    // whether the comment is the current user's.
                    HomeCommunityListModel.DataBean.CommentBean commentItem = model.getComment().get(pos);
                    boolean flag = false;
                    if (commentItem != null && !TextUtils.isEmpty(commentItem.getAccount_id())) {
                        if (commentItem.getAccount_id().equals(user.getData().getId())) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                    //自定义Dialog
                    CommentNewDialog dialog = new CommentNewDialog(mContext, commentItem.getId(), commentItem.getContent(), callBack, flag, position - 1, pos,1);
                    dialog.show();
                }
            });

            // The same adapter is reused across posts, so it gets this post's comments and is told
            // to redraw.
            holder.commentAdapter.setDatas(model.getComment());
            holder.commentAdapter.notifyDataSetChanged();
            holder.commentList.setVisibility(View.VISIBLE);
        } else {
            holder.commentList.setVisibility(View.GONE);
        }

        // When both praise and comments exist, the container and divider show. When only one
        // exists, only the container shows. When neither exists, both are hidden.
        if ((model.getPraise() != null && model.getPraise().size() > 0) && (model.getComment() != null && model.getComment().size() > 0)) {
            holder.lin_dig.setVisibility(View.VISIBLE);
            holder.digCommentBody.setVisibility(View.VISIBLE);

        } else if ((model.getPraise() != null && model.getPraise().size() != 0) || (model.getComment() != null && model.getComment().size() != 0)) {
            holder.lin_dig.setVisibility(View.GONE);
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
            holder.lin_dig.setVisibility(View.GONE);
        }
    }

    /**
     * Returns two spaces with the praised icon drawn over the first one. The second space leaves a
     * gap before the names. A new Drawable is fetched and sized to 14 dp square on every call, and
     * its bottom is aligned to the text baseline.
     */
    private SpannableString setImageSpan() {
        String text = "  ";
        SpannableString imgSpanText = new SpannableString(text);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.lebaos_praised);
        drawable.setBounds(0, 0, (int) Utils.dip2px(mContext, 14), (int) Utils.dip2px(mContext, 14));//这里设置图片的大小
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the names appended later from being absorbed into the
        // image span.
        imgSpanText.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imgSpanText;
    }
}
