/*
 * Lets a screen take a photo or pick one from the gallery and hand the result back as a local file
 * path. doPhoto offers the two choices; specialTakePhoto and pickphoto store the caller's ints and
 * start the system activity; onActivityResult turns the returned data into a path. It then calls
 * photoSuccess with that path and the stored ints, or photoFaild when no path came out.
 */
package com.common.lib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velneto.R;
import com.velneto.common.SaveImgUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图的页面基类: the picture comes back to photoSuccess as a local file, or
 * photoFaild is called.
 */
public abstract class PhotoActivity extends AppCompatActivity {

    /**
     * Request codes that mark this class's own results in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 4001, REQUEST_PICK = 4002;

    /** The ints the caller gave, handed back with the picture. */
    private int[] queue = new int[0];

    /** 图片获取成功 */
    public abstract void photoSuccess(String path, File file, int... queue);

    /** 图片获取失败或取消 */
    public abstract void photoFaild();

    /** 选择拍照或相册 */
    protected void doPhoto() {
        new MaterialDialog.Builder(this)
                .items(R.array.choosePicArray)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            // Called with no ints, so photoSuccess gets an empty queue for choices
                            // made through this dialog.
                            specialTakePhoto();
                        } else {
                            pickphoto();
                        }
                    }
                })
                .show();
    }

    /** 拍照 */
    public void specialTakePhoto(int... queue) {
        // Kept until the result arrives; a second request made before then replaces the first
        // one's ints.
        this.queue = queue;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    /** 从相册选图 */
    public void pickphoto(int... queue) {
        this.queue = queue;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*"), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left alone, so a subclass can still start and handle
        // its own.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK) {
            return;
        }
        String path = null;
        // A cancelled request or a null intent leaves path null, which ends in photoFaild.
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == REQUEST_CAMERA) {
                    // With no output file given to the camera, the picture comes back as a bitmap
                    // in the "data" extra.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    path = SaveImgUtils.saveBitmap(photo, "photo" + System.currentTimeMillis() + ".jpg");
                } else {
                    path = copy(data.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (path == null) {
            photoFaild();
        } else {
            photoSuccess(path, new File(path), queue);
        }
    }

    /** The picked picture as a file of the app's own. */
    private String copy(Uri uri) throws Exception {
        // A file URI already names a readable file, so it is returned without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other URIs, such as content URIs, are copied into the external cache under a name
        // stamped with the current time in milliseconds.
        File file = new File(getExternalCacheDir(), "pick" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }
}
