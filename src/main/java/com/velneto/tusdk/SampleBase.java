/*
 * Base for the TuSDK photo samples: each subclass belongs to a group, has a title string resource
 * and opens the SDK's component in one of three ways. The overloads add a callback that receives
 * the edited image's path, and a source image path to edit. The helper field is left for
 * subclasses to hold the SDK's component helper.
 */
package com.velneto.tusdk;

import android.app.Activity;

import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * TuSDK 组件示例基类
 */
public abstract class SampleBase {

    /** 图片编辑完成回调 */
    public interface PhotoEditListener {
        /**
         * Receives the file path of the finished image.
         */
        void onSuccess(String path);
    }

    /** 示例分组 */
    public final SampleGroup.GroupType groupType;
    /** 示例标题 (字符串资源) */
    public final int titleId;
    /** SDK 帮助类 */
    protected TuSdkHelperComponent componentHelper;

    /**
     * Group and title are fixed at construction, as both are final.
     */
    public SampleBase(SampleGroup.GroupType groupType, int titleId) {
        this.groupType = groupType;
        this.titleId = titleId;
    }

    /** 演示示例 */
    public abstract void showSample(Activity activity);

    /**
     * Opens the sample and hands the finished image's path to the listener.
     */
    public abstract void showSample(Activity activity, PhotoEditListener photoEditListener);

    /** 编辑 imgPath 的图片, 结果交给 photoEditListener */
    public abstract void showSample(Activity activity, String imgPath, PhotoEditListener photoEditListener);
}
