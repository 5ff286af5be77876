/*
 * Stand-in for the Qupai short-video recorder's record page (com.duanqu.qupai), which no registry
 * serves. There is no camera here: the page "records" a clip file in the app's cache and hands
 * it back as the recorder does, in the bundle "qupai.edit.result" under "path".
 */
package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.callback.FailureCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordActivity extends Activity {

    /** The recorder service AlibabaSDK hands out: it starts this page. */
    public static final QupaiService SERVICE = new QupaiService() {
        @Override
        public void showRecordPage(Activity activity, int requestCode, boolean editAfterRecord, FailureCallback callback) {
            activity.startActivityForResult(new Intent(activity, RecordActivity.class), requestCode);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File clip = new File(getCacheDir(), "qupai_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bundle result = new Bundle();
        result.putString("path", clip.getPath());
        setResult(RESULT_OK, new Intent().putExtra("qupai.edit.result", result));
        finish();
    }
}
