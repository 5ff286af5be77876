/*
 * Serves a teacher's leave records: listing them, submitting a leave, commenting, deleting
 * comments or leaves, and fetching the director list. Each request method takes the token and ids
 * from the user loaded in the constructor, sets requestType and sends through one shared handler.
 * The handler parses the reply by requestType. The list becomes HomeTSignLeaveModel. A leave or a
 * comment becomes HttpSuccessModel, since both use ADDTSIGNLEAVE. The director list becomes
 * HomeSignTeacherListModel. Both deletes become HttpSuccessNoDataModel. Parse failures reach the
 * listener as HttpErrorModel.createError(). With overlapping requests, the latest requestType
 * decides how every pending reply is parsed.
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.home.other.HomeTSignLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeTSignLeavePresenter {
	final int GETTSIGNLEAVE = 1;
	final int ADDTSIGNLEAVE = 2;
	final int GETDIRECTORLIST = 3;
	final int DELTSIGNLEAVE = 4;
	ILoadPVListener mListener;
	int requestType = 1;
	/**
	 * Loaded only in the constructor and never reloaded here, so a different login takes effect
	 * only in a new presenter.
	 */
	private UserInfoModel user;
	
	public void closeHttp(){
		customHttpHandler.onCancel();
	}

	public HomeTSignLeavePresenter(ILoadPVListener listener) {
		mListener = listener;
		user = LebaoDataBase.getInstance(
				LebaosApplication.getInstance()).loadUserInfo();
	}

	public void getSignLeaveList(final Context context, String date) {
		requestType = GETTSIGNLEAVE;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		// Sent only when date is non-null and non-empty. Otherwise the request carries no date
		// key.
		if (!TextUtils.isEmpty(date)) {
			params.put("date", date);
		}
		Api.getInstance(context).getData(Link.GETTSIGNLEAVE, params,
				customHttpHandler);
	}

	public void addComment(final Context context, String leave_id,
			String content, String reply_to_account_id, String replyer_to_type) {
		// Shares the ADDTSIGNLEAVE kind with addSignLeave, so the reply is parsed as
		// HttpSuccessModel even though it goes to the comment link.
		requestType = ADDTSIGNLEAVE;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("leave_id", leave_id);
		params.put("teacher_id", user.getData().getId());
		params.put("content", content);
		params.put("reply_to_account_id", reply_to_account_id);
		params.put("replyer_to_type", replyer_to_type);
		Api.getInstance(context).getData(Link.ADDTLEAVECOMMENT, params,
				customHttpHandler);
	}

	public void addSignLeave(final Context context, String content,
			String start_time, String end_time, String leave_len,
			String reslist, String res_type, String d_account_id) {
		requestType = ADDTSIGNLEAVE;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		params.put("content", content);
		params.put("start_time", start_time);
		params.put("end_time", end_time);
		params.put("res_type", res_type);
		params.put("leave_len", leave_len);
		params.put("reslist", reslist);
		params.put("d_account_id", d_account_id);
		Api.getInstance(context).getData(Link.ADDTSIGNLEAVE, params,
				customHttpHandler);
	}

	public void getDirectorlist(final Context context) {
		requestType = GETDIRECTORLIST;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		// This request is keyed by the kindergarten id, not the teacher id.
		params.put("kindergarten_id", user.getData().getKindergarten_id());
		Api.getInstance(context).getData(Link.GETDIRECTORLIST, params,
				customHttpHandler);
	}

	public void delComment(final Context context, String id) {
		// Shares DELTSIGNLEAVE with delLeave, so both replies parse to HttpSuccessNoDataModel.
		requestType = DELTSIGNLEAVE;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("teacher_id", user.getData().getId());
		params.put("id", id);
		Api.getInstance(context).getData(Link.DELTLEAVECOMMENT, params,
				customHttpHandler);
	}
	/**
	 * Unlike the other requests, this one sends only token and id, with no teacher_id.
	 */
	public void delLeave(final Context context, String id) {
		requestType = DELTSIGNLEAVE;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", user.getToken());
		params.put("id", id);
		Api.getInstance(context).getData(Link.DELTLEAVEINFO, params,
				customHttpHandler);
	}

	CustomHttpHandler customHttpHandler = new CustomHttpHandler() {

		@Override
		public void onSuccess(Object object) {
			// requestType holds the kind of the last request sent, so replies that arrive out of
			// order are parsed as that kind.
			switch (requestType) {
			case GETTSIGNLEAVE:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeTSignLeaveModel info = ParseJsonUtils.getBean(
								(String) object, HomeTSignLeaveModel.class);
						mListener.onLoadComplete(info);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case ADDTSIGNLEAVE:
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
			case GETDIRECTORLIST:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeSignTeacherListModel info = ParseJsonUtils
								.getBean((String) object,
										HomeSignTeacherListModel.class);
						mListener.onLoadComplete(info);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case DELTSIGNLEAVE:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HttpSuccessNoDataModel info = ParseJsonUtils.getBean(
								(String) object, HttpSuccessNoDataModel.class);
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
			// Transport failures skip parsing and reach the listener unchanged.
			mListener.onLoadComplete(errorModel);
		}
	};

}
