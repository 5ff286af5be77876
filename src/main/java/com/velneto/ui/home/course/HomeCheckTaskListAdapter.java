/*
 * Backs a list that shows one parenting task and the submissions made for it. refreshData stores
 * the task model and its submission list and asks the list to redraw. getView then builds row 0
 * from the task itself, and every later row from submission position - 1, or a single empty-state
 * row when there are no submissions. Rows pass comment actions to the OperCallBack given at
 * construction and open other screens for pictures, video and grading. Audio is shared state: one
 * Player, one VoicePlayingBgUtil and playedPosition serve every row, so starting audio in one row
 * stops the audio of the previous one.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.velneto.common.Player;
import com.velneto.common.VoicePlayingBgUtil;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.ColoredRatingBar;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeCheckTaskListAdapter extends BaseAdapter {
    /**
     * Submissions shown from row 1 onward. Only refreshData reassigns this field. Two local lists
     * in getView share its name and hide it inside their blocks.
     */
    private List<ParentingTaskInfoModel.DataBean.HandsBean> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    /**
     * Starts as a new model so getCount can run before the first refreshData. If its getData() is
     * null, the list has no rows.
     */
    private ParentingTaskInfoModel info = new ParentingTaskInfoModel();
    private OperCallBack callBack;
    /**
     * Stays null until playAudio runs for an audio row. The grading click handler checks for null
     * before asking whether music is active.
     */
    private AudioManager audioManager;
    private VoicePlayingBgUtil playBgUtil;
    private  Player player;
    private String audioLong = "";
    /**
     * -1 means no row is playing. Otherwise it holds the list position of the playing row, which
     * is at least 1 because row 0 is the header.
     */
    private int playedPosition = -1;// 当前播放的Item 数据
    private RequestManager requestManager;
    /**
     * Loaded once here. Its id decides whether the grade button shows and whether tapping a
     * comment replies to it or opens the dialog for one's own comment.
     */
    private UserInfoModel user;

    public HomeCheckTaskListAdapter(Context mContext, OperCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        // The context must be a HomeCheckTaskListActivity or this cast throws ClassCastException.
        // mActivity is used to start the picture, video and grading screens.
        mActivity = (HomeCheckTaskListActivity) mContext;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        requestManager.onLowMemory();
    }


    /**
     * getData() is dereferenced without a null check, so the model passed in must carry data. A
     * null or empty hands list becomes a new empty list, which makes getCount return 2: the header
     * plus the empty-state row.
     */
    public void refreshData(ParentingTaskInfoModel info) {
        this.info = info;
        if (info.getData().getHands() != null && info.getData().getHands().size() > 0) {
            dataList = info.getData().getHands();
        } else {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the Player that playAudio creates anew for each playback, so code outside the
     * adapter reaches whichever instance is current.
     */
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        // No data gives 0 rows. With 3 submissions the count is 4 (header plus 3). With none it is
        // 2 (header plus the empty-state row).
        return info.getData() != null ? (dataList.size() > 0) ? dataList.size() + 1 : 2 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a submission. Callers map row n to dataList.get(n - 1)
        // themselves, as getView does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // Row 0 always shows the task itself: teacher, title, content, counts and the task's own
        // attachments.
        if (position == 0) {
            view = View.inflate(mContext, R.layout.homechecktask_items_layout, null);
            final ViewHolder1 holder1 = new ViewHolder1(view);
            Glide.with(mContext).load(Api.getUrl(info.getData().getTeacher_pic())).transform(new GlideCircleTransform(mContext)).
                    placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).into(holder1.mUserImg);
            holder1.mNameTv.setText(info.getData().getTeacher_name());
            holder1.mTimeTv.setText(info.getData().getAdd_time());
            holder1.mWorkTitle.setText("     " + info.getData().getTitle());
            if (!TextUtils.isEmpty(info.getData().getContent())) {
                holder1.mContentTv.setText(info.getData().getContent());
            }
            holder1.mFinishCountTv.setText(info.getData().getHandnums());
            // Both strings must parse as integers or parseInt throws. For example, kidnums "30"
            // and handnums "12" show "18" unfinished.
            holder1.mUnfinishCountTv.setText(Integer.parseInt(info.getData().getKidnums()) - Integer.parseInt(info.getData().getHandnums()) + "");
            //home_res
            if (info.getData().getHome_res() != null && info.getData().getHome_res().size() != 0) {
                // A single attachment shows in the one-image view. Two or more go into a grid
                // adapter. A null or empty list hides the whole image area.
                if (info.getData().getHome_res().size() == 1) {
                    holder1.mImgLin.setVisibility(View.VISIBLE);
                    holder1.mOneImg.setVisibility(View.VISIBLE);
                    holder1.mImgsRecy.setVisibility(View.GONE);
                    // Asks Api.getUrl for a version sized to 100 dp by 100 dp, converted to pixels
                    // for the current screen.
                    requestManager.load(Api.getUrl(info.getData().getHome_res().get(0).getRes(), (int) Utils.dip2px(mContext, 100), (int) Utils.dip2px(mContext, 100))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder1.mOneImg);
                    holder1.mOneImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pager receives a one-item list and starts at index 0.
                            List<String> imgList = new ArrayList<>();
                            imgList.add(info.getData().getHome_res().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", info.getData().getHome_res().get(0).getRes()).putExtra("imgList", (Serializable) imgList)
                                    .putExtra("img_index", 0).putExtra("is_local", false));
                        }
                    });
                } else if (info.getData().getHome_res().size() > 1) {
                    holder1.mImgLin.setVisibility(View.VISIBLE);
                    holder1.mOneImg.setVisibility(View.GONE);
                    holder1.mImgsRecy.setVisibility(View.VISIBLE);
                    // This local list hides the field of the same name and holds only the
                    // attachment addresses for the grid.
                    List<String> dataList = new ArrayList<>();
                    for (int i = 0; i < info.getData().getHome_res().size(); i++) {
                        dataList.add(info.getData().getHome_res().get(i).getRes());
                    }
                    AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder1.mImgsRecy);
                    holder1.mImgsRecy.setAdapter(adapter);
                }
            } else {
                holder1.mImgLin.setVisibility(View.GONE);
            }
        } else {
            // Reached only at position 1, because getCount returns 2 when there are no
            // submissions.
            if (dataList.size() == 0) {
                view = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
                TextView tv_nodata = (TextView) view.findViewById(R.id.id_nodata_tv);
                tv_nodata.setText("暂无亲子任务完成情况！");
            } else {
                view = View.inflate(mContext, R.layout.home_check_task_list_item_activity_layout, null);
                final ViewHolder holder = new ViewHolder(view);
                view.setTag(holder);
                // Row n shows submission n - 1, since row 0 is taken by the header.
                final ParentingTaskInfoModel.DataBean.HandsBean handsBean = dataList.get(position - 1);
                //加载作业
                if (!TextUtils.isEmpty(handsBean.getAccount().getHeaderpic())) {
                    requestManager.load(Api.getUrl(handsBean.getAccount().getHeaderpic())).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).error(R.drawable.user_default_circular_icon).into(holder.img_head_portrait);
                }
                if (!TextUtils.isEmpty(handsBean.getAccount().getNickname())) {
                    holder.parent_name_tv.setText(handsBean.getAccount().getNickname());
                }
                if (!TextUtils.isEmpty(handsBean.getAdd_time_i())) {
                    holder.time_tv.setText(TimeUtils.getCommunityTime(Long.valueOf(handsBean.getAdd_time_i())));
                }
                // The grade button shows only when the task's adder id equals the current user's
                // id. Its text and colour below are still set either way.
                if (info.getData().getAdder_id().equals(user.getData().getId())) {//本老师录入的作业：批改
                    holder.state_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.state_tv.setVisibility(View.GONE);
                }
                // State "1" shows a red 批改 button and "2" a blue 修改 button. Any other state keeps
                // the text and style from the layout.
                if (handsBean.getState().equals("1")) {
                    holder.state_tv.setText("批改");
                    holder.state_tv.setTextColor(Color.parseColor("#fe4e4e"));
                    holder.state_tv.setBackgroundResource(R.drawable.red_radius_bg);
                } else if (handsBean.getState().equals("2")) {
                    holder.state_tv.setText("修改");
                    holder.state_tv.setTextColor(Color.parseColor("#4e9dfd"));
                    holder.state_tv.setBackgroundResource(R.drawable.blue_radius_bg);
                }
                if (!TextUtils.isEmpty(handsBean.getHand_content())) {
                    holder.task_content_tv.setText(handsBean.getHand_content());
                }
                // A null resource list leaves every media container as the layout inflated it.
                if (handsBean.getRes() != null) {//图片
                    if (handsBean.getRes().size() == 1) {
                        holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                        // With exactly one resource, its suffix picks the display: ".mp4" shows
                        // video, ".wav" shows audio, and anything else is treated as an image.
                        if (handsBean.getRes().get(0).getRes().endsWith(".mp4")) {//视频
                            holder.mImgsWorkLin.setVisibility(View.GONE);
                            holder.mAudioLin.setVisibility(View.GONE);
                            holder.mVideoLin.setVisibility(View.VISIBLE);
                            // The thumbnail address swaps ".mp4" for ".jpg", so "v/1.mp4" loads
                            // "v/1.jpg". replace changes every occurrence, not just the suffix.
                            requestManager.load(Api.getUrl(handsBean.getRes().get(0).getRes().replace(".mp4", ".jpg")))
                                    .placeholder(R.drawable.default_pic_icon)
                                    .error(R.drawable.default_pic_icon)
                                    .sizeMultiplier(0.6f).into(holder.mVideothumbImg);
                            holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(handsBean.getRes().get(0).getRes())) {
                                        String mp4Path = handsBean.getRes().get(0).getRes();
                                        // Paths that do not contain "http" anywhere get the media
                                        // host prefixed, so "v/1.mp4" becomes the host address
                                        // followed by "v/1.mp4".
                                        if(!mp4Path.contains("http")) {
                                            mp4Path = "http://media.example/"+mp4Path;
                                        }
                                        // The video name is "homework" plus the submission id, for
                                        // example "homework42".
                                        mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class).putExtra("MP4path", mp4Path).putExtra("videoFullname", "homework" + handsBean.getId()));
                                    }
                                }
                            });
                        } else if (handsBean.getRes().get(0).getRes().endsWith(".wav")) {//音频
                            holder.mImgsWorkLin.setVisibility(View.GONE);
                            holder.mVideoLin.setVisibility(View.GONE);
                            holder.mAudioLin.setVisibility(View.VISIBLE);
                            // getRes_len must parse as a double or this throws. The duration label
                            // is set only for lengths above 1, so for example "0.8" leaves the
                            // layout's default text.
                            if (Double.parseDouble(handsBean.getRes().get(0).getRes_len()) > 1) {
                                holder.mAudioLong.setText(CommonUtil.secToTime((int) Double.parseDouble(handsBean.getRes().get(0).getRes_len())));
                            }
                            // This only attaches the click handler. Nothing plays until the row's
                            // audio frame is tapped.
                            playAudio(position, holder, handsBean);
                        } else {
                            holder.mAudioLin.setVisibility(View.GONE);
                            holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                            holder.mVideoLin.setVisibility(View.GONE);
                            holder.mOneimgWorkImg.setVisibility(View.VISIBLE);
                            holder.mImgsWorkRecy.setVisibility(View.GONE);
                            requestManager.load(Api.getUrl(handsBean.getRes().get(0).getRes(), (int) Utils.dip2px(mContext, 100), (int) Utils.dip2px(mContext, 100))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgWorkImg);
                            holder.mOneimgWorkImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> imgList = new ArrayList<>();
                                    imgList.add(handsBean.getRes().get(0).getRes());
                                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                            .putExtra("imgs", handsBean.getRes().get(0).getRes()).putExtra("imgList", (Serializable) imgList)
                                            .putExtra("img_index", 0).putExtra("is_local", false));
                                }
                            });
                        }
                    } else if (handsBean.getRes().size() > 1) {
                        holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                        holder.mVideoLin.setVisibility(View.GONE);
                        holder.mOneimgWorkImg.setVisibility(View.GONE);
                        holder.mImgsWorkRecy.setVisibility(View.VISIBLE);
                        holder.mAudioLin.setVisibility(View.GONE);
                        List<String> dataList = new ArrayList<>();
                        for (int i = 0; i < handsBean.getRes().size(); i++) {
                            dataList.add(handsBean.getRes().get(i).getRes());
                        }
                        AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, holder.mImgsWorkRecy);
                        holder.mImgsWorkRecy.setAdapter(adapter);
                    } else {
                        holder.mImgsWorkLin.setVisibility(View.GONE);
                        holder.mOneimgWorkImg.setVisibility(View.GONE);
                        holder.mVideoLin.setVisibility(View.GONE);
                    }
                }

                // Stops shared playback before leaving for the grading screen. The screen is
                // started for a result with request code 1001, and it receives the whole
                // submission as the "homework" extra.
                holder.state_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (audioManager != null) {
                            if (audioManager.isMusicActive() && player != null) {
                                player.stop();
                            }
                        }
                        Intent intent = new Intent(mContext, HomeCorrectTaskActivity.class);
                        intent.putExtra("homework", handsBean);
                        mActivity.startActivityForResult(intent, 1001);
                    }
                });
                //老师评语
                if (!TextUtils.isEmpty(handsBean.getComment())) {
                    holder.teacher_comment_tv.setVisibility(View.VISIBLE);
                    holder.teacher_comment_tv.setText(handsBean.getComment());
                } else {
                    holder.teacher_comment_tv.setVisibility(View.GONE);
                }
                holder.ratingBar.setIndicator(true);
                //老师打分
                if (!TextUtils.isEmpty(handsBean.getScore()) && Integer.valueOf(handsBean.getScore()) > 0) {
                    holder.mScoreLin.setVisibility(View.VISIBLE);
                    holder.ratingBar.setRating(Integer.valueOf(handsBean.getScore()) / 20, 0);
                } else {
                    holder.mScoreLin.setVisibility(View.GONE);
                }
                //评论
                if (handsBean.getComments() != null && handsBean.getComments().size() > 0) {
                    holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int replyPosition) {
                            // A comment from another account starts a reply through the callback.
                            // A comment by the current user opens CommentNewDialog instead.
                            if (!handsBean.getComments().get(replyPosition).getAccount_id().equals(user.getData().getId())) {//回复别人的评论
                                ParentingTaskInfoModel.DataBean.HandsBean.CommentList item = handsBean.getComments().get(replyPosition);
                                // The reply is addressed to the commenter's account id and replyer
                                // type. An empty reply name falls back to "未知".
                                callBack.comment(position, handsBean.getHomework_id(), handsBean.getId(), item.getAccount_id(), item.getReplyer_type(), item != null && !TextUtils.isEmpty(item.getReply_name()) ? item.getReply_name() : "未知");
                            } else {//删除或回复自己
                                // The dialog receives the comment's id and content together with
                                // the adapter's callback, and is given replyPosition - 1 as its
                                // position argument.
                                CommentNewDialog dialog = new CommentNewDialog(mContext, handsBean.getComments().get(replyPosition).getId(), handsBean.getComments().get(replyPosition).getContent(),
                                        callBack, true, replyPosition - 1, 1);
                                dialog.show();
                            }
                        }
                    });
                    // Each row owns the comment adapter its holder created, so setting data here
                    // affects this row only.
                    holder.commentAdapter.setDatas(handsBean.getComments());
                    holder.commentAdapter.notifyDataSetChanged();
                    holder.mCommentLin.setVisibility(View.VISIBLE);
                } else {
                    holder.mCommentLin.setVisibility(View.GONE);
                }
                //添加评论
                holder.mAddComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new top-level comment on this submission uses empty friend id and
                        // reply name and type "1".
                        callBack.comment(position, handsBean.getHomework_id(), handsBean.getId(), "", "1", "");
                    }
                });
            }
        }
        return view;
    }

    /**
     * Holder for the header row. Its fields are filled by ButterKnife.inject in the constructor
     * and are valid as soon as the constructor returns.
     */
    class ViewHolder1 {
        @InjectView(R.id.id_userpic_img)
        ImageView mUserImg;
        @InjectView(R.id.id_name_tv)
        TextView mNameTv;
        @InjectView(R.id.id_time_tv)
        TextView mTimeTv;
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
        @InjectView(R.id.id_finsh_num)
        TextView mFinishCountTv;
        @InjectView(R.id.id_no_finsh_num)
        TextView mUnfinishCountTv;

        ViewHolder1(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holder for one submission row. It is created once per getView call, together with its own
     * comment adapter.
     */
    class ViewHolder {
        @InjectView(R.id.id_userpic_img)
        ImageView img_head_portrait;
        @InjectView(R.id.id_name_tv)
        TextView parent_name_tv;
        @InjectView(R.id.id_time_tv)
        TextView time_tv;
        @InjectView(R.id.state_tv)
        TextView state_tv;
        @InjectView(R.id.id_content_tv)
        TextView task_content_tv;
        @InjectView(R.id.id_score_lin)
        LinearLayout mScoreLin;
        @InjectView(R.id.ratingBar)
        ColoredRatingBar ratingBar;
        @InjectView(R.id.teacher_comment_tv)
        TextView teacher_comment_tv;
        @InjectView(R.id.id_oneimg_img)
        ImageView mOneimgWorkImg;
        @InjectView(R.id.id_imgs_recy)
        RecyclerView mImgsWorkRecy;
        @InjectView(R.id.id_imgs_lin)
        LinearLayout mImgsWorkLin;
        @InjectView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @InjectView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @InjectView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @InjectView(R.id.id_audio_play)
        FrameLayout mAudioLin;
        @InjectView(R.id.id_audio_long)
        TextView mAudioLong;
        @InjectView(R.id.id_audio_play_am)
        ImageView mAudioPlayAm;
        @InjectView(R.id.id_seekbar)
        SeekBar mSeekBar;
        @InjectView(R.id.id_add_comment)
        ImageView mAddComment;
        @InjectView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @InjectView(R.id.commentList)
        CommentListView commentList;
        public HomeWorkCommentAdapter commentAdapter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The comment adapter must exist before getView calls setDatas on it, which is why it
            // is created here rather than in getView.
            commentAdapter = new HomeWorkCommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }
    }

    /**
     * 播放音频
     *
     * @param position
     * @param holder
     */
    private void playAudio(final int position, final ViewHolder holder, final ParentingTaskInfoModel.DataBean.HandsBean handsBean) {
        // Fetches the audio service from the application context and stores it in the shared
        // field, which the grading click handler also reads.
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The handler is bound to the thread building the row, the main thread during getView, and
        // drives VoicePlayingBgUtil's animation.
        final Handler handler = new Handler();
        holder.mAudioLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First case: no music is active, so any old player and animation are stopped and
                // this row's audio starts. Because isMusicActive covers all audio on the device,
                // not just this player, another app's music sends a tap into the branches below
                // instead.
                if (!audioManager.isMusicActive()) {
                    if (player != null) {
                        player.stop();
                    }
                    if (playBgUtil != null) {
                        playBgUtil.stopPlay();
                    }
                    playedPosition = position;
                    player = new Player(holder.mSeekBar);
                    player.playUrl(handsBean.getRes().get(0).getRes());
                    // The resource length is truncated to an int for the animation, so "3.7"
                    // becomes 3.
                    playBgUtil = new VoicePlayingBgUtil(handler, (int) Double.parseDouble(handsBean.getRes().get(0).getRes_len()));
                    playBgUtil.setImageView(holder.mAudioPlayAm);
                    playBgUtil.stopPlay();
                    playBgUtil.voicePlay();
                } else {
                    // Second case: music is active and this is a different row. The old playback
                    // is stopped and this row's audio is started.
                    if (audioManager.isMusicActive() && position != playedPosition) {
                        if (player != null) {
                            player.stop();
                        }
                        if (playBgUtil != null) {
                            playBgUtil.stopPlay();
                        }
                        // Blocks the calling thread, the main thread in a click handler, for 500
                        // ms between stopping the old player and starting the new one.
                        SystemClock.sleep(500);
                        playedPosition = position;
                        player = new Player(holder.mSeekBar);
                        player.playUrl(handsBean.getRes().get(0).getRes());
                        playBgUtil = new VoicePlayingBgUtil(handler, (int) Double.parseDouble(handsBean.getRes().get(0).getRes_len()));
                        playBgUtil.setImageView(holder.mAudioPlayAm);
                        playBgUtil.stopPlay();
                        playBgUtil.voicePlay();
                    } else {
                        playedPosition = -1;
                        playBgUtil.stopPlay();
                        player.stop();
                    }
                }
            }
        });
    }

    /**
     * Implemented by the hosting screen. The adapter calls comment when a reply or a new comment
     * starts, and also passes this callback into CommentNewDialog.
     */
    public interface OperCallBack {
        void delComment(String item_id);

        /**
         * position is the list row, hands_id is the submission id, and friend_id and reply_name
         * are empty for a new top-level comment.
         */
        void comment(int position, String homework_id, String hands_id, String friend_id, String type, String reply_name);//type参考评论类型
    }
}
