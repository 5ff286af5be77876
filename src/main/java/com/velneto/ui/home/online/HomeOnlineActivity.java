/*
 * Shows the user's online camera list with one shared player frame, and reports playback traffic
 * to the server while a stream plays. onCreate loads the stored user and builds the adapter; the
 * presenter's results come back through onLoadComplete, which fills the list. The adapter then
 * calls onStart, onUpStreamFlow and onStopTime in that order. Each traffic sample becomes a
 * message to upUnitFlowHandler, which posts a monitor request, and a refusal or repeated error
 * sends a message to handler, which stops the player. Rotation switches the player frame between a
 * 200dp portrait box and full screen.
 */
package com.velneto.ui.home.online;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.ParseJsonUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.online.CameraMonitorModel;
import com.velneto.model.home.online.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.online.HomeOnlinePresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.LogcatHelper;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomeOnlineActivity extends AppCompatActivity implements
		XListView.IXListViewListener, ILoadPVListener,HomeOnlineAdapter.OnCameraMonitorListener {

	/** 上下文 */
	private Context mContext = this;

	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightImage)
	ImageView mRightImage;
	@InjectView(R.id.id_rightLay)
	LinearLayout idRightLay;
	@InjectView(R.id.id_title_lin)
	LinearLayout mTitleLin;
	@InjectView(R.id.id_xListView)
	XListView mXListView;

	@InjectView(R.id.id_play_lin)
	FrameLayout mPlayLin;
	@InjectView(R.id.id_leftBtnImg1)
	ImageView mLeftBtnImg1;
	@InjectView(R.id.id_leftLay1)
	LinearLayout mLeftLay1;
	@InjectView(R.id.id_title1)
	TextView mTitle1;
	@InjectView(R.id.id_rightLay1)
	LinearLayout mRightLay1;
	@InjectView(R.id.id_title_lin1)
	LinearLayout mTitleLin1;

	@InjectView(R.id.id_nodata_lay)
	LinearLayout mNodataLay;

	/**
	 * listview适配器
	 */
	private HomeOnlineAdapter mAdapter;
	/**
	 * Shared with the adapter, and cleared and refilled in place on every list result.
	 */
	private List<HomeOnlineModel.DataBean> mDataList = new ArrayList<>();

	/**
	 * Built with this activity as listener, so every presenter result arrives in onLoadComplete.
	 */
	private HomeOnlinePresenter mPresenter = new HomeOnlinePresenter(this);

	private MaterialDialog waitDialog;

	/**
	 * Set only in onConfigurationChanged; the left button and onKeyDown use it to choose between
	 * leaving portrait mode and closing.
	 */
	private boolean isFullscreen = false;
	private UserInfoModel user;

	/**
	 * Hands the activity's player frame and its second title bar to the adapter. The constructor
	 * takes the fifth argument as state, which at the call site is mTitle1.
	 */
	static class ViewHolder {
		FrameLayout mPlayLin;
		TextView title,state;
		LinearLayout titleLin,titleLin1,leftLay1,rightLay1;
		ImageView leftBtnImg1;
		ViewHolder(FrameLayout mPlayLin, TextView title, LinearLayout titleLin, LinearLayout titleLin1, TextView state,
				   LinearLayout leftLay1,LinearLayout rightLay1,ImageView leftBtnImg1){
			this.mPlayLin = mPlayLin;
			this.title = title;
			this.titleLin = titleLin;
			this.titleLin1 = titleLin1;
			this.state = state;
			this.leftLay1 = leftLay1;
			this.rightLay1 = rightLay1;
			this.leftBtnImg1 = leftBtnImg1;
		}
	}

	private LogcatHelper instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_online_activity_layout);
		ButterKnife.inject(this);
		// getDataList and the upload read user.getData() and user.getToken(), so a saved user must
		// exist before this screen opens.
		user= LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
		instance= LogcatHelper.getInstance(mContext);
		// Logging started here runs until onDestroy stops it.
		instance.start();
		initView();
	}

	private void getDataList() {
		mPresenter.getOnlineList(mContext, user.getData().getId());
	}

	private void initView() {
		mTitle.setText("在线视频");
		mTitle.setVisibility(View.VISIBLE);
		mRightImage.setVisibility(View.VISIBLE);
		mTitleLin1.setVisibility(View.GONE);
		mRightImage.setImageResource(R.drawable.online_refersh_icon);
		// Reads the frame's position one second later, after layout has placed it, so the portrait
		// branch of onConfigurationChanged can put it back; until then both values are 0.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mediaPlayerX = mPlayLin.getX();
				mediaPlayerY = mPlayLin.getY();
				Log.i("TAG","控件的位置---X："+mediaPlayerX+"，Y："+mediaPlayerY);
			}
		}, 1000);

		// Passing this registers the activity as the camera listener that receives the onStart and
		// flow callbacks.
		mAdapter = new HomeOnlineAdapter(mContext, mDataList,new ViewHolder(mPlayLin,mTitle,mTitleLin,mTitleLin1,mTitle1,
				mLeftLay1,mRightLay1,mLeftBtnImg1),this);
		mAdapter.setmPresenter(mPresenter);
		mXListView.setAdapter(mAdapter);
		mXListView.setPullRefreshEnable(true);
		// Only pull-to-refresh is used; onLoadMore has no body.
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		initData();
	}

	/**
	 * Called on every load result, so the list's refresh header stops spinning whether the request
	 * succeeded or failed.
	 */
	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}

	/** 数据初始化 */
	private void initData() {

		// 显示进度对话框
		if (waitDialog == null) {
			// Created once and reused, so later initData calls show the same dialog again.
			waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
		}
		waitDialog.show();

		getDataList();

	}

	@OnClick({ R.id.id_leftLay, R.id.id_rightLay })
	public void onClick(View v) {
		switch (v.getId()) {
		// In full screen the button only forces portrait, and the activity stays open; otherwise
		// it closes the activity.
		case R.id.id_leftLay:
			//横屏
			if(isFullscreen){
				int orientation = mContext.getResources().getConfiguration().orientation;
				if(orientation==Configuration.ORIENTATION_LANDSCAPE){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}else{
				finish();
			}

			break;
		case R.id.id_rightLay:
			// The right header button asks the adapter to refresh its camera.
			mAdapter.refershCamera();
			break;
		}
	}

	float mediaPlayerX,mediaPlayerY;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Read after the rotation, so in landscape these are the rotated screen dimensions.
		int mWidth = getWindowManager().getDefaultDisplay().getWidth();
		int mHeight = getWindowManager().getDefaultDisplay().getHeight();
		// The parameters are changed in place and then set again at the end so the frame is laid
		// out at its new size.
		LinearLayout.LayoutParams mPlayLinParams = (LinearLayout.LayoutParams) mPlayLin.getLayoutParams();
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			isFullscreen=false;
			HomeOnlineActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mPlayLinParams.width = mWidth;
			mPlayLinParams.height = dip2px(mContext,200);
			// Puts the frame back at the position recorded one second after startup.
			mPlayLin.setX(mediaPlayerX);
			mPlayLin.setY(mediaPlayerY);
			mRightImage.setVisibility(View.VISIBLE);
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isFullscreen=true;
			HomeOnlineActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mPlayLinParams.width = mWidth;
			mPlayLinParams.height = mHeight;
			// In landscape the frame moves to the screen origin and fills the display.
			mPlayLin.setX(0);
			mPlayLin.setY(0);
			mRightImage.setVisibility(View.GONE);
		}
		mPlayLin.setLayoutParams(mPlayLinParams);
	}

	/**
	 * Rounds to the nearest pixel: 200dp at density 2.0 gives 400.5, which truncates to 400.
	 */
	public int dip2px(Context mContext, float dpValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onRefresh() {
		// Re-runs the same request, but without the wait dialog.
		getDataList();
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onLoadComplete(Object info) {
		// The check is needed because a pull-to-refresh result arrives while no dialog is showing.
		if (waitDialog !=null&&waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		onLoad();
		if(info instanceof HttpErrorModel){
			HttpErrorModel error=(HttpErrorModel) info;
			// Error state "404001" swaps the list for the no-data layout; any other error shows
			// its message and leaves the list as it was.
			if(!error.getState().equals("404001")){
				Snackbar.make(mTitle,error.getMsg(), Snackbar.LENGTH_SHORT).show();
			}else{
				mXListView.setVisibility(View.GONE);
				mNodataLay.setVisibility(View.VISIBLE);
			}
		}else if(info instanceof HomeOnlineModel){
			HomeOnlineModel model=(HomeOnlineModel) info;
			// Cleared before refilling, so an empty result leaves a visible but empty list.
			mDataList.clear();
			mXListView.setVisibility(View.VISIBLE);
			mNodataLay.setVisibility(View.GONE);
			if(model.getData().size()>0){
				mDataList.addAll(model.getData());
			}
			mAdapter.refreshData(mDataList,model.getLive_msg());
			mXListView.setAdapter(mAdapter);
		}else if(info instanceof CameraMonitorModel){
			//获取摄像头的信息，判断是否满足摄像头信息条件
			CameraMonitorModel model=(CameraMonitorModel) info;
			// Stops playback only when the data is present and the watch flag differs from 1; a
			// null data part is ignored.
			if(model.getData()!=null&&model.getData().getIsCanWatch()!=1){
				stopPlay("休息一下吧");
			}
		}
	}

	@Override
	public void onLoadComplete(Object info, Class itemClass) {

	}


	/**
	 * In full screen every key is consumed and returns true, so Back rotates to portrait instead
	 * of closing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		//如果是横屏首先让其竖屏，否则交给父类处理
		if(isFullscreen){
			int orientation = mContext.getResources().getConfiguration().orientation;
			if(orientation==Configuration.ORIENTATION_LANDSCAPE){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping here clears upFlow, so no traffic is reported while the screen is in the
		// background.
		stopPlay("休息一下吧");
		MobclickAgent.onPause(this);
	}


	/**
	 * 摄像头参数
	 */
	private String camera_id = "";
	private String live_id = "";
	private String watch_id = "";
	/**
	 * The reporting interval sent by the adapter, used to scale the speed limit in onUpStreamFlow.
	 */
	private int timeInt = 2;
	@Override
	public void onStart(String camera_id, String live_id, String watch_id, String account_id, int time,String terminalId,
						String qualityName,String backPlafromQulityName,String remark) {
		// Finds this app's uid by matching process names and records the received-byte count as a
		// baseline. If no process matches, uid keeps its old value, which starts at 0, and while
		// it is 0 the flow callbacks do nothing. It also resets the error count and turns
		// reporting on.
		setMonitor(camera_id, live_id, watch_id, account_id, time);
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ApplicationInfo appinfo = this.getApplicationInfo();
		List<ActivityManager.RunningAppProcessInfo> run = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> runiterator = run.iterator();
		while (runiterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo next = runiterator.next();
			if (next.processName == null) {
				continue;
			}
			if (next.processName.equals(appinfo.processName)) {
				uid = next.uid;
				break;
			}
		}
		if (uid != 0) {
			// 启动时记录总接收流量
			down = TrafficStats.getUidRxBytes(uid);
		}
		errorCount = 0;
		upFlow = true;
		this.terminalId=terminalId;
		this.qualityName=qualityName;
		this.backPlafromQulityName=backPlafromQulityName;
		this.remark=remark;
		lastUnitFlow=0;
	}

	/**
	 * 设置要上报的监控参数
	 * @param camera_id        摄像头ID
	 * @param live_id          直播ID
	 * @param watch_id         观看ID
	 * @param account_id       用户ID
	 * @param time             上报间隔
	 */
	private void setMonitor(String camera_id, String live_id, String watch_id, String account_id, int time) {
		this.camera_id = camera_id;
		this.live_id = live_id;
		this.watch_id = watch_id;
		this.account_id = account_id;
		this.account_id = account_id;
		timeInt = time;
	}

	/**
	 * 获取视频流实时网络流量
	 *
	 * @param allStreamFlow 视频流总流量
	 */
	@Override
	public void onUpStreamFlow(long allStreamFlow) {
		// The delta covers every byte the app's uid received, not only the stream. For example,
		// with down at 1,000,000 and a reading of 1,300,000, flow is 300,000. If flow_rate were
		// "100" and timeInt were 2, the limit would be 204,800, so playback would stop.
		if (uid != 0) {
			long inTraffic = 0;
			inTraffic = TrafficStats.getUidRxBytes(uid);
			int flow = (int) (inTraffic - down);
			down = inTraffic;
			if (flow_rate != null && !flow_rate.equals("") && flow > Long.valueOf(flow_rate) * 1024 * timeInt) {
				// 网络流量超过设置的最大网速
				handler.sendEmptyMessage(1);
			}
			// Samples are uploaded only while upFlow is true; stopPlay and onStopTime clear it.
			if (upFlow) {
				Message message = new Message();
				message.arg1 = flow;
				message.arg2 = (int) allStreamFlow;
				upUnitFlowHandler.sendMessage(message);
			}
		}
	}

	/**
	 * 停止计算上传流量时长，并记录流量大小
	 *
	 * @param allStreamFlow 视频流总流量
	 */
	@Override
	public void onStopTime(long allStreamFlow) {
		// Sends one final sample even when upFlow is already false, and does not advance down. It
		// then clears upFlow so that any later samples are not uploaded.
		if (uid != 0) {
			long inTraffic = 0;
			inTraffic = TrafficStats.getUidRxBytes(uid);
			int flow = (int) (inTraffic - down);
			upFlow = false;
			Message message = new Message();
			message.arg1 = flow;
			message.arg2 = (int) allStreamFlow;
			upUnitFlowHandler.sendMessage(message);
		}
	}

	/**
	 * 停止播放并显示错误信息
	 *
	 * @param errorMsg 错误信息
	 */
	private void stopPlay(String errorMsg) {
		// Clears upFlow first so that no further samples are queued. It then stops the adapter's
		// player, shows the message, and restarts the error count.
		upFlow = false;
		if (mAdapter != null) {
			mAdapter.getYsPlayer().stopYSP();
			mAdapter.getYsPlayer().errorYSP(errorMsg);
		}
		errorCount = 0;
	}

	/**
	 * 初始参数
	 */
	private boolean upFlow = false;
	private int uid = 0;// 应用的uid
	private int errorCount = 0;// 出错次数
	private long down = 0;// 总接收流量
	private String errorMsg = "";
	/**
	 * Parsed with Long.valueOf on every sample; an empty string skips the speed check.
	 */
	private String flow_rate="2097152";

	private int unitFlow = 0;
	private int lastUnitFlow = 0;

	private String terminalId = "";//乐播监控器的编码
	private String qualityName = "";//摄像头视频质量
	private String remark = "";//备注
	private String backPlafromQulityName = "";//后台视频质量
	private String account_id = "";//摄像头信息  用户id

	/**
	 * 视频流量上报
	 */
	private Handler upUnitFlowHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 is the app's byte delta, and arg2 is the stream total cut to an int.
			int unitFlow = msg.arg1;
			int allStreamFlow = msg.arg2;
			String mtyb = Build.BRAND;// 手机品牌
			String version = Build.VERSION.RELEASE;// 手机系统版本
			String mtype = Build.MODEL; // 手机型号
			Map<String, String> params = new HashMap<>();
			params.put("token", user.getToken());
			params.put("camera_id", camera_id);
			params.put("live_id", live_id);
			params.put("watch_id", watch_id);
			params.put("account_id", account_id);
			params.put("flow", String.valueOf(unitFlow));
			params.put("phone_model", mtyb + "\t" + mtype);
			params.put("system_version", version);
			params.put("app_version", Utils.getVersionName(mContext));
			params.put("network_type", mPresenter.GetNetworkType(mContext));
			params.put("ys_sole_code", terminalId);
			params.put("flow_pattern", qualityName);
			params.put("set_flow_pattern", backPlafromQulityName);
			params.put("remark", remark);
			params.put("sdk_version", EZOpenSDK.getVersion());
			if (allStreamFlow != 0) {
				params.put("ys_flows", String.valueOf(allStreamFlow));
			} else {
				params.put("ys_flows", "0");
			}
			// Errors count from the last onStart or stopPlay and are not cleared by a successful
			// response. When an error response, a parse failure or a network failure brings the
			// count to 40, the fixed hardware message is sent.
			Api.getInstance(mContext).getData(Api.Link.GETCAMERAMONITOR, params, new Api.CustomHttpHandler() {
				@Override
				public void onSuccess(Object value) {

					if (value instanceof HttpErrorModel) {
						errorCount++;
						if (errorCount >= 40) {
							// 监听异常
							handler.sendEmptyMessage(1);
						}
					}else{
						try {
							// Reset on every response that is not an error, before parsing.
							lastUnitFlow = 0;
							CameraMonitorModel model = ParseJsonUtils.getBean((String) value, CameraMonitorModel.class);
							if (model.getData() != null && model.getData().getIsCanWatch() != 1) {
								// 判断摄像头流量当前时间是否满足流量需求
								errorMsg = model.getData().getMsg();
								handler.sendEmptyMessage(2);
							}
						}catch (Exception e){
							errorCount++;
							if (errorCount >= 40) {
								// 出错次数过多，停止播放
								handler.sendEmptyMessage(1);
							}
						}

					}
				}

				@Override
				public void onFailure(HttpErrorModel error) {
					errorCount++;
					if (errorCount >= 40) {
						// 出错次数过多，停止播放
						handler.sendEmptyMessage(1);
					}
				}
			});
		}
	};

	/**
	 * 停止播放处理
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 stops playback with the fixed hardware text; message 2 uses the server
			// text saved in errorMsg.
			if (msg.what == 1) {
				stopPlay("前端硬件参数设置有误");
			} else if (msg.what == 2) {
				stopPlay(errorMsg);
			}
		}
	};
	@Override
	protected void onDestroy() {
		// Stops the logging started in onCreate, and dismisses a dialog still showing so that it
		// does not outlive the window.
		instance.stop();
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		super.onDestroy();
	}
}
