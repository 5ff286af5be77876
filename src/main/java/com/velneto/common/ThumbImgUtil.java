package com.velneto.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

/**
 * 视频封面
 */
public class ThumbImgUtil {

    /**
     * Takes the video's first frame on a background thread and sends it to the handler (msg.obj;
     * null when the video can't be read).
     */
    public static void getVideoThumbnail(Context context, final Handler handler, final String videoPath) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoPath);
                    bitmap = retriever.getFrameAtTime(0);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                handler.sendMessage(handler.obtainMessage(0, bitmap));
            }
        }.start();
    }
}
