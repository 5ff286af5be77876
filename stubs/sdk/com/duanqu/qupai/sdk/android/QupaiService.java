/*
 * Stand-in for the Qupai short-video recorder (com.duanqu.qupai), which no registry serves: only
 * the members the app calls.
 */
package com.duanqu.qupai.sdk.android;

import android.app.Activity;

import com.alibaba.sdk.android.callback.FailureCallback;

public interface QupaiService {

    /**
     * Opens the record page; the clip comes back to the activity's onActivityResult under the
     * request code, as the bundle "qupai.edit.result" with its file in "path".
     */
    void showRecordPage(Activity activity, int requestCode, boolean editAfterRecord, FailureCallback callback);
}
