/*
 * Stand-in for the Alibaba OneSDK (com.alibaba.sdk.android), which no registry serves: only the
 * members the app calls.
 */
package com.alibaba.sdk.android.callback;

public interface FailureCallback {
    void onFailure(int code, String message);
}
