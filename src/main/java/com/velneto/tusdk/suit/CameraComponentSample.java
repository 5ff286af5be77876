package com.velneto.tusdk.suit;

import android.app.Activity;

import com.velneto.R;
import com.velneto.tusdk.SampleBase;
import com.velneto.tusdk.SampleGroup;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.TuSdkWaterMarkOption;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.core.utils.image.BitmapHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * 自定义相机模块 UI 组件 示例
 * 
 * CameraComponent
 */
public class CameraComponentSample extends SampleBase implements
		TuCameraFragment.TuCameraFragmentDelegate
{
	/** 当前 Activity */
	private Activity mActivity;

	/**
	 * 自定义相机模块 UI 组件 示例
	 */
	public CameraComponentSample()
	{
		super(SampleGroup.GroupType.SuiteSample,
				R.string.sample_CameraComponent);
	}

	/**
	 *  演示示例
	 * 
	 * @param activity
	 */
	@Override
	public void showSample(Activity activity)
	{
		// Activity 不能为空
		if (activity == null) return;

		mActivity = activity;

		// 判断摄像头是否可用
		if (CameraHelper.showAlertIfNotSupportCamera(activity)) return;
		
		// Step 1: 初始化相机配置选项
		TuCameraOption cameraOption = new TuCameraOption();

		cameraOption.setSaveToTemp(true);

		cameraOption.setEnableFilters(true);          // 是否显示滤镜功能按钮
		cameraOption.setShowFilterDefault(true);    // 是否显示滤镜默认项 (原始效果)
		cameraOption.setEnableFilterConfig(false); // 是否启用滤镜设置功能（滤镜弹出参数设置面板）
		cameraOption.setSaveLastFilter(true);       // 是否保存上一次选择的滤镜
		cameraOption.setAutoSelectGroupDefaultFilter(true); // 自动选择组内第一个滤镜
		cameraOption.setEnableFiltersHistory(true); // 开启滤镜记录
		cameraOption.setEnableOnlineFilter(true);     // 是否开启在线滤镜功能
		cameraOption.setDisplayFiltersSubtitles(true); // 是否显示滤镜组标题
		cameraOption.setEnableCaptureWithVolumeKeys(true); // 启用音量键盘拍摄
		cameraOption.setEnableLongTouchCapture(true); // 启用长按连拍功能
		cameraOption.enableFaceDetection = true;   // 启用人脸检测功能

		TuCameraFragment fragment = cameraOption.fragment();

		// Step 2: 设置 CameraOption 的代理以处理相关回调
		fragment.setDelegate(this);

		// Step 3: 在 Activity 中显示相机组件
		componentHelper = new TuSdkHelperComponent(activity); // 保存 SDK 帮助类的对象
		componentHelper.presentModalNavigationActivity(fragment, true); // 显示相机
	}

	/**
	 * 获取水印配置选项
	 * 
	 * @param activity
	 *            控制器
	 * @return 水印配置选项
	 */
	public TuSdkWaterMarkOption getWaterMarkOption(Activity activity)
	{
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
		//文字水印间距
		option.setMarkTextPadding(5);
		return option;
	}

	/**
	 * 拍摄后回调
	 * 
	 * @param fragment
	 *            TuCameraFragment
	 * @param result
	 *            TuSdkResult
	 */
	@Override
	public void onTuCameraFragmentCaptured(TuCameraFragment fragment,
			TuSdkResult result)
	{
		fragment.hubDismissRightNow();
		// 关闭当前页面
		fragment.dismissActivityWithAnim();
	}

	/**
	 * 拍摄后回调（异步）
	 * 
	 * @param fragment
	 *            TuCameraFragment
	 * @param result
	 *            TuSdkResult
	 * @return 始终返回 false
	 */
	@Override
	public boolean onTuCameraFragmentCapturedAsync(final TuCameraFragment fragment, TuSdkResult result)
	{
		// 处理结果对象
		TLog.d("onTuCameraFragmentCapturedAsync: %s", result);

		return false;
	}

	/**
	 * 点击相册
	 * 
	 * @param fragment
	 *            TuCameraFragment
	 */
	@Override
	public void onTuAlbumDemand(TuCameraFragment fragment)
	{

	}

	/**
	 * Component Error
	 * 
	 * @param fragment
	 *            TuFragment
	 * @param result
	 *            TuSdkResult
	 * @param error
	 *            组件错误信息
	 */
	@Override
	public void onComponentError(TuFragment fragment, TuSdkResult result,
			Error error)
	{
		// 处理结果对象
		TLog.d("onComponentError: fragment - %s, result - %s, error - %s",
				fragment, result, error);
	}

	@Override
	public void showSample(Activity activity, PhotoEditListener photoEditListener) {

	}

	@Override
	public void showSample(Activity activity, String imgPath, PhotoEditListener photoEditListener) {

	}
}
