/*
 * Feeds a list with a teacher's attendance history. Row 0 is a header showing the teacher's
 * profile and counters, and each later row is one dated entry from dataList, with its sign-in,
 * sign-out and leave records nested beneath it. getView inflates a new layout on every call and
 * binds it through the ButterKnife holder classes. For day rows, addSubView builds one sub-view
 * per record, and addCommentView appends comment lines under leave records. teacherInfo, set
 * through setTeacherInfo, and the user loaded at construction are shared by all rows. refreshData
 * swaps the day list and triggers a redraw, and taps either open other activities or reach the
 * host through OperCallBack.onComment.
 */
package com.velneto.ui.home.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.home.sign.HomeSignCardBandingActivity;
import com.velneto.ui.home.sign.HomeSignRuleActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.more.MoreUserinfoActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;
import com.velneto.ui.widget.DashView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeSignAdapter extends BaseAdapter {

    /**
     * Must be an Activity, because the constructor casts it. It inflates every row and starts each
     * activity opened from a tap.
     */
    private  Context mContext;
    /**
     * Created once from mContext. Only the single-image leave attachment loads through it; every
     * other image calls Glide.with each time.
     */
    private  RequestManager requestManager;
    /**
     * Day entries, where list row n (n ≥ 1) shows element n − 1. The constructor keeps the list it
     * is given as is, so that list must not be null, since getCount reads its size.
     */
    private List<HomeSignListNewModel.DataBean> dataList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Header data for the teacher. Every day row reads it without a null check, so it must be set
     * before dataList has any entries.
     */
    private HomeSignListNewModel.TeacherBean teacherInfo;
    private OperCallBack callBack;
    /**
     * Current user, loaded once at construction. Its id goes to the card-binding screen and
     * decides whether tapping a comment replies to it or opens CommentNewDialog.
     */
    private UserInfoModel user;

    public HomeSignAdapter(Context context,List<HomeSignListNewModel.DataBean> dataList,OperCallBack callBack){
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        // The Activity cast below throws ClassCastException if context is any other kind of
        // Context.
        requestManager = Glide.with(context);
        // Runs Glide's low-memory hook once, as the adapter is created.
        requestManager.onLowMemory();
        mActivity = (Activity)mContext;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * A null or empty list is replaced by a new empty one, which leaves only the header row. A
     * non-empty list is kept by reference, so later changes made to it by the caller appear the
     * next time getView reads it.
     */
    public void refreshData(List<HomeSignListNewModel.DataBean> data){
        if(data != null && data.size() > 0){
            this.dataList = data;
        }else{
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public HomeSignListNewModel.TeacherBean getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(HomeSignListNewModel.TeacherBean teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    @Override
    public int getCount() {
        // Adds one row for the header at position 0. For example, three day entries give a count
        // of 4, and position 2 shows dataList.get(1).
        return dataList.size() + 1;
    }

    @Override
    public HomeSignListNewModel.DataBean getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not read anywhere here: each call inflates a fresh layout and binds it
        // from scratch, so no state carries over from a previously shown row.
        View view = null;
        ViewHolder mHolder = null;
        HeardViewHolder mHeardViewHolder = null;
        if(position == 0){
            view = View.inflate(mContext, R.layout.home_sign_item_heard_layout,null);
            mHeardViewHolder = new HeardViewHolder(view);
            // Without teacherInfo, the header is returned just as inflated, with no text, image or
            // click handlers bound.
            if(teacherInfo != null){
                mHeardViewHolder.mNameTv.setText(teacherInfo.getNickname());
                // Appending "" selects the CharSequence overload of setText. A numeric value
                // passed directly would be taken as a string resource id. The counters below use
                // the same approach.
                mHeardViewHolder.mRankTv.setText(teacherInfo.getClass_rank() + "");
                // The header avatar uses the circular default icon as both placeholder and error
                // image, while day rows use the man icon.
                Glide
                        .with(mContext)
                        .load(Api.getUrl(teacherInfo.getHeaderpic()))
                        .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 4)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.user_default_circular_icon)
                        .error(R.drawable.user_default_circular_icon)
                        .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                        .into(mHeardViewHolder.mUserpicImg);
                mHeardViewHolder.mUserpicImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext,MoreUserinfoActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                mHeardViewHolder.mBindingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens card binding with from=teacher and the current user's id, which is
                        // read when the button is tapped, not when the row is bound.
                        mContext.startActivity(new Intent(mContext, HomeSignCardBandingActivity.class)
                                .putExtra("from","teacher")
                                .putExtra("id",user.getData().getId()));
                    }
                });
                mHeardViewHolder.mSignTimes.setText(teacherInfo.getSign_in_num() + "");
                mHeardViewHolder.mSignOutTimes.setText(teacherInfo.getSign_out_num() + "");
                mHeardViewHolder.mLateTimes.setText(teacherInfo.getLate_num() + "");
                mHeardViewHolder.mLeaveEarlyTimes.setText(teacherInfo.getEarly_num() + "");
                mHeardViewHolder.mLeaveTimes.setText(teacherInfo.getQj_num() + "");
                mHeardViewHolder.mNosignTimes.setText(teacherInfo.getAbs_num() + "");

                mHeardViewHolder.mRuleLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rule screen gets the same from=teacher extra as the binding screen.
                        mContext.startActivity(new Intent(mContext, HomeSignRuleActivity.class)
                                .putExtra("from","teacher"));
                    }
                });
            }
        }else{
            view = View.inflate(mContext, R.layout.home_sign_item_layout, null);
            mHolder = new ViewHolder(view);
            // position − 1 skips the header row.
            final HomeSignListNewModel.DataBean model = dataList.get(position - 1);
            // Each day row shows the teacher's avatar and nickname rather than anything from the
            // day entry, so teacherInfo must be non-null here or a NullPointerException follows.
            Glide
                    .with(mContext)
                    .load(Api.getUrl(teacherInfo.getHeaderpic()))
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 4)})
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_default_man_icon)
                    .error(R.drawable.user_default_man_icon)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(mContext)})
                    .into(mHolder.mUserIcon);
            mHolder.mUserName.setText(teacherInfo.getNickname());
            // The date must hold at least three dash-separated parts. A value A-B-C is shown as
            // A年B月C日, and a value with fewer parts throws ArrayIndexOutOfBoundsException.
            String[] timeDate = model.getDate().split("-");
            mHolder.mTimeTv.setText(timeDate[0] + "年" + timeDate[1] + "月" + timeDate[2] + "日");
            addSubView(mHolder.mSubLin,model.getSign_data());
        }
        return view;
    }

    /**
     * Clears lin, then inflates one sub-view per record in list order, chosen by categ. sign_in
     * and sign_out share one layout and differ only in label and logo, while leave uses its own
     * layout with attachments and comments. A record with any other categ adds nothing, and
     * signDataList must not be null.
     */
    private void addSubView(LinearLayout lin, List<HomeSignListNewModel.DataBean.SignDataBean> signDataList) {
        lin.removeAllViews();
        View view;
        SignViewHolder mSignHolder;
        for(final HomeSignListNewModel.DataBean.SignDataBean signData : signDataList) {
            switch (signData.getCateg()){
                case "sign_in":
                    view = View.inflate(mContext,R.layout.home_sign_subitem_in_layout,null);
                    mSignHolder = new SignViewHolder(view);
                    mSignHolder.mCatagTv.setText("签到");
                    mSignHolder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_in_logo);
                    // add_time must contain a space followed by a colon-separated time, and the
                    // hour chooses the prefix. For example, "08:30:00" gives hour 8, so the line
                    // reads 上午 08:30, while "14:05:00" gives hour 14, so it reads 下午 14:05 and
                    // keeps the 24-hour figure. A non-numeric hour throws NumberFormatException.
                    String[] time = signData.getAdd_time().split(" ")[1].split(":");
                    // With a card number, the time followed by 卡号 and the number goes into mInfo2
                    // and mInfo1 is hidden. Without one, only the time goes into mInfo1 and mInfo2
                    // is hidden, so exactly one info line stays visible.
                    if(signData.getSign_card_no() != null ){
                        mSignHolder.mInfo2.setText( Integer.parseInt(time[0]) < 12 ?  ("上午 " +  time[0] + ":" + time[1]  + " 卡号：" + signData.getSign_card_no()) :( "下午 " +  time[0] + ":" + time[1]   + " 卡号：" + signData.getSign_card_no()));
                        mSignHolder.mInfo1.setVisibility(View.GONE);
                    }else{
                        mSignHolder.mInfo1.setText( Integer.parseInt(time[0]) < 12 ? ("上午 " +  time[0] + ":" + time[1] ) : ("下午 " +  time[0] + ":" + time[1]));
                        mSignHolder.mInfo2.setVisibility(View.GONE);
                    }

                    // The picture and the dashed divider are shown or hidden together. They appear
                    // only when sign_pic is non-null and non-empty.
                    if(signData.getSign_pic() != null && !signData.getSign_pic().equals("")){
                        mSignHolder.mPicImg.setVisibility(View.VISIBLE);
                        mSignHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide
                                .with(mContext)
                                .load(Api.getUrl(signData.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(mSignHolder.mPicImg);
                    }else{
                        mSignHolder.mDashView.setVisibility(View.GONE);
                        mSignHolder.mPicImg.setVisibility(View.GONE);
                    }
                    // Only states 1, -2, -3 and -5 set a badge background; any other value leaves
                    // the layout's default.
                    switch (signData.getSign_state()){
                        case 1:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                    }
                    lin.addView(view);
                    break;
                // Mirrors the sign_in branch step for step, differing only in the label text and
                // logo, so the time, card, picture and state rules above apply unchanged.
                case "sign_out":
                    view = View.inflate(mContext,R.layout.home_sign_subitem_in_layout,null);
                    mSignHolder = new SignViewHolder(view);
                    mSignHolder.mCatagTv.setText("签退");
                    mSignHolder.mStateLogo.setBackgroundResource(R.drawable.lebaos_sign_out_logo);
                    String[] time1 = signData.getAdd_time().split(" ")[1].split(":");
                    if(signData.getSign_card_no() != null ){
                        mSignHolder.mInfo2.setText( Integer.parseInt(time1[0]) < 12 ?  ("上午 " +  time1[0] + ":" + time1[1]  + " 卡号：" + signData.getSign_card_no()) :( "下午 " +  time1[0] + ":" + time1[1]   + " 卡号：" + signData.getSign_card_no()));
                        mSignHolder.mInfo1.setVisibility(View.GONE);
                    }else{
                        mSignHolder.mInfo1.setText( Integer.parseInt(time1[0]) < 12 ? ("上午 " +  time1[0] + ":" + time1[1] ) : ("下午 " +  time1[0] + ":" + time1[1]));
                        mSignHolder.mInfo2.setVisibility(View.GONE);
                    }
                    if(signData.getSign_pic() != null && !signData.getSign_pic().equals("")){
                        mSignHolder.mPicImg.setVisibility(View.VISIBLE);
                        mSignHolder.mDashView.setVisibility(View.VISIBLE);
                        Glide
                                .with(mContext)
                                .load(Api.getUrl(signData.getSign_pic()))
                                .placeholder(R.drawable.home_sign_default_image)
                                .error(R.drawable.home_sign_default_image)
                                .into(mSignHolder.mPicImg);
                    }else{
                        mSignHolder.mDashView.setVisibility(View.GONE);
                        mSignHolder.mPicImg.setVisibility(View.GONE);
                    }
                    switch (signData.getSign_state()){
                        case 1:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_normal);
                            break;
                        case -2:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_late);
                            break;
                        case -3:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_early);
                            break;
                        case -5:
                            mSignHolder.mStateTv.setBackgroundResource(R.drawable.sign_retroactive);
                            break;
                    }
                    lin.addView(view);
                    break;
                case "leave":
                    view = View.inflate(mContext,R.layout.home_sign_subitem_leave_layout,null);
                    LeaveViewHolder mLeavehHolder = new LeaveViewHolder(view);
                    // Leave records always show their divider, whether or not they have
                    // attachments.
                    mLeavehHolder.mDashView.setVisibility(View.VISIBLE);
                    mLeavehHolder.mCatagTv.setText("请假");
                    // Only hour and minute are shown, with no morning or afternoon prefix; for
                    // example, "09:15:00" becomes 09:15.
                    String[] timeLeave = signData.getAdd_time().split(" ")[1].split(":");
                    mLeavehHolder.mTimeTv.setText(timeLeave[0] + ":" + timeLeave[1]);
                    mLeavehHolder.mRemarkTv.setText(signData.getContent());
                    // Start and end times go through getTimeStr, which drops the year and the
                    // seconds, so both must follow the format it expects.
                    mLeavehHolder.mStartToEndTime.setText("时长：" + getTimeStr(signData.getStart_time()) +"-" + getTimeStr(signData.getEnd_time()));
                    mLeavehHolder.mLeaveTime.setText("共" + signData.getLeave_len() + "时");
                    // The state is compared as a string. "1" shows the plain mStateTv. "2" and
                    // "-1" hide it and show mStateLin, with green agree text and icon or red
                    // refuse text and icon. Any other value leaves the layout's default
                    // visibility.
                    switch (signData.getState()){
                        case "1":
                            mLeavehHolder.mStateTv.setVisibility(View.VISIBLE);
                            mLeavehHolder.mStateLin.setVisibility(View.GONE);
                            break;
                        case "2":
                            mLeavehHolder.mStateTv.setVisibility(View.GONE);
                            mLeavehHolder.mStateLin.setVisibility(View.VISIBLE);
                            mLeavehHolder.mState.setText("同意");
                            mLeavehHolder.mState.setTextColor(Color.parseColor("#82db4d"));
                            mLeavehHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_agree);
                            break;
                        case "-1":
                            mLeavehHolder.mStateTv.setVisibility(View.GONE);
                            mLeavehHolder.mStateLin.setVisibility(View.VISIBLE);
                            mLeavehHolder.mState.setText("拒绝");
                            mLeavehHolder.mState.setTextColor(Color.parseColor("#fc4e4f"));
                            mLeavehHolder.mStateImg.setBackgroundResource(R.drawable.lebaos_refuse);
                            break;
                    }
                    // Attachments use one of three displays. Exactly one image goes into
                    // mOneimgImg at 0.6 of its size and opens the pager on tap. Several go into
                    // mImgsRecy through AlbumImgsAdapter. None hides the whole image block. getRes
                    // must not return null.
                    if(signData.getRes().size() == 1){
                        mLeavehHolder.mImgsLin.setVisibility(View.VISIBLE);
                        mLeavehHolder.mOneimgImg.setVisibility(View.VISIBLE);
                        mLeavehHolder.mImgsRecy.setVisibility(View.GONE);
                        requestManager.load(Api.getUrl(signData.getRes().get(0).getRes()))
                                .placeholder(R.drawable.default_pic_icon)
                                .error(R.drawable.default_pic_icon)
                                .sizeMultiplier(0.6f)
                                .into(mLeavehHolder.mOneimgImg);
                        mLeavehHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The pager receives the raw res value, not the Api.getUrl form
                                // used for loading, both as imgs and as a one-item imgList,
                                // starting at index 0 with is_local false.
                                List<String> imgList = new ArrayList<>();
                                imgList.add(signData.getRes().get(0).getRes());
                                mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                        .putExtra("imgs",signData.getRes().get(0).getRes())
                                        .putExtra("imgList",(Serializable)imgList)
                                        .putExtra("img_index",0)
                                        .putExtra("is_local",false));
                            }
                        });
                    }else if(signData.getRes().size() > 1){
                        mLeavehHolder.mImgsLin.setVisibility(View.VISIBLE);
                        mLeavehHolder.mOneimgImg.setVisibility(View.GONE);
                        mLeavehHolder.mImgsRecy.setVisibility(View.VISIBLE);
                        // This local dataList shadows the adapter's field and holds only this
                        // record's attachment paths, in order.
                        List<String> dataList = new ArrayList<>();
                        for(int i = 0;i < signData.getRes().size();i ++){
                            dataList.add(signData.getRes().get(i).getRes());
                        }
                        AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity,dataList,mLeavehHolder.mImgsRecy);
                        mLeavehHolder.mImgsRecy.setAdapter(adapter);
                    }else{
                        mLeavehHolder.mImgsLin.setVisibility(View.GONE);
                    }
                    mLeavehHolder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Replying to the leave record passes its id to the host, with empty
                            // strings for the reply id and name.
                            callBack.onComment(signData.getId(),"","");
                        }
                    });
                    // The comment lines are rebuilt inside this leave sub-view's own container.
                    addCommentView(mLeavehHolder.mCommentLin,signData.getComments());
                    lin.addView(view);
                    break;
            }
        }

    }

    /**
     * Clears lin and appends one text line per comment, in list order; a null or empty list hides
     * lin instead. It only ever hides lin, so showing comments depends on the sub-view being
     * freshly inflated with lin in its default state.
     */
    public void addCommentView(LinearLayout lin,List<HomeSignListNewModel.DataBean.SignDataBean.Comment> datas){
        lin.removeAllViews();
        View view = null;
        if(datas != null && datas.size() > 0){
            for(int i = 0 ;i < datas.size();i ++){
                view = View.inflate(mContext,R.layout.common_comment_list_item,null);
                TextView mContentTv = (TextView) view.findViewById(R.id.id_content_tv);
                final HomeSignListNewModel.DataBean.SignDataBean.Comment model1 = datas.get(i);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Each line is built as the author, then 回复 and the target name when
                // reply_to_account_id is not "0", then a colon and the content. For example,
                // author A replying to B with text hi gives A回复B:hi, and with target id "0" it
                // gives A:hi.
                builder.append(CommonUtil.setClickableSpan(model1.getReply_name(),"#4e9dfe"));
                if(!model1.getReply_to_account_id().equals("0")){
                    builder.append("回复");
                    builder.append(CommonUtil.setClickableSpan(model1.getReply_to_name(),"#4e9dfe"));
                }
                // If emoji handling throws IOException, the stack trace is printed and the line
                // keeps only the names, with no colon and no content.
                try {
                    builder.append(":" +  EmojiUtil.handlerEmojiText(model1.getContent(),mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mContentTv.setText(builder);
                mContentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping another person's comment asks the host to reply to its author on
                        // the same leave record. Tapping one's own comment opens CommentNewDialog
                        // with that comment's id, content and the host callback.
                        if(!user.getData().getId().equals(model1.getAccount_id())){
                            callBack.onComment(model1.getT_leave_id(),model1.getAccount_id(),model1.getReply_name());
                        }else{
                            CommentNewDialog dialog = new CommentNewDialog(mContext,model1.getId(),model1.getContent(),callBack,true,1);
                            dialog.show();
                        }
                    }
                });
                lin.addView(view);
            }
        }else{
            lin.setVisibility(View.GONE);
        }

    }




    /**
     * Expects a date and a time separated by one space, with the date split by dashes and the time
     * by colons. A value Y-M-D h:m:s becomes M月D日h:m, dropping the year and seconds. Too few parts
     * throw ArrayIndexOutOfBoundsException, and a null input throws NullPointerException.
     */
    public String getTimeStr(String times){
        String[] time = times.split(" ");
        String[] timeYMD = time[0].split("-");
        String[] timeHMS = time[1].split(":");
        return timeYMD[1] + "月" + timeYMD[2] + "日" + timeHMS[0] + ":" + timeHMS[1];
    }

    /**
     * Holds the four views of a day row. The constructor fills them through ButterKnife, which
     * fails if an id is missing from the row layout.
     */
    class ViewHolder{
        @InjectView(R.id.id_user_icon)
        ImageView mUserIcon;
        @InjectView(R.id.id_user_name)
        TextView mUserName;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
        @InjectView(R.id.id_sub_lin)
        LinearLayout mSubLin;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * Views of the header row, filled from home_sign_item_heard_layout when position is 0.
     */
    class HeardViewHolder{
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
        @InjectView(R.id.id_rule_lin)
        LinearLayout mRuleLin;

        HeardViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * Views of one sign-in or sign-out record; both categories inflate the same subitem layout
     * into this holder.
     */
    class SignViewHolder{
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

        SignViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * Views of one leave record, including its approval state, its attachment area and its comment
     * container.
     */
    class LeaveViewHolder{
        @InjectView(R.id.id_catag_tv)
        TextView mCatagTv;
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

        @InjectView(R.id.id_dashview)
        DashView mDashView;

        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @InjectView(R.id.id_reply_btn)
        LinearLayout mReplyBtn;
        @InjectView(R.id.comment_lin)
        LinearLayout mCommentLin;

        @InjectView(R.id.id_state_lin)
        LinearLayout mStateLin;
        @InjectView(R.id.id_state_img)
        ImageView mStateImg;
        @InjectView(R.id.id_state)
        TextView mState;

        LeaveViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }

    /**
     * Host callbacks. This adapter calls onComment from the reply button and from comment lines,
     * and hands the callback to CommentNewDialog for the user's own comments.
     */
    public interface OperCallBack{
        void onOper(String id,int action,int index);
        void delComment(String shareId);
        String getYM();
        void onComment(String commentId, String replyId, String replyName);
    }

}
