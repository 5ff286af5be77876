/*
 * Animates a voice-playing icon by cycling three background frames on an ImageView, one frame per
 * second, from a shared Timer. setImageView must come first, since voicePlay schedules nothing
 * while the view is null. Every view change is posted through the given Handler, so drawing
 * happens on that handler's thread and not on the timer thread. stopPlay, or the tick limit
 * playTime, resets the counter and restores the resting frame.
 */
package com.velneto.common;

import android.os.Handler;
import android.widget.ImageView;

import com.velneto.R;

import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayingBgUtil {
    private Timer timer = new Timer();
    private ImageView imageView;
    /**
     * This is the largest tick count that still animates. playintTime counts ticks since start.
     */
    private int playTime = 0;
    private int playintTime=0;
    private int[] leftVoiceBg = new int[]{R.drawable.lebaos_audio_play_am1,
            R.drawable.lebaos_audio_play_am2, R.drawable.lebaos_audio_play_am3};
    private int frameIndex;
    private TimerTask timerTask;
    private ImageView lastImageView;
    private Handler handler;

    public VoicePlayingBgUtil(Handler handler,int playTime) {
        this.playTime = playTime;
        this.handler=handler;

    }

    public void voicePlay() {
        if(imageView!=null){
            frameIndex = 0;
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // With playTime 3, ticks at counts 0 to 3 show am1, am2, am3 and am1. On the
                    // fifth tick the count is 4, which exceeds 3, so playback stops about four
                    // seconds after it started.
                    if (imageView == null||playTime<playintTime) {
                        playintTime=0;
                        timerTask.cancel();
                        changeBg(R.drawable.lebaos_audio_play_am3, true);
                    }else {
                        playintTime+=1;
                        changeBg(leftVoiceBg[frameIndex % 3], false);
                        frameIndex++;
                    }

                }
            };
            timer.schedule(timerTask, 0, 1000);
        }

    }

    public void stopPlay() {
        // Captures the current view so that the posted stop frame is drawn on it even if
        // setImageView replaces imageView later.
        lastImageView=imageView;
         playintTime = 0;
        if(lastImageView!=null){
            changeBg(R.drawable.lebaos_audio_play_am3, true);
            if (timerTask != null) {
                timerTask.cancel();
            }
        }

    }

    /**
     * When isStop is true, the frame goes to lastImageView; otherwise it goes to the current
     * imageView.
     */
    private void changeBg(final int id, final boolean isStop) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isStop) {
                    lastImageView.setBackgroundResource(id);
                } else {
                    imageView.setBackgroundResource(id);
                }
            }
        });
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

}
