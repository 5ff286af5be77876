/*
 * Loads a class's reminder list and confirms single reminders, handing the listener either a
 * parsed model or an HttpErrorModel. Both request methods store their kind in requestType and send
 * through one shared handler. When a reply arrives, the handler reads requestType to choose the
 * model class, so a second request started before the first reply comes back changes how that
 * first reply is parsed. closeHttp cancels through the same shared handler.
 */
package com.velneto.presenter.home.other;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.Api.CustomHttpHandler;
import com.velneto.common.Api.Link;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeConfirmRemindModel;
import com.velneto.model.home.other.HomeRemindListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeRemindPresenter {
	final int GETREMINDLIST = 1;
	final int CONFIRMREMIND = 2;
	final int DELREMIND = 3;
	int requestType = 1;
	ILoadPVListener mListener;

	public HomeRemindPresenter(ILoadPVListener listener) {
		mListener = listener;
	}

	public void closeHttp(){
		customHttpHandler.onCancel();
	}
	public void getRemindList(final Context context, String token,
			String class_id, String date, String teacher_id) {
		requestType = GETREMINDLIST;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("class_id", class_id);
		params.put("date", date);
		params.put("teacher_id", teacher_id);
		Api.getInstance(context).getData(Link.GETREMINDLIST, params,
				customHttpHandler);
	}

	public void confirmRemind(final Context context, String token,
			String teacher_id, String remind_id) {
		requestType = CONFIRMREMIND;
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("teacher_id", teacher_id);
		params.put("remind_id", remind_id);
		Api.getInstance(context).getData(Link.CONFIRMREMIND, params,
				customHttpHandler);
	}


	CustomHttpHandler customHttpHandler = new CustomHttpHandler() {

		@Override
		public void onSuccess(Object object) {
			// Chooses the model from the kind of the most recent request, not the request this
			// reply belongs to. Any exception, including a non-String reply, becomes
			// HttpErrorModel.createError().
			switch (requestType) {
			case GETREMINDLIST:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeRemindListModel info = ParseJsonUtils.getBean(
								(String) object, HomeRemindListModel.class);
						mListener.onLoadComplete(info);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mListener.onLoadComplete(HttpErrorModel.createError());
				}

				break;
			case CONFIRMREMIND:
				try {
					if (object instanceof HttpErrorModel) {
						mListener.onLoadComplete((HttpErrorModel) object);
					} else {
						HomeConfirmRemindModel info = ParseJsonUtils.getBean(
								(String) object, HomeConfirmRemindModel.class);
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
			// Transport failures pass through unchanged, whatever requestType is.
			mListener.onLoadComplete(errorModel);
		}
	};

}
