/*
 * Plays the video named by the MP4path extra, first swapping a remote address for a local copy if
 * the cached list of downloads holds one. A path containing "http" is downloaded with
 * VideoDownloadUtils, which reports failure, completion and progress to downloadHandler. On
 * completion the file is played and recorded in that list. Any other path is played from the main
 * thread after a half-second delay. The list is written back to the cache in onDestroy, only when
 * a download finished while this screen was open.
 */
package com.velneto.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.utils.VideoDownloadUtils;
import com.common.lib.widget.sectorprogressview.SectorProgressView;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.CacheMP4Model;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerActivity extends AppCompatActivity {

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @InjectView(R.id.id_sector_pv)
    SectorProgressView mSectorPv;
    @InjectView(R.id.id_videoload_lin)
    FrameLayout mVideoloadLin;
    @InjectView(R.id.id_player_video)
    VideoView mPlayerVideo;
    /**
     * Starts as the MP4path extra and may be replaced by a cached local path in processBundle.
     */
    private String path = "";
    private String videothumb = "";
    private String videoFullname = "";
    private VideoDownloadUtils mVideoDownloadUtils;
    private UserInfoModel user;
    private String videoName;
    /**
     * Pairs of remote address and local file loaded from the CACHEMP4 cache; empty when nothing
     * has been cached yet.
     */
    private List<CacheMP4Model> mMP4Data = new ArrayList<>();
    private String filepath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_mediaplayer_layout);
        ButterKnife.inject(this);
        // The stored user must exist before a download starts, because its account names the
        // download folder.
        this.user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mMP4Data = (List<CacheMP4Model>) CacheUtils.getInstance().loadCache(StaticDataUtils.CACHEMP4);
        if (mMP4Data == null) {
            mMP4Data = new ArrayList<>();
        }
        processBundle();
        // processBundle may already have called finish, in which case the views are not set up.
        if (isFinishing()) {
            return;
        }
        initView();
    }

    private void initView() {
        mTitle.setText("视频播放");
        mRightLay.setVisibility(View.INVISIBLE);
        mPlayerVideo.setVisibility(View.GONE);
        if (path.contains("http")) {
            mSectorPv.setPercent(0);
            Glide.with(this).load(videothumb).into(mVideothumbImg);
            mVideoDownloadUtils = new VideoDownloadUtils(this, downloadHandler);
            try {
                // The file name is the part after the last "/", for example "b.mp4" from
                // ".../video/b.mp4"; an error here or in the download call is only printed.
                videoName = path.substring(path.lastIndexOf("/") + 1, path.length());
                mVideoDownloadUtils.download(path, videoName, user.getData().getAccount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(500);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    //播放视频时
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            playvideo(path);
        }
    };

    private void playvideo(String path) {
        // The player replaces the loading frame with the thumbnail and progress once playback
        // starts.
        mPlayerVideo.setVisibility(View.VISIBLE);//显示播放器
        mVideoloadLin.setVisibility(View.GONE);
        Uri uri = Uri.parse(path);//设置视频资源
        MediaController mc = new MediaController(this);//设置控制条
        mc.setAnchorView(mPlayerVideo);
        mPlayerVideo.setMediaController(mc);
        mPlayerVideo.setVideoURI(uri);
        mPlayerVideo.start();
        mPlayerVideo.requestFocus();
    }

    private void processBundle() {
        path = getIntent().getStringExtra("MP4path");
        // Looks for a cached download of this address; the loop does not stop at a match, so the
        // last matching entry wins.
        for (int i = 0; i < mMP4Data.size(); i++) {
            if (mMP4Data.get(i).getMP4url().equals(path)) {
                path = mMP4Data.get(i).getMP4path();
            }
        }
        videoFullname = getIntent().getStringExtra("videoFullname");
        // A missing path or missing videoFullname closes the screen, which onCreate checks with
        // isFinishing.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(videoFullname)) {
            this.finish();
        }
    }

    /**
     * Last progress value received, used to ignore readings that do not move forward.
     */
    int oldProgress = 0;
    private boolean bl = false;
    // 1: 下载失败, 2: 下载完成, 3: 下载进度
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Rebuilds the path the downloader wrote to from the account and file name, so
                    // it must match the downloader's folder layout.
                    filepath = Utils.getMemeoryPath("Android/data/cacheData/" +
                            user.getData().getAccount() + "/video/" + videoName);
                    // Marks that the cache list changed and must be saved in onDestroy.
                    bl = true;
                    mMP4Data.add(new CacheMP4Model(path, filepath));
                    playvideo(filepath);
                    break;
                case 3:
                    int currentProgress = (int) msg.obj;
                    // The first reading only seeds oldProgress, so nothing is drawn for it; for
                    // readings 10 then 25 the step is 15 and 25 is shown, while a later 20 gives
                    // -5 and is not shown.
                    if (oldProgress == 0) {
                        oldProgress = currentProgress;
                    }
                    int step = currentProgress - oldProgress;
                    oldProgress = currentProgress;
                    if (step > 0) {
                        mSectorPv.setPercent(oldProgress);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (bl) {
            CacheUtils.getInstance().saveCache(StaticDataUtils.CACHEMP4, mMP4Data);
        }
        super.onDestroy();
    }

    @OnClick(R.id.id_leftLay)
    public void onClick() {
        this.finish();
    }
}
