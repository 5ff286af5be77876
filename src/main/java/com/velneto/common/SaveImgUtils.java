/*
 * Writes a Bitmap as a JPEG at quality 90 into a folder under Utils.getMemeoryPath and returns the
 * absolute path. Missing folders are made first. The gallery variant names each file by the
 * current time in ms and broadcasts a media scan so the picture shows up.
 */
package com.velneto.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.common.lib.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片
 */
public class SaveImgUtils {

    /** 保存到相册 (the phone's DCIM/lebaos folder), and tells the gallery; returns the path. */
    public static String saveBitmap1(Bitmap bitmap, Context context) throws IOException {
        File file = write(bitmap, new File(Utils.getMemeoryPath("DCIM/lebaos"), System.currentTimeMillis() + ".jpg"));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /** 保存到缓存目录 under the file name; returns the path. */
    public static String saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        return write(bitmap, new File(Utils.getMemeoryPath("Android/data/cacheData/img"), fileName)).getAbsolutePath();
    }

    private static File write(Bitmap bitmap, File file) throws IOException {
        // If the folder still does not exist after mkdirs, the FileOutputStream below throws
        // FileNotFoundException, which is an IOException.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // When compress reports failure it is turned into an IOException. The stream is closed
            // in finally either way, so a partial or empty file can remain.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("compress failed: " + file);
            }
        } finally {
            out.close();
        }
        return file;
    }
}
