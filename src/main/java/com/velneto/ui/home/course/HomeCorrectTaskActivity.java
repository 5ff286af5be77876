/*
 * Shows one submitted parent-child task (author, time, text and its attached video, audio, single
 * image or image grid) and lets the user score it and write a comment to send back. onCreate binds
 * the views, reads the task from the launching intent, then fills the screen; the attachment type
 * is picked from the count and file extension of its resources. Submitting goes through
 * ParentingTaskPresenter, whose result comes back in onLoadComplete, where an error re-enables the
 * submit button and a success returns RESULT_OK with the extra bl. The player, its playback
 * animation and the AudioManager are shared between the audio click listener, the back button, the
 * success path and onDestroy.
 */
package com.velneto.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.common.VoicePlayingBgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.more.AlbumImgsAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.ColoredRatingBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter reports results through ILoadPVListener; only the one-argument onLoadComplete acts
 * on them.
 */
public class HomeCorrectTaskActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @InjectView(R.id.id_userpic_img)
    ImageView mUserImg;
    @InjectView(R.id.id_name_tv)
    TextView mNameTv;
    @InjectView(R.id.id_time_tv)
    TextView mTimeTv;
    @InjectView(R.id.id_content_tv)
    TextView mContentTv;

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
    @InjectView(R.id.ratingBar)
    ColoredRatingBar mRatingBar;

    @InjectView(R.id.content_edtv)
    EditText mContentEdtv;

    /**
     * Reference to this activity used from the anonymous listeners, where this would mean the
     * listener.
     */
    private HomeCorrectTaskActivity mActivity = HomeCorrectTaskActivity.this;

    /**
     * Replaced in init by the intent's "homework" extra; the launching intent must carry it, since
     * setData reads it without a null check.
     */
    ParentingTaskInfoModel.DataBean.HandsBean handsBean = new ParentingTaskInfoModel.DataBean.HandsBean();
    UserInfoModel user;

    private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);
    private MaterialDialog waitDialog;

    /**
     * Set to true only after a successful submit and returned to the caller as the "bl" result
     * extra.
     */
    boolean bl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_correct_task_activity_layout);
        // Views must be bound before init and setData, since both write to them; init must also
        // run before setData because it loads handsBean.
        ButterKnife.inject(this);
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init() {
        mRightLay.setClickable(true);
        // getSerializableExtra returns null when the "homework" extra is missing, which would make
        // every later handsBean call fail.
        handsBean = (ParentingTaskInfoModel.DataBean.HandsBean) getIntent().getSerializableExtra("homework");
        mTitle.setText("亲子任务");
        mRightText.setText("提交");
        mRightText.setVisibility(View.VISIBLE);
    }

    private String audioLong = "";

    /**
     * Fills the author header, then picks one attachment layout from handsBean.getRes(), then
     * shows any saved comment and score. When getRes() is null no visibility is changed, so the
     * layout's defaults stay.
     */
    private void setData() {
        Glide.with(mActivity)
                .load((!TextUtils.isEmpty(handsBean.getAccount().getHeaderpic())) ? Api.getUrl(handsBean.getAccount().getHeaderpic()) : R.drawable.user_default_man_icon)
                .transform(new GlideCircleTransform(HomeCorrectTaskActivity.this))
                .placeholder(R.drawable.user_default_circular_icon)
                .error(R.drawable.user_default_circular_icon)
                .into(mUserImg);

        // add_time_i is a numeric string of the post time; an empty value leaves the time text as
        // it is.
        if (!TextUtils.isEmpty(handsBean.getAdd_time_i()))
            mTimeTv.setText(TimeUtils.getCommunityTime(Long.valueOf(handsBean.getAdd_time_i())));
        mNameTv.setText(handsBean.getAccount().getNickname());
        mContentTv.setText(handsBean.getHand_content());

        // With one resource the extension decides the layout: .mp4 shows a video thumbnail, .wav
        // shows the audio player, anything else shows one image. More than one is treated as
        // images in a grid, and an empty list hides every attachment view.
        if (handsBean.getRes() != null) {
            if (handsBean.getRes().size() == 1) {
                mImgsWorkLin.setVisibility(View.VISIBLE);
                if (handsBean.getRes().get(0).getRes().endsWith(".mp4")) {
                    mImgsWorkLin.setVisibility(View.GONE);
                    mAudioLin.setVisibility(View.GONE);
                    mVideoLin.setVisibility(View.VISIBLE);
                    // The thumbnail is the same path with .mp4 replaced by .jpg; for example
                    // a/b.mp4 loads a/b.jpg through Api.getUrl.
                    Glide.with(mActivity)
                            .load(Api.getUrl(handsBean.getRes().get(0).getRes().replace(".mp4", ".jpg")))
                            .placeholder(R.drawable.default_pic_icon)
                            .error(R.drawable.default_pic_icon)
                            .sizeMultiplier(0.6f)
                            .into(mVideothumbImg);
                    mVideoLin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(handsBean.getRes().get(0).getRes())) {
                                String mp4Path = handsBean.getRes().get(0).getRes();
                                // A relative path gets the fixed media host prefix, while a path
                                // already containing http is passed to the player as is.
                                if (!mp4Path.contains("http"))
                                    mp4Path = "http://media.example/" + mp4Path;
                                mActivity.startActivity(new Intent(HomeCorrectTaskActivity.this, MediaPlayerActivity.class)
                                        .putExtra("MP4path", mp4Path)
                                        .putExtra("videoFullname", "homework" + handsBean.getId()));
                            }
                        }
                    });
                } else if (handsBean.getRes().get(0).getRes().endsWith(".wav")) {//音频播放
                    mImgsWorkLin.setVisibility(View.GONE);
                    mVideoLin.setVisibility(View.GONE);
                    mAudioLin.setVisibility(View.VISIBLE);
                    // res_len is the length in seconds as text. For "65.4" the label gets
                    // secToTime(65); a length of 1 or less leaves the label unchanged.
                    if (Double.parseDouble(handsBean.getRes().get(0).getRes_len()) > 1)
                        mAudioLong.setText(CommonUtil.secToTime((int) Double.parseDouble(handsBean.getRes().get(0).getRes_len())));
                    // Only sets the click listener; nothing plays until the audio area is tapped.
                    playAudio(handsBean);
                } else {//图片展示
                    mAudioLin.setVisibility(View.GONE);
                    mImgsWorkLin.setVisibility(View.VISIBLE);
                    mVideoLin.setVisibility(View.GONE);
                    mOneimgWorkImg.setVisibility(View.VISIBLE);
                    mImgsWorkRecy.setVisibility(View.GONE);
                    // The image is requested at 100 dp square through Api.getUrl, while a tap
                    // opens the full path in the pager.
                    Glide.with(mActivity)
                            .load(Api.getUrl(handsBean.getRes().get(0).getRes(), (int) Utils.dip2px(this, 100), (int) Utils.dip2px(this, 100)))
                            .placeholder(R.drawable.default_pic_icon)
                            .dontAnimate()
                            .into(mOneimgWorkImg);
                    //显示大图
                    mOneimgWorkImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> imgList = new ArrayList<String>();
                            imgList.add(handsBean.getRes().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).
                                    putExtra("imgs", handsBean.getRes().get(0).getRes()).
                                    putExtra("imgList", (Serializable) imgList).
                                    putExtra("img_index", 0).putExtra("is_local", false));
                        }
                    });
                }
            } else if (handsBean.getRes().size() > 1) {
                mImgsWorkLin.setVisibility(View.VISIBLE);
                mVideoLin.setVisibility(View.GONE);
                mOneimgWorkImg.setVisibility(View.GONE);
                mImgsWorkRecy.setVisibility(View.VISIBLE);
                mAudioLin.setVisibility(View.GONE);
                // Only the resource paths are passed to the adapter, in list order.
                ArrayList<String> dataList = new ArrayList<String>();
                for (int j = 0; j < handsBean.getRes().size(); j++) {
                    dataList.add(handsBean.getRes().get(j).getRes());
                }
                AlbumImgsAdapter adapter = new AlbumImgsAdapter(mActivity, dataList, mImgsWorkRecy);
                mImgsWorkRecy.setAdapter(adapter);
            } else {
                mImgsWorkLin.setVisibility(View.GONE);
                mOneimgWorkImg.setVisibility(View.GONE);
                mVideoLin.setVisibility(View.GONE);
                mAudioLin.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(handsBean.getComment())) {
            mContentEdtv.setText(handsBean.getComment());
        }
        // Scores are on a 0 to 100 scale and the bar shows whole stars with integer division: "80"
        // gives 4, "90" also gives 4. A missing or zero score shows 4 stars.
        if (!TextUtils.isEmpty(handsBean.getScore()) && Integer.valueOf(handsBean.getScore()) > 0) {
            mRatingBar.setVisibility(View.VISIBLE);
            mRatingBar.setRating(Integer.valueOf(handsBean.getScore()) / 20, 1);
        } else {
            mRatingBar.setVisibility(View.VISIBLE);
            mRatingBar.setRating(4, 1);
        }
    }

    /**
     * The audio area toggles playback: a tap while no music stream is active starts this
     * recording, a tap while one is active stops it. audioManager is set here, so it stays null
     * for tasks without a .wav resource.
     */
    private void playAudio(final ParentingTaskInfoModel.DataBean.HandsBean model) {
        audioManager = (AudioManager) mActivity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        final Handler handler = new Handler();
        mAudioLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!audioManager.isMusicActive()) {
                    if (playBgUtil != null)
                        playBgUtil.stopPlay();
                    if (player != null)
                        player.stop();
                    // A new Player is created on each start and drives mSeekBar; any previous
                    // player and animation are stopped first so two never run together.
                    player = new Player(mSeekBar);
                    player.playUrl(model.getRes().get(0).getRes());
                    // The animation is sized by the recording length in whole seconds, the same
                    // res_len that fills the duration label. stopPlay runs before voicePlay so the
                    // animation starts from its first frame.
                    playBgUtil = new VoicePlayingBgUtil(handler, (int) Double.parseDouble(model.getRes().get(0).getRes_len()));
                    playBgUtil.setImageView(mAudioPlayAm);
                    playBgUtil.stopPlay();
                    playBgUtil.voicePlay();
                } else {
                    // music may be playing in another app before anything was started here
                    if (playBgUtil != null)
                        playBgUtil.stopPlay();
                    if (player != null)
                        player.stop();
                }
            }
        });
    }

    /**
     * Shared with onClick, onLoadComplete and onDestroy, which each stop the player only when a
     * music stream is active.
     */
    private VoicePlayingBgUtil playBgUtil;
    private AudioManager audioManager;
    private Player player;

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                // The player can only be non-null after playAudio set audioManager, so this check
                // does not reach a null audioManager.
                if (player != null && audioManager.isMusicActive()) {
                    player.stop();
                }
                finish();
                break;
            case R.id.id_rightLay:
                // An empty comment stops here with a prompt, before the wait dialog is shown or
                // any request is sent.
                if (mContentEdtv.getText().toString().isEmpty()) {
                    Snackbar.make(mTitle, "请填写评语后再提交哦~", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The wait dialog is made once and reused for later submits.
                if (waitDialog == null)
                    waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
                waitDialog.show();

                // The stars are turned back to the 0 to 100 scale: 4 stars send score "80.0".
                float score = mRatingBar.getRating() * 20;
                mParentingTaskPresenter.addParentingTaskComment(mActivity, handsBean.getHomework_id(),
                        handsBean.getId(), mContentEdtv.getText().toString(),
                        score + "");
                // Disabled until a result arrives, so a second tap cannot send another comment;
                // only the error path enables it again.
                mRightLay.setClickable(false);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Both outcomes dismiss the wait dialog; the error path shows the server message and lets
        // the user submit again.
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel.getState().equals("40020")) {

            }
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            mRightLay.setClickable(true);
        } else if (object instanceof HttpSuccessModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            Snackbar.make(mTitle, "批改作业成功！", Snackbar.LENGTH_SHORT).show();
            bl = true;
            // The result is set and the activity finished one second after the success message
            // appears, on a separate thread, so the message is visible before the screen closes.
            Thread t = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        if (player != null && audioManager.isMusicActive()) {
                            player.stop();
                        }
                        Thread.sleep(1000);
                        // The caller receives RESULT_OK with bl set to true.
                        setResult(RESULT_OK, new Intent().putExtra("bl", bl));
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            t.start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class cls) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
        // audioManager is checked here because it is only set when the task had audio; the player
        // is stopped only if a music stream is still active.
        if (player != null && audioManager != null && audioManager.isMusicActive()) {
            player.stop();
        }
    }
}
