/*
 * Opens the image-editing component for an image path and reports the path of the saved result
 * through a PhotoEditListener. Only the overload taking a path does work. It creates a
 * TuSdkHelperComponent, then openEditMultiple builds the component with a completion delegate,
 * sets save options and shows it with the input file as its temp file. The other two showSample
 * overloads are empty.
 */
package com.velneto.tusdk.suit;

import android.app.Activity;
import android.util.Log;

import com.velneto.R;
import com.velneto.tusdk.SampleBase;
import com.velneto.tusdk.SampleGroup;

import java.io.File;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TuSdkWaterMarkOption;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

public class EditMultipleComponentSample extends SampleBase {

    /** 当前 Activity */
    private Activity mActivity;

    /**
     * 多功能图片编辑组件
     */
    public EditMultipleComponentSample() {
        super(SampleGroup.GroupType.SuiteSample,
                R.string.sample_EditMultipleComponent);
    }

    @Override
    public void showSample(Activity activity) {
    }

    @Override
    public void showSample(Activity activity, PhotoEditListener photoEditListener) {

    }
    private PhotoEditListener photoEditListener;
    @Override
    public void showSample(Activity activity, String result,PhotoEditListener photoEditListener) {
        // A null activity stops here, so no helper is created and the listener is not stored.
        if (activity == null)
         return;
        mActivity = activity;
        componentHelper = new TuSdkHelperComponent(activity);
        openEditMultiple(result, null, null);
        // The delegate built in openEditMultiple reads this field when the component finishes, not
        // when it is built, so setting it after the open call still reaches that callback.
        this.photoEditListener = photoEditListener;
    }

    /**
     * 打开多功能编辑组件
     *
     * @param result       需要编辑的图片路径
     * @param error        错误信息
     * @param lastFragment 由外部打开时的上一个 Fragment
     */
    private void openEditMultiple(String result, Error error, TuFragment lastFragment) {
        // A null path or a non-null error returns without showing anything, and the listener is
        // then never called.
        if (result == null || error != null)
        return;

        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error,
                                            TuFragment lastFragment) {
                // 处理结果对象
                if (error == null) {
                    // Only a finish with no error is reported; errors are dropped without calling
                    // the listener.
                    Log.e("onComponentFinished", result.imageSqlInfo.path);
                    photoEditListener.onSuccess(result.imageSqlInfo.path);
                }
            }
        };

        TuEditMultipleComponent component = null;
        // With no previous fragment the component opens from the helper's activity; otherwise it
        // opens from that fragment.
        if (lastFragment == null) {
            // 创建组件
            component = TuSdkGeeV1.editMultipleCommponent(
                    componentHelper.activity(), delegate);
        } else {
            // 由外部打开再回调
            component = TuSdkGeeV1.editMultipleCommponent(lastFragment, delegate);
        }

        // 设置保存选项并展示组件
        component.componentOption().editMultipleOption().setSaveToAlbum(true);
        // Output is saved to the album rather than to a temp file, and automatic removal of the
        // temp file is turned off.
        component.componentOption().editMultipleOption().setSaveToTemp(false);
        component.componentOption().editMultipleOption().setAutoRemoveTemp(false);
        File file = new File(result);
        component.setTempFilePath(file).setAutoDismissWhenCompleted(true)
                .showComponent();
    }

    /**
     * 获取水印配置选项
     *
     * @param activity 控制器
     * @return 水印配置选项
     */
    public TuSdkWaterMarkOption getWaterMarkOption(Activity activity) {
        TuSdkWaterMarkOption option = new TuSdkWaterMarkOption();
        // 文字水印的内容
        option.setMarkText("");
        // 文字颜色
        option.setMarkTextColor("#FFFFFF");
        // 字体大小
        option.setMarkTextSize(24);
        // 文字阴影颜色
        option.setMarkTextShadowColor("#000000");
        // 水印图片
        option.setMarkImage(BitmapHelper.getRawBitmap(activity,
                R.raw.sample_watermark));
        // 文字方向
        option.setMarkTextPosition(TuSdkWaterMarkOption.TextPosition.Right);
        // 水印位置
        option.setMarkPosition(TuSdkWaterMarkOption.WaterMarkPosition.BottomRight);
        // 水印留白边距
        option.setMarkMargin(6);
        // 文字水印间距
        option.setMarkTextPadding(5);
        return option;
    }
}
