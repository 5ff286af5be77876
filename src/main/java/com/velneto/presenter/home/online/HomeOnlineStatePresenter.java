/*
 * Fetches the online state of one camera and delivers it to a listener, tagged with the list
 * position the caller passed in. getCameraInfo reloads the stored user for its token and sends the
 * request. Each callback path ends by posting one CameraInfoModel through the handler: the parsed
 * reply, or a placeholder with status -1 and message "异常" when the reply is an HttpErrorModel,
 * cannot be parsed, or the request fails. The listener therefore gets a model, never an
 * HttpErrorModel, and reads failure from the status.
 */
package com.velneto.presenter.home.online;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.Api.CustomHttpHandler;
import com.velneto.common.Api.Link;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.online.CameraInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeOnlineStatePresenter {
	ILoadPVListener mListener;
	private UserInfoModel user;

	public HomeOnlineStatePresenter(ILoadPVListener listener) {
		mListener = listener;
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
				.loadUserInfo();
	}

	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * presenter, and onLoadComplete runs on that thread. msg.obj is always a CameraInfoModel,
	 * because only the callbacks below post to this private handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CameraInfoModel info = (CameraInfoModel) msg.obj;
			mListener.onLoadComplete(info);
		}

	};

	public void getCameraInfo(final Context context, String accessToken,
			String carmerId, String deviceSerial, final int position) {

		// Reloaded on every call, replacing the copy loaded in the constructor, so a token stored
		// after construction is used here.
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
				.loadUserInfo();
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("carmerId", carmerId);
		params.put("accessToken", accessToken);
		params.put("deviceSerial", deviceSerial);
		Api.getInstance(context).getData(Link.GETCAMERAONLINE, params,
				new CustomHttpHandler() {

					@Override
					public void onSuccess(Object object) {
						// An error model can arrive through onSuccess, and it gets the same status
						// -1 placeholder as onFailure.
						if (object instanceof HttpErrorModel) {
							CameraInfoModel info = new CameraInfoModel();
							CameraInfoModel.DataBean data = new CameraInfoModel.DataBean();
							data.setStatus(-1);
							info.setData(data);
							info.setMsg("异常");
							// Each call captures its own final position, so when several cameras
							// are queried at once, every reply carries the index it was asked for.
							info.setPosition(position);
							Message me = new Message();
							me.obj = info;
							handler.sendMessage(me);
						} else {
							CameraInfoModel info = null;
							try {
								// A reply that is not a String throws ClassCastException here,
								// which lands in the same catch as a parse error.
								info = ParseJsonUtils.getBean(
										(String) object, CameraInfoModel.class);
							} catch (Exception e) {
								info = null;
							}
							if (info == null) {
								// An unreadable reply gets the same placeholder as a failure.
								info = new CameraInfoModel();
								CameraInfoModel.DataBean data = new CameraInfoModel.DataBean();
								data.setStatus(-1);
								info.setData(data);
								info.setMsg("异常");
							}
							info.setPosition(position);
							Message me = new Message();
							me.obj = info;
							handler.sendMessage(me);

						}

					}

					@Override
					public void onFailure(HttpErrorModel errorModel) {
						CameraInfoModel info = new CameraInfoModel();
						CameraInfoModel.DataBean data = new CameraInfoModel.DataBean();
						data.setStatus(-1);
						info.setData(data);
						info.setMsg("异常");
						info.setPosition(position);
						Message me = new Message();
						me.obj = info;
						handler.sendMessage(me);
					}
				});
	}
}
