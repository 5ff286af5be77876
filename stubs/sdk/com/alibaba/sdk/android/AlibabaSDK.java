/*
 * Stand-in for the Alibaba OneSDK (com.alibaba.sdk.android), which no registry serves: only the
 * members the app calls. The one service it hands out is the Qupai recorder stand-in.
 */
package com.alibaba.sdk.android;

import com.duanqu.qupai.sdk.android.QupaiService;
import com.duanqu.qupai.sdk.android.RecordActivity;

public class AlibabaSDK {

    /** The service of the given type, or null for one the stand-in does not have. */
    public static <T> T getService(Class<T> type) {
        return type == QupaiService.class ? type.cast(RecordActivity.SERVICE) : null;
    }
}
