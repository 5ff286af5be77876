package com.velneto.tusdk;

/**
 * 拍照或选图的页面基类: the same base as {@link com.common.lib.activity.PhotoActivity}
 * (pickphoto, specialTakePhoto, photoSuccess, photoFaild).
 */
public abstract class PhotoActivity extends com.common.lib.activity.PhotoActivity {
}
