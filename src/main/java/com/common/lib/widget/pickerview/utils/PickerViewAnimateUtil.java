package com.common.lib.widget.pickerview.utils;

import android.view.Gravity;

import com.okd100.library.R;

/**
 * 动画工具类
 *
 */

public class PickerViewAnimateUtil {
    private static final int INVALID = -1;

    /**
     * 获取Dialog动画
     *
     * @param gravity       Dialog Gravity
     * @param isInAnimation 是否为进入动画
     * @return animation id
     */
    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }
        // Only BOTTOM has animations. Any other gravity gives -1, which callers must check before
        // using it as a resource id.
        return INVALID;
    }
}
