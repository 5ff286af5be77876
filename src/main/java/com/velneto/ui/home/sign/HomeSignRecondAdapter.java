/*
 * Feeds a list widget with one child's attendance record. The first row is a summary header built
 * from kidInfo; each later row is one day from dataList, whose entries addSubView turns into
 * stacked views by category. Leave entries also get a comment list from addCommentView, and taps
 * on replies, comments, the header button and the rules link go out through OperCallBack or start
 * activities. Data arrives through refreshData and setKidInfo, and day rows read the avatar and
 * name from kidInfo, so setKidInfo has to come before any day row is drawn. getView inflates and
 * binds a fresh layout on every call rather than reusing convertView.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.DashView;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeSignRecondAdapter extends BaseAdapter {
    /**
     * Must be an Activity, because the constructor casts it; the same object inflates rows and
     * starts screens.
     */
    private Context mContext;
    /**
     * Receives reply, comment and add-sign clicks. The adapter calls it without a null check, so
     * it must be set.
     */
    private OperCallBack callBack;
    /**
     * Days shown after the header; getView reads entry position - 1. refreshData never leaves it
     * null, but the constructor stores whatever it is given.
     */
    private List<HomeSignListNewModel.DataBean> dataList = new ArrayList<>();
    /**
     * Kid id from the last refreshData; its only use is as the argument of clickToAddSign.
     */
    private String kid_id;
    /**
     * Summary for the header, plus the avatar and name repeated on each day row; set through
     * setKidInfo.
     */
    private HomeSignListNewModel.KidBean kidInfo;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Logged-in user, loaded once at construction. Comment taps compare its id so that the user's
     * own comments open no reply.
     */
    private UserInfoModel user;
    /**
     * Glide manager tied to mContext, used for the single leave picture; other image loads call
     * Glide.with each time.
     */
    private RequestManager requestManager;
    /**
     * Same object as mContext, typed as Activity for starting the picture viewer and for
     * EmojiUtil.
     */
    private Activity mActivity;

    /**
     * Outgoing actions of the list. onComment is called from the reply button with an entry id and
     * empty reply fields, or from a comment tap with the leave id and the author. clickToAddSign
     * is called from the header button with kid_id.
     */
    public interface OperCallBack {
        void onOper(String id, int leavelen, int position);

        void onComment(String id, String replay_id, String replay_name);

        void clickToAddSign(String kidId);

        String getYM();
    }

    /**
     * Swaps in a new day list and redraws. A null or empty list becomes a new empty list, so
     * getCount returns 1 and only the header shows; a list of 3 days gives 4 rows. The caller's
     * list object itself is kept.
     */
    public void refreshData(List<HomeSignListNewModel.DataBean> list, String kid_id) {
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.kid_id = kid_id;
        notifyDataSetChanged();
    }

    public HomeSignListNewModel.KidBean getKidInfo() {
        return kidInfo;
    }

    /**
     * Stores the header data without calling notifyDataSetChanged, so the new values appear only
     * after the next refresh or redraw.
     */
    public void setKidInfo(HomeSignListNewModel.KidBean kidInfo) {
        this.kidInfo = kidInfo;
    }

    /**
     * dataList must not be null here, since getCount calls size() before any refreshData. A
     * Context that is not an Activity makes the cast at the end throw ClassCastException.
     */
    public HomeSignRecondAdapter(Context mContext, List<HomeSignListNewModel.DataBean> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.callBack = callBack;
        // Reads the stored user info once, so a later change of user is not seen by this adapter.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        mActivity = (Activity) mContext;

    }


    @Override
    public int getCount() {
        // position 0 is the kid header
        return dataList.size() + 1;
    }

    @Override
    public HomeSignListNewModel.DataBean getItem(int position) {
        return null;
    }

    /**
     * Ids equal positions, so they shift whenever the day list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds row views by position. Position 0 gives the header; any other n binds day n - 1, so
     * position 3 shows dataList.get(2). convertView is ignored and holders are not stored as tags,
     * so each call inflates and binds from scratch.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = View.inflate(mContext, R.layout.home_record_item_heard_layout, null);
            HeardViewHolder holder = new HeardViewHolder(view);
            // Without kidInfo the header keeps its inflated defaults and gets no click listeners.
            if (kidInfo != null) {
                holder.mNameTv.setText(kidInfo.getName());
                // Adding "" turns each count into a String. If a getter returns an int, passing it
                // bare to setText would be read as a string resource id.
                holder.mRankTv.setText(kidInfo.getClass_rank()+"");
                // Loads the avatar through Api.getUrl, showing the default circular icon while
                // loading and on error.
                Glide.with(mContext).load(Api.getUrl(kidInfo.getHeaderpic())).
                        transform(new GlideRoundTransform(mContext, 4)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).
                        transform(new GlideCircleTransform(mContext)).into(holder.mUserpicImg);
                holder.mBindingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes kid_id as it is at click time, which is the value from the latest
                        // refreshData.
                        callBack.clickToAddSign(kid_id);
                    }
                });
                holder.mSignTimes.setText(kidInfo.getSign_in_num()+"");
                holder.mSignOutTimes.setText(kidInfo.getSign_out_num()+"");
                holder.mLateTimes.setText(kidInfo.getLate_num()+"");
                holder.mLeaveEarlyTimes.setText(kidInfo.getEarly_num()+"");
                holder.mLeaveTimes.setText(kidInfo.getQj_num()+"");
                holder.mSteadTimes.setText(kidInfo.getDj_num()+"");
                holder.mNosignTimes.setText(kidInfo.getAbs_num()+"");
                holder.mRuleLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the rules screen with from=class as its only extra.
                        mContext.startActivity(new Intent(mContext, HomeSignRuleActivity.class).putExtra("from", "class"));
                    }
                });
            }

        } else {
            view = View.inflate(mContext, R.layout.home_sign_item_layout, null);
            ViewHolder holder = new ViewHolder(view);
            // Shifted by one because row 0 is the header.
            final HomeSignListNewModel.DataBean model = dataList.get(position - 1);

            Glide.with(mContext).load(Api.getUrl(kidInfo.getHeaderpic())).
                    transform(new GlideRoundTransform(mContext, 4)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).
                    transform(new GlideCircleTransform(mContext)).into(holder.mUserIcon);
            holder.mUserName.setText(kidInfo.getName());
            // The date text must have at least three '-' separated parts, or reading timeDate[2]
            // throws. A value shaped Y-M-D is shown as Y年M月D日.
            String[] timeDate = model.getDate().split("-");
            holder.mTimeTv.setText(timeDate[0]+"年"+timeDate[1]+"月"+timeDate[2]+"日");
            // Rebuilds the day's entry list inside the freshly inflated container.
            addSubView(holder.mSubLin, model.getSign_data());
        }
        return view;
    }

    /**
     * Clears lin, then appends one view per entry, chosen by getCateg(): sign_in, sign_out,
     * remark, instead or leave. Any other category adds nothing. data and every category must be
     * non-null, because the loop and the string switch dereference them.
     */
    private void addSubView(LinearLayout lin, List<HomeSignListNewModel.DataBean.SignDataBean> data) {
        lin.removeAllViews();
        for (final HomeSignListNewModel.DataBean.SignDataBean model : data) {
            SignViewHolder holder;
            View view;
            switch (model.getCateg()) {
                // Sign-in and sign-out share one layout and holder; they differ only in label text
                // and logo.
                case "sign_in":
                    view = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    holder = new SignViewHolder(view);
                    holder.mCatagTv.setText("签到");
                    holder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_in_logo);
                    // Takes the text after the first space and splits it on ':'. For example, "...
                    // 14:05:00" gives hour 14 and the label "下午 14:05". Hours before 12 get 上午,
                    // so 12:30 shows as "下午 12:30".
                    String[] time = model.getSign_time().split(" ")[1].split(":");
                    // With a card number, the time and card go into mInfo2 and mInfo1 is hidden.
                    // Without one, the time goes into mInfo1 and mInfo2 is hidden, so exactly one
                    // line shows.
                    if (model.getSign_card_no() != null) {
                        holder.mInfo2.setText(((Integer.parseInt(time[0]) < 12) ? "上午 " : "下午 ") + time[0] + ":" + time[1] + " 卡号：" + model.getSign_card_no());
                        holder.mInfo1.setVisibility(View.GONE);
                    } else {
                        holder.mInfo1.setText(((Integer.parseInt(time[0]) < 12) ? "上午 " : "下午 ") + time[0] + ":" + time[1]);
                        holder.mInfo2.setVisibility(View.GONE);
                    }
                    // The dash view is shown and hidden together with the photo; an empty or null
                    // sign_pic hides both.
                    if (model.getSign_pic() != null && !model.getSign_pic().equals("")) {
                        holder.mPicImg.setVisibility(View.VISIBLE);
                        holder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(model.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder.mPicImg);
                    } else {
                        holder.mDashView.setVisibility(View.GONE);
                        holder.mPicImg.setVisibility(View.GONE);
                    }
                    // States 1, -2, -3 and -5 pick the sign_normal, sign_late, sign_early and
                    // sign_retroactive drawables. Any other value keeps the layout's own
                    // background.
                    switch (model.getSign_state()) {
                        case 1:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                        default:

                            break;
                    }
                    lin.addView(view);
                    break;
                case "sign_out":
                    view = View.inflate(mContext, R.layout.home_sign_subitem_in_layout, null);
                    holder = new SignViewHolder(view);
                    holder.mCatagTv.setText("签退");
                    holder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_out_logo);
                    // time was declared in the sign_in case. The switch body is one scope, so this
                    // case can reuse it as long as it assigns before reading. Wrapping each case
                    // in braces would need a new declaration here.
                    time = model.getSign_time().split(" ")[1].split(":");
                    if (model.getSign_card_no() != null) {
                        holder.mInfo2.setText(((Integer.parseInt(time[0]) < 12) ? "上午 " : "下午 ") + time[0] + ":" + time[1] + " 卡号：" + model.getSign_card_no());
                        holder.mInfo1.setVisibility(View.GONE);
                    } else {
                        holder.mInfo1.setText(((Integer.parseInt(time[0]) < 12) ? "上午 " : "下午 ") + time[0] + ":" + time[1]);
                        holder.mInfo2.setVisibility(View.GONE);
                    }


                    if (model.getSign_pic() != null && !model.getSign_pic().equals("")) {
                        holder.mPicImg.setVisibility(View.VISIBLE);
                        holder.mDashView.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(Api.getUrl(model.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder.mPicImg);
                    } else {
                        holder.mDashView.setVisibility(View.GONE);
                        holder.mPicImg.setVisibility(View.GONE);
                    }
                    Glide.with(mContext).load(Api.getUrl(model.getSign_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(holder.mPicImg);
                    switch (model.getSign_state()) {
                        case 1:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5:
                            holder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                        default:

                            break;
                    }
                    lin.addView(view);
                    break;
                // Remark time comes from add_time instead of sign_time, with the same 上午/下午 rule.
                case "remark":
                    view = View.inflate(mContext, R.layout.home_sign_subitem_remark_layout, null);
                    RemmarkViewHolder remarkViewHolder = new RemmarkViewHolder(view);
                    time = model.getAdd_time().split(" ")[1].split(":");
                    remarkViewHolder.mTimeTv.setText(((Integer.parseInt(time[0]) < 12) ? "上午 " : "下午 ") + time[0] + ":" + time[1]);
                    // Emoji conversion failures are only printed, so a failure does not stop the
                    // remaining entries of the day from being added.
                    try {
                        EmojiUtil.handlerEmojiText(remarkViewHolder.mContentTv, model.getTeacher_remark(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lin.addView(view);
                    break;
                case "instead":
                    view = View.inflate(mContext, R.layout.home_sign_subitem_instead_layout, null);
                    InsteadViewHolder insteadViewHolder = new InsteadViewHolder(view);
                    // The instead time is shown as the raw add_time string, unlike the other
                    // categories.
                    insteadViewHolder.mTimeTv.setText(model.getAdd_time());
                    try {
                        EmojiUtil.handlerEmojiText(insteadViewHolder.mRemarkTv, model.getContent(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // mStoptimeTv shows the phone number from getInstead_tel.
                    insteadViewHolder.mStoptimeTv.setText(model.getInstead_tel());
                    insteadViewHolder.mNameTv.setText(model.getParent_name());
                    // need_confirm "0" hides both the state badge and the confirm block; any other
                    // value goes on to the state check.
                    if (model.getNeed_confirm().equals("0")) {
                        insteadViewHolder.mStateTv.setVisibility(View.GONE);
                        insteadViewHolder.mComfireLin.setVisibility(View.GONE);
                    } else {
                        // State "2" shows the confirm badge and block. The block's details are
                        // filled in only when confirm_time is non-empty.
                        if ("2".equals(model.getState())) {
                            insteadViewHolder.mStateTv.setBackgroundResource(R.drawable.confirm);
                            insteadViewHolder.mComfireLin.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(model.getConfirm_time())) {
                                if (!TextUtils.isEmpty(model.getConfirm_content())) {
                                    insteadViewHolder.mComfireTv.setVisibility(View.VISIBLE);
                                    // The note passes through htmlEncode before it is wrapped in
                                    // font tags. Characters such as < in the user's text therefore
                                    // appear literally instead of being parsed by Html.fromHtml.
                                    String s = "<font color = '#4e9dfe'>代接备注：</font>" + "<font color = '#9c9c9c'>" + TextUtils.htmlEncode(model.getConfirm_content()) + "</font>";
                                    insteadViewHolder.mComfireTv.setText(Html.fromHtml(s));
                                }
                                Glide.with(mContext).load(Api.getUrl(model.getConfirm_pic())).placeholder(R.drawable.home_sign_default_image).error(R.drawable.home_sign_default_image).into(insteadViewHolder.mPicImg);
                                // Opens the picture viewer on a one-item list holding confirm_pic,
                                // at index 0 and marked as not local.
                                insteadViewHolder.mPicImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<String> res = new ArrayList<String>();
                                        res.add(model.getConfirm_pic());
                                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", model.getConfirm_pic()).putExtra("imgList", (Serializable) res).putExtra("img_index", 0).putExtra("is_local", false));
                                    }
                                });
                            }
                        } else {
                            insteadViewHolder.mComfireLin.setVisibility(View.GONE);
                            insteadViewHolder.mStateTv.setBackgroundResource(R.drawable.no_confirm);
                        }
                    }

                    insteadViewHolder.mDashView.setVisibility(View.VISIBLE);
                    lin.addView(view);
                    break;
                // Leave times show only hh:mm from add_time, without the 上午/下午 prefix.
                case "leave":
                    view = View.inflate(mContext, R.layout.home_sign_subitem_leave_layout, null);
                    LeaveViewHolder leaveViewHolder = new LeaveViewHolder(view);
                    leaveViewHolder.mDashView.setVisibility(View.VISIBLE);
                    time = model.getAdd_time().split(" ")[1].split(":");
                    leaveViewHolder.mTimeTv.setText(time[0] + ":" + time[1]);
                    try {
                        EmojiUtil.handlerEmojiText(leaveViewHolder.mRemarkTv, model.getContent(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Shows start and end, each formatted by getTimeStr, joined by '-'; both
                    // values must have the shape getTimeStr expects.
                    leaveViewHolder.mStartToEndTime.setText("时长：" + getTimeStr(model.getStart_time()) + "-" + getTimeStr(model.getEnd_time()));
                    // Shows leave_len as given between 共 and 时, with no unit conversion.
                    leaveViewHolder.mLeaveTime.setText("共" + model.getLeave_len() + "时");
                    // State "1" shows only mStateTv. "2" and "-1" hide it and show mStateLin with
                    // 同意 in green or 拒绝 in red. Other values leave both as inflated, and a null
                    // state throws in the string switch.
                    switch (model.getState()) {
                        case "1":
                            leaveViewHolder.mStateTv.setVisibility(View.VISIBLE);
                            leaveViewHolder.mStateLin.setVisibility(View.GONE);
                            break;
                        case "2":
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("同意");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#82db4d"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_agree);
                            break;
                        case "-1":
                            leaveViewHolder.mStateTv.setVisibility(View.GONE);
                            leaveViewHolder.mStateLin.setVisibility(View.VISIBLE);
                            leaveViewHolder.mState.setText("拒绝");
                            leaveViewHolder.mState.setTextColor(Color.parseColor("#fc4e4f"));
                            leaveViewHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_refuse);
                            break;
                    }

                    // One picture goes to a single ImageView, loaded at 0.6 of its target size.
                    // Two or more go to a RecyclerView through AlbumImgsAdapter, and none hides
                    // the image block. getRes() must not be null.
                    if (model.getRes().size() == 1) {
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.VISIBLE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.GONE);
                        requestManager.load(Api.getUrl(model.getRes().get(0).getRes())).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).sizeMultiplier(0.6f).into(leaveViewHolder.mOneimgImg);
                        leaveViewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> res = new ArrayList<String>();
                                res.add(model.getRes().get(0).getRes());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", model.getRes().get(0).getRes()).putExtra("imgList", (Serializable) res).putExtra("img_index", 0).putExtra("is_local", false));
                            }
                        });
                    } else if (model.getRes().size() > 1) {
                        leaveViewHolder.mImgsLin.setVisibility(View.VISIBLE);
                        leaveViewHolder.mOneimgImg.setVisibility(View.GONE);
                        leaveViewHolder.mImgsRecy.setVisibility(View.VISIBLE);
                        // This local dataList shadows the adapter's field of the same name; inside
                        // this branch the name refers only to the picture paths.
                        List<String> dataList = new ArrayList<>();
                        for (int i = 0; i < model.getRes().size(); i++) {
                            dataList.add(model.getRes().get(i).getRes());
                        }
                        // Each leave entry gets a new AlbumImgsAdapter bound to its own
                        // RecyclerView.
                        AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, leaveViewHolder.mImgsRecy);
                        leaveViewHolder.mImgsRecy.setAdapter(adapter);
                    } else {
                        leaveViewHolder.mImgsLin.setVisibility(View.GONE);
                    }
                    leaveViewHolder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty reply id and name mark a reply to the leave entry itself
                            // rather than to one of its comments.
                            callBack.onComment(model.getId(), "", "");
                        }
                    });
                    // Comments are drawn only for leave entries.
                    addCommentView(leaveViewHolder.mCommentLin, model.getComments());
                    lin.addView(view);
                    break;

            }
        }

    }

    /**
     * Fills lin with one line per comment: the name, an optional 回复 target, then ':' and the
     * content. A null or empty list hides lin. The non-empty path never sets lin visible again,
     * which holds here because each row's layout is freshly inflated.
     */
    public void addCommentView(LinearLayout lin, List<HomeSignListNewModel.DataBean.SignDataBean.Comment> data) {
        lin.removeAllViews();
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                CommentView commentView = new CommentView(view);
                final HomeSignListNewModel.DataBean.SignDataBean.Comment model = data.get(i);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Names are added through CommonUtil.setClickableSpan in the same blue used for
                // the instead note label.
                builder.append(CommonUtil.setClickableSpan(model.getReply_name(), "#4e9dfe"));
                // reply_to_account_id "0" marks a comment with no target, so the 回复 part is left
                // out; the field must be non-null.
                if (!model.getReply_to_account_id().equals("0")) {
                    builder.append("回复");
                    builder.append(CommonUtil.setClickableSpan(model.getReply_to_name(), "#4e9dfe"));
                }
                // If emoji handling throws, the ':' and the content are skipped together, but the
                // names still show.
                try {
                    builder.append(":" + EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                commentView.mContentTv.setText(builder);
                commentView.mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping one's own comment does nothing. Any other comment starts a reply
                        // with its leave id, the author's account id and the author's name; for
                        // example, a comment whose account_id equals the logged-in user's id is
                        // ignored.
                        if (!user.getData().getId().equals(model.getAccount_id()))
                            callBack.onComment(model.getLeave_id(), model.getAccount_id(), model.getReply_name());
                    }
                });
                lin.addView(view);
            }
        } else {
            lin.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a value shaped Y-MM-DD hh:mm:ss into MM月DD日hh:mm, dropping the year and seconds. The
     * input needs a space between date and time, a date with three '-' parts and a time with at
     * least two ':' parts, or an index throws.
     */
    public String getTimeStr(String str) {
        String[] timestr = str.split(" ");
        String[] date = timestr[0].split("-");
        String[] time = timestr[1].split(":");

        return date[1] + "月" + date[2] + "日" + time[0] + ":" + time[1];
    }

    class HeardViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserpicImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_rank_tv)
        TextView mRankTv;
        @InjectView(R.id.id_binding_btn)
        ImageView mBindingBtn;
        @InjectView(R.id.id_sign_times)
        TextView mSignTimes;
        @InjectView(R.id.id_signout_times)
        TextView mSignOutTimes;
        @InjectView(R.id.id_late_times)
        TextView mLateTimes;
        @InjectView(R.id.id_leave_early_times)
        TextView mLeaveEarlyTimes;
        @InjectView(R.id.id_nosign_times)
        TextView mNosignTimes;
        @InjectView(R.id.id_leave_times)
        TextView mLeaveTimes;
        @InjectView(R.id.id_stead_times)
        TextView mSteadTimes;
        @InjectView(R.id.id_rule)
        LinearLayout mRuleLin;

        HeardViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds a day row's avatar, name, date and entry container.
     */
    class ViewHolder {
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_sub_lin)
        LinearLayout mSubLin;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Shared by sign_in and sign_out entries, which inflate the same layout.
     */
    class SignViewHolder {
        @InjectView(R.id.id_catag_tv)
        TextView mCatagTv;
        @InjectView(R.id.id_state_logo)
        ImageView mStateLogo;
        @InjectView(R.id.id_info_1)
        TextView mInfo1;
        @InjectView(R.id.id_info_2)
        TextView mInfo2;
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_dashview)
        DashView mDashView;

        SignViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds a remark entry's time and content text.
     */
    class RemmarkViewHolder {
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        RemmarkViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds an instead entry's views, including the confirm block and its picture.
     */
    class InsteadViewHolder {
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_stoptime_tv)
        TextView mStoptimeTv;
        @InjectView(R.id.id_comfire_tv)
        TextView mComfireTv;
        @InjectView(R.id.id_pic_img)
        ImageView mPicImg;
        @InjectView(R.id.id_comfire_lin)
        LinearLayout mComfireLin;
        @InjectView(R.id.id_dashview)
        DashView mDashView;

        InsteadViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds a leave entry's views: times, state, pictures, comment list and reply button.
     */
    class LeaveViewHolder {
        @InjectView(R.id.id_state_tv)
        TextView mStateTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_remark_tv)
        TextView mRemarkTv;
        @InjectView(R.id.id_starttoend_time)
        TextView mStartToEndTime;
        @InjectView(R.id.id_leave_time)
        TextView mLeaveTime;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.id_reply_btn)
        LinearLayout mReplyBtn;
        @InjectView(R.id.id_dashview)
        DashView mDashView;
        @InjectView(R.id.id_state_lin)
        LinearLayout mStateLin;
        @InjectView(R.id.id_state_img)
        ImageView mStateImg;
        @InjectView(R.id.id_state)
        TextView mState;


        LeaveViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the single text view of one comment line.
     */
    class CommentView {
        @InjectView(R.id.id_content_tv)
        TextView mContentTv;

        CommentView(View view) {
            ButterKnife.inject(this, view);
        }
    }


}
