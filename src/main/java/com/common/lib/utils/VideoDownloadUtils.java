/*
 * Downloads a URL into a file on a new thread and reports to a Handler. download builds a path in
 * the account's video folder. The static save is shared with the app-update download. It writes to
 * a ".part" file and renames it when the download completes. It sends message 3 with progress, 2
 * with the File on success, or 1 on any failure.
 */
package com.common.lib.utils;

import android.content.Context;
import android.os.Handler;

import com.velneto.common.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 视频下载: fetches a video into the user's video cache on a background thread. The handler gets
 * 1 on a failure, 2 when done (obj the File) and 3 for the progress (obj the percent, Integer).
 */
public class VideoDownloadUtils {

    private final Handler handler;

    public VideoDownloadUtils(Context context, Handler handler) {
        this.handler = handler;
    }

    /** Saves the video at url as Android/data/cacheData/account/video/name. */
    public void download(final String url, final String name, final String account) {
        // For example, account "a1" and name "v.mp4" give Android/data/cacheData/a1/video/v.mp4
        // under external storage.
        save(url, new File(Utils.getMemeoryPath("Android/data/cacheData/" + account + "/video/" + name)), handler);
    }

    /** Fetches url into file on a background thread, reporting to the handler. */
    static void save(final String url, final File file, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // Writing to a separate file means the target name appears only once the whole
                // body is on disk.
                File part = new File(file.getPath() + ".part");
                HttpURLConnection connection = null;
                try {
                    file.getParentFile().mkdirs();
                    connection = (HttpURLConnection) new URL(Api.resolve(url)).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // Any status other than 200, redirects included, counts as a failure.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // This is -1 when the server sends no length, and then no progress messages
                    // are sent.
                    long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    try {
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buffer = new byte[8192];
                            long done = 0;
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                if (total > 0) {
                                    // Sent after every buffer: 4096 of 16384 bytes gives 25; the
                                    // multiplication is done in long, so large files do not
                                    // overflow before the division.
                                    handler.sendMessage(handler.obtainMessage(3, (int) (done * 100 / total)));
                                }
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    // The rename moves the finished ".part" file to the target name; if it fails,
                    // the download is reported as failed.
                    if (!part.renameTo(file)) {
                        throw new IOException("can't save " + file);
                    }
                    handler.sendMessage(handler.obtainMessage(2, file));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures drop the partial file before sending message 1, so no
                    // half-downloaded file is left.
                    part.delete();
                    handler.sendEmptyMessage(1);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }
}
