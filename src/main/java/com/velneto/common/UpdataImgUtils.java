/*
 * Uploads local files by POSTing their raw bytes to the server, one request per file. All requests
 * run on a single background thread, so they go out in the order they were queued. Each result is
 * posted to the main thread and handed to the callback along with the file's key. A counter serves
 * as a batch number: each task remembers its value when queued, and cancelUpdata raises it, so
 * stale tasks skip their upload and stale results are dropped.
 */
package com.velneto.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片上传: each file is posted to the server's store under the bucket and its key, one after the
 * other on a background thread; the result of each comes back on the main thread.
 */
public class UpdataImgUtils {

    /** 上传结果, one call per file */
    public interface UpdataImgCallBack {
        void onUpdataImgResult(String key, boolean ok);
    }

    private final UpdataImgCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread means one upload at a time, in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Raised by cancelUpdata: uploads queued before it are dropped and report nothing. */
    private volatile int cancels;

    public UpdataImgUtils(UpdataImgCallBack callBack, Context context) {
        this.callBack = callBack;
    }

    public void updataImg(String bucket, String key, String localPath) {
        List<String> keys = new ArrayList<>();
        keys.add(key);
        List<String> paths = new ArrayList<>();
        paths.add(localPath);
        updataImgs(bucket, keys, paths);
    }

    /** keys.get(i) is the key of paths.get(i). */
    public void updataImgs(final String bucket, List<String> keys, List<String> paths) {
        // Read once for the whole call, so every file of the call shares a batch. For example, if
        // cancels is 2, three tasks are queued with batch 2. A cancel then makes cancels 3, so
        // tasks not yet started return at once and finished results are not delivered.
        final int batch = cancels;
        // keys and paths must line up by index. If paths is shorter, get throws once it runs out,
        // but the tasks already queued still run.
        for (int i = 0; i < keys.size(); i++) {
            final String key = keys.get(i);
            final String path = paths.get(i);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Checked before sending, so a cancelled task never opens a connection.
                    if (batch != cancels) {
                        return;
                    }
                    final boolean ok = upload(bucket, key, path);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, because a cancel may arrive while
                            // the upload runs. An upload already sent is not undone.
                            if (batch == cancels) {
                                callBack.onUpdataImgResult(key, ok);
                            }
                        }
                    });
                }
            });
        }
    }

    /** 取消未完成的上传 */
    public void cancelUpdata() {
        cancels++;
    }

    private static boolean upload(String bucket, String key, String path) {
        HttpURLConnection connection = null;
        // The path is built with the multi-argument URI constructor, which percent-quotes
        // characters not allowed in a path (a space becomes %20). getRawPath keeps that quoted
        // form, and it is appended to Api.server().
        try {
            // a key may hold spaces and colons (leave-pic/2017-03-05 10:23...), as the store takes them
            connection = (HttpURLConnection) new URL(Api.server()
                    + new URI(null, null, "/upload/" + bucket + "/" + key, null, null).getRawPath()).openConnection();
            // Allows 15 s to connect and 60 s to wait for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // The body is the file's bytes as they are, copied 8 KB at a time.
            InputStream in = new FileInputStream(new File(path));
            try {
                OutputStream out = connection.getOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
            } finally {
                in.close();
            }
            // Only 200 counts as success. Any other code, and any exception such as a missing file
            // or a timeout, gives false.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on success and on failure, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
