/*
 * Streams audio from a url resolved through Api.getUrl and keeps a SeekBar in step with it. When
 * preparation finishes, the bar's max becomes the track's duration in ms. A Runnable on the main
 * looper then moves the bar every 500 ms while the track plays, and drags by the user seek the
 * player. Each playUrl first releases the previous player, so one instance plays one track at a
 * time.
 */
package com.velneto.common;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

/**
 * 音乐播放: plays a url and shows the progress on the SeekBar; dragging the bar seeks.
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        SeekBar.OnSeekBarChangeListener {

    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;

    /**
     * It reposts itself only while the track is playing, so the loop stops by itself once playback
     * ends or the player is released.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(this);
    }

    /** 播放 a stored path or a full url */
    public void playUrl(String url) {
        // Pending progress posts and the old player are cleared first, so an earlier track cannot
        // move the bar.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            // If this fails, the stack trace is printed and the new player is never prepared, so
            // nothing plays.
            mediaPlayer.setDataSource(Api.getUrl(url));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 停止 */
    public void stop() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        seekBar.setProgress(0);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        seekBar.setMax(mp.getDuration());
        mp.start();
        handler.post(progress);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progress);
        // The last tick may have run up to 500 ms before the end, so the bar is set to its max
        // here.
        seekBar.setProgress(seekBar.getMax());
    }

    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        // fromUser filters out the setProgress calls made by the progress loop, which would
        // otherwise make the player seek to where it already is.
        if (fromUser && mediaPlayer != null) {
            mediaPlayer.seekTo(value);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
