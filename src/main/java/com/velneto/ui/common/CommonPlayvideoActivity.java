/*
 * Plays an MP4 whose location comes in the "MP4path" intent extra. onCreate reads the extra
 * through processBundle, which finishes the activity when the extra is missing or empty, and only
 * otherwise calls initView, which sets up the title bar and starts playback.
 */
package com.velneto.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.velneto.R;

public class CommonPlayvideoActivity extends AppCompatActivity {

     @InjectView(R.id.id_leftLay)
      LinearLayout mLeftLay;
      @InjectView(R.id.id_title)
      TextView mTitle;
      @InjectView(R.id.id_rightLay)
      LinearLayout mRightLay;

    @InjectView(R.id.id_playvideo_lin)
    VideoView mPlayvideoView;
    @InjectView(R.id.id_progressbar)
    ProgressBar mProgressbar;

    private Context mContext;
    private String MP4path;
    MediaPlayer mediaPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_playvideo_layout);
        ButterKnife.inject(this);
        mContext = this;
        processBundle();
        // Nothing to play; the activity is already finishing
        if (TextUtils.isEmpty(MP4path)) {
            return;
        }
        initView();
    }

    private void processBundle() {
        MP4path = getIntent().getStringExtra("MP4path");
        if (TextUtils.isEmpty(MP4path)){
            finish();
        }
    }

    /**
     * Playback is handed to another app through ACTION_VIEW, and this activity stays on the back
     * stack beneath it. When no installed app handles video/mp4, the own VideoView plays it instead.
     */
    private void initView() {
        mTitle.setText("视频播放");
        // The right slot of the title bar is hidden but keeps its space, because INVISIBLE does
        // not collapse it.
        mRightLay.setVisibility(View.INVISIBLE);
        Uri uri = Uri.parse(MP4path);
        Intent i = new Intent(Intent.ACTION_VIEW);
        // With the MIME type fixed to video/mp4, only apps registered for that type can take the
        // intent, whatever the file's actual format.
        i.setDataAndType(uri, "video/mp4");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // start() is called right after setVideoURI; VideoView begins playback once the source
            // is prepared.
            mPlayvideoView.setVideoURI(uri);
            mPlayvideoView.start();
        }
    }
}
