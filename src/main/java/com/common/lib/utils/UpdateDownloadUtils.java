package com.common.lib.utils;

import android.content.Context;
import android.os.Handler;

import java.io.File;

/**
 * 更新下载: fetches a new version of the app into its apk folder. The handler gets the same
 * messages as for a video: 1 failed, 2 done (obj the File), 3 progress (obj the percent).
 */
public class UpdateDownloadUtils {

    private final Context context;
    private final Handler handler;

    public UpdateDownloadUtils(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void downloadFile(String url, String name) {
        VideoDownloadUtils.save(url, new File(context.getExternalFilesDir("apk"), name + ".apk"), handler);
    }
}
