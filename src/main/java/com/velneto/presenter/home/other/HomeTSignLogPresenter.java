/*
 * Loads a teacher's sign-in log, using the token and teacher id of the user loaded when the
 * presenter is built. getSignLogList sets requestType and sends through the shared handler. The
 * handler parses a String reply into HomeTSignLogModel, passes an HttpErrorModel through as is,
 * and turns any parse exception into HttpErrorModel.createError().
 */
package com.velneto.presenter.home.other;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.Api.CustomHttpHandler;
import com.velneto.common.Api.Link;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeTSignLogModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeTSignLogPresenter {
	final int GETTSIGNLOG = 1;
	ILoadPVListener mListener;
	private UserInfoModel user;
	int requestType = 1;

	public HomeTSignLogPresenter(ILoadPVListener listener) {
		mListener = listener;
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
				.loadUserInfo();
	}

	public void getSignLogList(final Context context, String refreshtime) {
		requestType = GETTSIGNLOG;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		// refreshtime is sent only when non-null and non-empty. A null or empty value sends the
		// request without it.
		if (!TextUtils.isEmpty(refreshtime)) {
			params.put("refreshtime", refreshtime);
		}
		Api.getInstance(context).getData(Link.GETTSIGNLOG, params,
				customHttpHandler);
	}

	CustomHttpHandler customHttpHandler = new CustomHttpHandler() {
		@Override
		public void onSuccess(Object object) {
			// GETTSIGNLOG is the only kind, and requestType starts at 1, so every success reply
			// takes this branch.
			switch (requestType) {
			case GETTSIGNLOG:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeTSignLogModel info = ParseJsonUtils.getBean(
								(String) object, HomeTSignLogModel.class);
						mListener.onLoadComplete(info);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;

			}

		}

		@Override
		public void onFailure(HttpErrorModel errorModel) {
			mListener.onLoadComplete(errorModel);
		}
	};

}
