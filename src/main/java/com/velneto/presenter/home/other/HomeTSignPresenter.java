/*
 * Loads a teacher's sign-in list for a date and posts comments on leave entries. Both calls take
 * the token and teacher id from the user loaded in the constructor. Each sets requestType and
 * sends through one shared handler, which parses the sign list into HomeSignListNewModel and a
 * comment reply into HttpSuccessModel. Error models pass through, and parse exceptions become
 * HttpErrorModel.createError(). A reply is parsed by the most recent requestType, so overlapping
 * calls change how earlier replies are read.
 */
package com.velneto.presenter.home.other;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.Api.CustomHttpHandler;
import com.velneto.common.Api.Link;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeTSignPresenter {
	final int GETTSIGNLIST = 1;
	/**
	 * The switch only needs these kind values to be distinct from GETTSIGNLIST.
	 */
	final int ADDCOMMENT = 3;
	private ILoadPVListener mListener;
	private UserInfoModel user;
	int requestType = 1;
	
	public void closeHttp(){
		customHttpHandler.onCancel();
	}

	public HomeTSignPresenter(ILoadPVListener listener) {
		mListener = listener;
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
				.loadUserInfo();
	}

	public void getSignList(final Context context, String date) {
		requestType = GETTSIGNLIST;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		// Unlike the optional date in the leave presenter, date is put into the map
		// unconditionally, even when null or empty.
		params.put("date", date);
		Api.getInstance(context).getData(Link.GETTSIGNLIST, params,
				customHttpHandler);
	}

	public void addComment(final Context context, String leave_id,
			String content, String reply_to_account_id, String replyer_to_type) {
		// Uses the same comment link and parameters as HomeTSignLeavePresenter.addComment, but
		// here the reply is parsed under the ADDCOMMENT kind.
		requestType = ADDCOMMENT;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		params.put("leave_id", leave_id);
		params.put("content", content);
		params.put("reply_to_account_id", reply_to_account_id);
		params.put("replyer_to_type", replyer_to_type);
		Api.getInstance(context).getData(Link.ADDTLEAVECOMMENT, params,
				customHttpHandler);
	}

	CustomHttpHandler customHttpHandler = new CustomHttpHandler() {
		@Override
		public void onSuccess(Object object) {
			// Replies are routed by the last requestType set. Any exception, including a
			// non-String reply, is reported as HttpErrorModel.createError().
			switch (requestType) {
			case GETTSIGNLIST:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeSignListNewModel info = ParseJsonUtils.getBean(
								(String) object, HomeSignListNewModel.class);
						mListener.onLoadComplete(info);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case ADDCOMMENT:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HttpSuccessModel info = ParseJsonUtils.getBean(
								(String) object, HttpSuccessModel.class);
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
			// Failures are forwarded directly without consulting requestType.
			mListener.onLoadComplete(errorModel);
		}
	};

}
