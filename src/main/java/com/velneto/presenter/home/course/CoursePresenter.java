/*
 * Sends class-course requests (list by date or by week, add, copy, delete) through the Api
 * singleton and passes each result to one ILoadPVListener. Each public request method stores its
 * kind in requestType, builds a string parameter map that carries the token of the user loaded at
 * construction, and gives Api the single customHttpHandler. When a reply arrives, onSuccess
 * switches on requestType to pick the model class to parse. The handler therefore knows only the
 * kind of the most recent call, so replies to overlapping calls are all parsed by the last kind
 * set. Failures and parse exceptions reach the listener as HttpErrorModel.
 */
package com.velneto.presenter.home.course;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.home.course.HomePublishNewActivity;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class CoursePresenter{

	    /**
	     * Receives every outcome, success model or error, through onLoadComplete.
	     */
	    ILoadPVListener mListener;
	    /**
	     * Request-kind codes stored in requestType; GETCOURSELIST is also its starting value.
	     */
	    final int GETCOURSELIST = 1;
	    final int ADDCOURSE = 2;
	    final int COPYUPCOURSE = 3;
	    final int DELCOURSEDATE = 4;
		/**
		 * Written by each request method before the call and read later in onSuccess; it is not
		 * kept per request, so it holds the kind of the last request started.
		 */
		int requestType = GETCOURSELIST;
		/**
		 * Read once in the constructor; the token, teacher id and kindergarten id sent by every
		 * request come from this copy.
		 */
		private UserInfoModel user;
		
		public CoursePresenter(ILoadPVListener listener) {
	        this.mListener = listener;
	        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
	    }
		
	    public void getCourseList(final Context context, String class_id,String date) {
			 requestType = GETCOURSELIST;
			 Map<String,String> params = new HashMap<String, String>();
			 params.put("class_id", class_id);
			 params.put("token", user.getToken());
			 params.put("date", date);
			 Api.getInstance(context).getData(Api.Link.GETCOURSELIST,params,customHttpHandler);
	    }
	    
	    /**
	     * Same parameters and reply parsing (HomeCourseNewModel) as getCourseList, only a
	     * different endpoint.
	     */
	    public void getCourseListByWeek(final Context context, String class_id,String date) {
			 requestType = GETCOURSELIST;
			 Map<String,String> params = new HashMap<String, String>();
			 params.put("class_id", class_id);
			 params.put("token", user.getToken());
			 params.put("date", date);
			 Api.getInstance(context).getData(Api.Link.GETCOURSELISTBYWEEK,params,customHttpHandler);
	    }
	    
		public void closeHttp(){
			customHttpHandler.onCancel();
		}
		
		/**
		 * The type argument picks endpoint and payload: HomePublishNewActivity.DAY sends shang and
		 * xia to ADDCOURSEBYDAY, and any other value sends remark and reslist to ADDCOURSEBYWEEK.
		 * Both share class_id, date, teacher_id, token and id, and the reply is parsed as
		 * HttpSuccessModel.
		 */
		public void addCourse(final Context context, String class_id,String shang,String xia,String remark,String reslist,String date,String id,int type) {
			requestType = ADDCOURSE;
			Map<String,String> params = new HashMap<String, String>();
			params.put("class_id", class_id);
			params.put("date", date);
			params.put("teacher_id", user.getData().getId());
			params.put("token", user.getToken());
			params.put("id", id);
			if(type == HomePublishNewActivity.DAY){
				params.put("shang", shang);
				params.put("xia", xia);
				Api.getInstance(context).getData(Api.Link.ADDCOURSEBYDAY,params,customHttpHandler);
			}else{
				params.put("remark", remark);
				params.put("reslist", reslist);
				Api.getInstance(context).getData(Api.Link.ADDCOURSEBYWEEK,params,customHttpHandler);
			}
		}
		
		/**
		 * Also sends teacher_id and school_id, the cached user's kindergarten id; the reply is
		 * parsed as HttpSuccessModel.
		 */
		public void copyUpCourse(final Context context, String class_id,String date) {
			requestType = COPYUPCOURSE;
			Map<String,String> params = new HashMap<String, String>();
			params.put("date", date);
			params.put("token", user.getToken());
			params.put("class_id", class_id);
			params.put("teacher_id", user.getData().getId());
			params.put("school_id", user.getData().getKindergarten_id());
			
			Api.getInstance(context).getData(Api.Link.COPYUPCOURSE,params,customHttpHandler);
		}
		
		public void delCourseDate(final Context context,String id) {
			requestType = DELCOURSEDATE;
			Map<String,String> params = new HashMap<String, String>();
			params.put("token", user.getToken());
			params.put("id", id);
			Api.getInstance(context).getData(Api.Link.DELCOURSEDATE,params,customHttpHandler);
		}
		
		/**
		 * One handler instance serves every request of this presenter and relies on requestType to
		 * know what the body should become.
		 */
		Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
			@Override
			public void onFailure(HttpErrorModel errorModel) {
				mListener.onLoadComplete(errorModel);
			}
			@Override
			public void onSuccess(Object object) {
				// The branch is chosen by the kind of the last request started, not by anything in
				// the reply.
				switch (requestType) {

					case GETCOURSELIST:
						try {
							// onSuccess may still receive an HttpErrorModel, which is passed on
							// unchanged instead of being cast to String.
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								HomeCourseNewModel mInfo = ParseJsonUtils.getBean(responseInfo, HomeCourseNewModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						break;
						
					case ADDCOURSE:
						try {
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								HttpSuccessModel mInfo = ParseJsonUtils.getBean(responseInfo, HttpSuccessModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						break;
						
					case COPYUPCOURSE:
						try {
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								HttpSuccessModel mInfo = ParseJsonUtils.getBean(responseInfo, HttpSuccessModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						break;
						
					// This case has no break and continues into default, which only breaks, so the
					// outcome matches the other cases.
					case DELCOURSEDATE:
						try {
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								HttpSuccessModel mInfo = ParseJsonUtils.getBean(responseInfo, HttpSuccessModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						
					default:
						break;
				}
			}
		};

}
