/*
 * Sends the requests behind a community post's detail view: hiding, showing and deleting the post,
 * praising it and cancelling the praise, adding and deleting comments, and loading a page of
 * comments. Each method stores its own constant in requestType, builds a parameter map and passes
 * it with the shared customHttpHandler to Api. The handler's onSuccess switches on requestType to
 * choose the model, and onFailure forwards the error as is. Every outcome, including a caught
 * parse error turned into HttpErrorModel.createError(), reaches the listener through
 * onLoadComplete. The request type lives in one field, so calls on one instance should not
 * overlap.
 */
package com.velneto.presenter.home.community;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.community.HomeComCommentListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区详情模块
 */
public class HomeComDeltailPresenter {

    ILoadPVListener mListener;

    /**
     * These tags tell the shared handler which request a response belongs to; the values only need
     * to be distinct within this class.
     */
    final int HIDECOMMUNITY = 1;
    final int ADDCOMMUNITYPRAISE = 2;
    final int ADDCOMMUNITYCOMMENT = 3;
    final int DELCOMMUNITYCOMMENT = 4;
    final int SHOWCOMMUNITY = 5;
    final int CANCELCOMMUNITYPRAISE = 6;
    final int DELCOMMUNITY = 7;
    final int GETCOMMUNITYCOMMENT = 8;

    /**
     * Set by each request method before it sends, and read only when a response arrives. A second
     * request made before the first returns changes how the first response is parsed.
     */
    int requestType = HIDECOMMUNITY;

    /**
     * Loaded once in the constructor and used for the token and, in several methods, for the
     * teacher id.
     */
    private UserInfoModel user;

    public HomeComDeltailPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel error) {
            // Transport failures skip the requestType switch entirely, so every request kind
            // reports its errors the same way.
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object o) {
            // Every branch below but the comment list parses into HttpSuccessModel, so those calls
            // only report success or failure with no payload.
            switch (requestType){
                case SHOWCOMMUNITY:
                case CANCELCOMMUNITYPRAISE:
                case DELCOMMUNITY:
                case DELCOMMUNITYCOMMENT:
                case HIDECOMMUNITY:
                    try {
                        // A response is either an HttpErrorModel, passed straight through, or a
                        // JSON String. Any other object fails the cast and lands in the catch
                        // below.
                        if(o instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel)o);
                        }else{
                            HttpSuccessModel info = ParseJsonUtils.getBean((String)o,HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDCOMMUNITYCOMMENT:
                    try {
                        if(o instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel)o);
                        }else{
                            HttpSuccessModel info = ParseJsonUtils.getBean((String)o,HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDCOMMUNITYPRAISE:
                    try {
                        if(o instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel)o);
                        }else{
                            HttpSuccessModel info = ParseJsonUtils.getBean((String)o,HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // The comment page parses into HomeComCommentListModel, the only case in this
                // switch that yields list data.
                case GETCOMMUNITYCOMMENT:
                    try {
                        if(o instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel)o);
                        }else{
                            HomeComCommentListModel info = ParseJsonUtils.getBean((String)o,HomeComCommentListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    /**
     *   隐藏社区文章
     * @param context
     * @param groupid
     */
    public void hideCommunity(Context context,String groupid){
        requestType = HIDECOMMUNITY;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", groupid);
        // The teacher id comes from the stored user rather than from a parameter, as it does in
        // showCommunity and cancelCommunityPraise.
        parameters.put("teacher_id", user.getData().getId());
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.HIDECOMMUNITY,parameters,customHttpHandler);
    }

    /**
     *   显示社区文章
     * @param context
     * @param groupid
     */
    public void showCommunity(Context context,String groupid){
        requestType = SHOWCOMMUNITY;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", groupid);
        parameters.put("teacher_id", user.getData().getId());
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.SHOWCOMMUNITY,parameters,customHttpHandler);
    }

    /**
     *  文章点赞
     * @param context
     * @param teacher_id
     * @param groupid
     */
    public void addCommunityPraise(Context context,String teacher_id,String groupid){
        requestType = ADDCOMMUNITYPRAISE;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", groupid);
        // Unlike hideCommunity, this method takes the teacher id from the caller, so it may differ
        // from the stored user's id; delCommunity and delComComment do the same.
        parameters.put("teacher_id", teacher_id);
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITYPRAISE,parameters,customHttpHandler);
    }

    /**
     *   取消点赞
     * @param context
     * @param teacher_id
     * @param groupid
     */
    public void cancelCommunityPraise(Context context,String teacher_id,String groupid){
        requestType = CANCELCOMMUNITYPRAISE;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", groupid);
        parameters.put("teacher_id", user.getData().getId());
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.CANCELCOMMUNITYPRAISE,parameters,customHttpHandler);
    }

    /**
     *   删除社区文章
     * @param context
     * @param teacher_id
     * @param group_id
     */
    public void delCommunity(Context context,String teacher_id,String group_id){
        requestType = DELCOMMUNITY;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", group_id);
        parameters.put("teacher_id", teacher_id);
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.DELCOMMUNITY,parameters,customHttpHandler);
    }

    /**
     *   添加评论
     * @param context
     * @param teacher_id
     * @param content
     * @param groupid
     * @param reply_to_account_id
     * @param replyer_to_type
     */
    public void addComComment(Context context,String teacher_id,String content,String groupid,String reply_to_account_id,String replyer_to_type){
        requestType = ADDCOMMUNITYCOMMENT;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("teacher_id", teacher_id);
        parameters.put("content", content);
        // The post id is sent under the key groupid here, whereas the other requests in this class
        // use group_id.
        parameters.put("groupid", groupid);
        // The reply fields are optional: a null or empty value leaves its key out of the request
        // entirely.
        if(!TextUtils.isEmpty(reply_to_account_id)){
            parameters.put("reply_to_account_id", reply_to_account_id);
        }
        if(!TextUtils.isEmpty(replyer_to_type)){
            parameters.put("replyer_to_type",replyer_to_type);
        }
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITYCOMMENT,parameters,customHttpHandler);
    }

    /**
     *   删除评论
     * @param context
     * @param teacher_id
     * @param comment_id
     */
    public void delComComment(Context context,String teacher_id,String comment_id){
        requestType = DELCOMMUNITYCOMMENT;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("comment_id", comment_id);
        parameters.put("teacher_id", teacher_id);
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.DELCOMMUNITYCOMMENT,parameters,customHttpHandler);
    }


    /**
     *   评论列表
     * @param context
     * @param token
     * @param group_id
     * @param page
     */
    public void getComCommentList(Context context,String token,String group_id,String page){
        requestType = GETCOMMUNITYCOMMENT;
        Map<String, String> parameters = new HashMap<>();
        // This method takes its token from the caller instead of the stored user, and it sends
        // page unchanged as the caller's string.
        parameters.put("token", token);
        parameters.put("group_id", group_id);
        parameters.put("page", page);
        Api.getInstance(context).getData(Api.Link.GETCOMMUNITYCOMMENT,parameters,customHttpHandler);
    }

}
