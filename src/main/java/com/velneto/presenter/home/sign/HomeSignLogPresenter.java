/*
 * Requests the sign log for a class, optionally narrowed to one kid and one date. It delivers the
 * parsed HomeSignLogModel, or an HttpErrorModel, to the listener. The token comes from the user
 * record loaded in the constructor rather than from the caller.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignLogModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeSignLogPresenter {

	ILoadPVListener mListener;
	final int GETSIGNLOGLIST = 1;

	int requestType = GETSIGNLOGLIST;
	private UserInfoModel user;

	public HomeSignLogPresenter(ILoadPVListener listener) {
		this.mListener = listener;
		// Read once here. getSignLogList takes the token from this same object on every call, so a
		// null result would make each request throw.
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
				.loadUserInfo();
	}

	public void closeHttp() {
		customHttpHandler.onCancel();
	}

	public void getSignLogList(Context context, String class_id,
			String kid_id, String date) {

		requestType = GETSIGNLOGLIST;

		Map<String, String> params = new HashMap<String, String>();

		params.put("token", user.getToken());
		// TextUtils.isEmpty is true for both null and "", so a missing date or kid_id leaves its
		// key out of the request. class_id is always put, even when null.
		if(!TextUtils.isEmpty(date)){
		params.put("date", date);}
		params.put("class_id", class_id);
		if(!TextUtils.isEmpty(kid_id)){
		params.put("kid_id", kid_id);}

		Api.getInstance(context).getData(Api.Link.GETSIGNLOG, params,
				customHttpHandler);
	}

	Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

		@Override
		public void onSuccess(Object msg) {
			switch (requestType) {
			case GETSIGNLOGLIST:
				try {
					// An HttpErrorModel delivered on the success path is forwarded unparsed.
					// Anything else is cast to String and parsed.
					if (msg instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) msg);
						return;
					}

					HomeSignLogModel info = ParseJsonUtils.getBean(
							(String) msg, HomeSignLogModel.class);
					mListener.onLoadComplete(info);
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel
							.createError());
				}
				break;

			}
		}

		@Override
		public void onFailure(HttpErrorModel msg) {
			mListener.onLoadComplete(msg);
		}

	};
}
