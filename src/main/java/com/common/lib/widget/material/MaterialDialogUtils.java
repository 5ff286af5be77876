package com.common.lib.widget.material;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 对话框
 */
public class MaterialDialogUtils {

    /** 等待框: a spinning progress with the given text. */
    public static MaterialDialog createWaitDialog(Context context, int content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .build();
    }
}
