/*
 * Sends parenting-task (homework) requests: list by week, details, create, delete, graded teacher
 * comment, reply comments and comment deletion. Results go to one ILoadPVListener. As in the
 * course presenter, each method sets requestType, builds a string map and hands the shared
 * customHttpHandler to Api, and onSuccess later picks the model class from requestType alone. The
 * user record is read once in the constructor, and most methods take the token from it, while
 * addcomment and delcomment take the token as an argument. Errors and parse failures reach the
 * listener as HttpErrorModel.
 */
package com.velneto.presenter.home.course;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.course.DelTaskModel;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.home.course.ParentingTaskModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class ParentingTaskPresenter{

	    ILoadPVListener mListener;
	    /**
	     * Kind codes for requestType; deleting a comment has no code of its own and reuses
	     * ADDCOMMENT.
	     */
	    final int GETTASKLIST = 1;
	    final int ADDTASK = 2;
	    final int GETTASKINFO = 3;
	    final int ADDPARENTINGTASKCOMMENT = 4;
	    final int DELTASK = 5;
	    final int ADDCOMMENT = 6;
	    
		/**
		 * Shared by all calls and read only when a reply arrives, so it reflects the request
		 * started last.
		 */
		int requestType = GETTASKLIST;
		private UserInfoModel user;
		
		/**
		 * Caches the logged-in user for token and id lookups in later requests.
		 */
		public ParentingTaskPresenter(ILoadPVListener listener) {
	        this.mListener = listener;
	        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
	    }
		
	    /**
	     * The week argument selects which week's tasks are listed; the reply is parsed as
	     * ParentingTaskModel.
	     */
	    public void getParentingTaskList(final Context context, String class_id,String week) {
			 requestType = GETTASKLIST;
			 Map<String,String> params = new HashMap<String, String>();
			 params.put("class_id", class_id);
			 params.put("token", user.getToken());
			 params.put("week", week);
			 Api.getInstance(context).getData(Api.Link.GETTASKLIST,params,customHttpHandler);
	    }
	    
		public void closeHttp(){
			customHttpHandler.onCancel();
		}
		
		/**
		 * Fetches one homework by homework_id; the reply is parsed as ParentingTaskInfoModel.
		 */
		public void getParentingTaskInfo(Context context,String homework_id){
			requestType = GETTASKINFO;
			Map<String,String> params = new HashMap<String, String>();
			params.put("homework_id", homework_id);
			params.put("token", user.getToken());
			Api.getInstance(context).getData(Api.Link.GETTASKINFO,params,customHttpHandler);
		}
		
		/**
		 * A teacher's graded comment on one handed-in homework (homework_hand_id); score is sent
		 * as a string, and the reply is parsed as HttpSuccessModel.
		 */
		public void addParentingTaskComment(Context context,String homework_id , String homework_hand_id,String comment,String score){
			requestType = ADDPARENTINGTASKCOMMENT;
			Map<String,String> params = new HashMap<String, String>();
			params.put("comment", comment);
			params.put("homework_id", homework_id);
			params.put("homework_hand_id", homework_hand_id);
			params.put("score", score);
			params.put("token", user.getToken());
			Api.getInstance(context).getData(Api.Link.ADDTASKCOMMENT,params,customHttpHandler);
		}
		
		/**
		 * teacher_id is passed in rather than read from the cached user. res_type and reslist are
		 * left out of the map when null or empty (TextUtils.isEmpty), while the other fields are
		 * always put, even when null.
		 */
		public void addParentingTask(Context context,String teacher_id,String class_id,String title, String content,String res_type,String reslist,String date){
			requestType = ADDTASK;
			Map<String,String> params = new HashMap<String, String>();
			params.put("teacher_id", teacher_id);
			params.put("class_id", class_id);
			params.put("title", title);
			params.put("content", content);
			if(!TextUtils.isEmpty(res_type)){
				params.put("res_type", res_type);
			}
			if(!TextUtils.isEmpty(reslist)){
				params.put("reslist", reslist);
			}
			params.put("date", date);
			params.put("token", user.getToken());
			Api.getInstance(context).getData(Api.Link.ADDTASK,params,customHttpHandler);
		}
		
		
		/**
		 * The reply is parsed as DelTaskModel, unlike the other write calls, which use
		 * HttpSuccessModel or HttpSuccessReplyModel.
		 */
		public void delParentingTask(Context context,String teacher_id,String homework_id){
			requestType = DELTASK;
			Map<String , String> params = new HashMap<String, String>();
			params.put("teacher_id", teacher_id);
			params.put("homework_id", homework_id);
			params.put("token", user.getToken());
			Api.getInstance(context).getData(Api.Link.DELTASK,params,customHttpHandler); 
		}
		
		/**
		 * Uses the caller's token, not the cached one, and sends the cached user's id as
		 * account_id; reply_to_account_id and replyer_to_type describe the comment being answered.
		 * The reply is parsed as HttpSuccessReplyModel.
		 */
		public void addcomment(Context context,String token,String homework_id,String homework_hand_id,String content,String reply_to_account_id,String replyer_to_type){
			requestType = ADDCOMMENT;
			Map<String,String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("homework_id", homework_id);
			params.put("homework_hand_id", homework_hand_id);
			params.put("content", content);
			params.put("reply_to_account_id", reply_to_account_id);
			params.put("replyer_to_type", replyer_to_type);
			params.put("account_id", user.getData().getId());
			Api.getInstance(context).getData(Api.Link.ADDCOMMENT,params,customHttpHandler);
		}
		
		/**
		 * Sets requestType to ADDCOMMENT, so the delete reply is parsed as HttpSuccessReplyModel,
		 * the same as a new comment; teacher_id comes from the cached user.
		 */
		public void delcomment(Context context,String token,String id){
			requestType = ADDCOMMENT;
			Map<String,String> params = new HashMap<String, String>();
			params.put("token", token);
			params.put("id", id);
			params.put("teacher_id", user.getData().getId());
			Api.getInstance(context).getData(Api.Link.DELCOMMENT,params,customHttpHandler);
		}
		
		
		/**
		 * Single handler shared by every request here, so the parse target is decided only by
		 * requestType at reply time.
		 */
		Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
			@Override
			public void onFailure(HttpErrorModel errorModel) {
				mListener.onLoadComplete(errorModel);
			}
			@Override
			public void onSuccess(Object object) {
				// The cases differ only in the model class: for example, a GETTASKLIST reply
				// becomes ParentingTaskModel and a DELTASK reply becomes DelTaskModel.
				switch (requestType) {

					case GETTASKLIST:
						try {
							// An HttpErrorModel delivered through onSuccess is forwarded as is,
							// before any String cast.
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								ParentingTaskModel mInfo = ParseJsonUtils.getBean(responseInfo, ParentingTaskModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						break;
						
					case ADDTASK:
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
					case GETTASKINFO:
						try {
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								ParentingTaskInfoModel mInfo = ParseJsonUtils.getBean(responseInfo, ParentingTaskInfoModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						break;
					case ADDPARENTINGTASKCOMMENT:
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
					case DELTASK:
						try {
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								DelTaskModel mInfo = ParseJsonUtils.getBean(responseInfo, DelTaskModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						break;
						
					// Serves both addcomment and delcomment, since both set this kind.
					case ADDCOMMENT:
						try {
							if(object instanceof HttpErrorModel){
								mListener.onLoadComplete((HttpErrorModel)object);
							}else{
								String responseInfo = (String)object;
								HttpSuccessReplyModel mInfo = ParseJsonUtils.getBean(responseInfo, HttpSuccessReplyModel.class);
								mListener.onLoadComplete(mInfo);
							}
						} catch (Exception e) {
							e.printStackTrace();
							mListener.onLoadComplete(HttpErrorModel.createError());
						}
						break;

					default:
						break;
				}
			}
		};

}
