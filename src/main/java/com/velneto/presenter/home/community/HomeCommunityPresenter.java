/*
 * Drives the community list screen: it loads pages of posts and acts on them by praising,
 * cancelling praise, deleting, hiding, showing, commenting and deleting comments. Every method
 * sets requestType, builds a parameter map whose teacher_id and token come from the user loaded in
 * the constructor, and sends it through Api with the shared customHttpHandler. When a response
 * arrives, the handler switches on requestType: the list parses into HomeCommunityListModel and
 * every other kind into HttpSuccessModel. Errors and parse failures reach the listener as
 * HttpErrorModel. One requestType field serves all calls, so requests on one instance should not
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
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区模块
 */
public class HomeCommunityPresenter {

    private ILoadPVListener mListener;

    /**
     * These numbers differ from the detail presenter's constants. Each set only has to be distinct
     * within its own class, since the shared handler compares them only against this class's
     * requestType.
     */
    final int GETCOMMUNITYLIST = 1;
    final int ADDCOMMUNITYPRAISE = 2;
    final int DELCOMMUNITY = 3;
    final int CANCELCOMMUNITYPRAISE = 4;
    final int ADDCOMMUNITYCOMMENT = 5;
    final int DELCOMMUNITYCOMMENT = 6;
    final int HIDECOMMUNITY = 7;
    final int SHOWCOMMUNITY = 8;

    /**
     * Written just before each send and read when the response arrives, so it names the most
     * recently started request.
     */
    int requestType = GETCOMMUNITYLIST;

    /**
     * Captured once at construction. The methods read its token, and all but addCommunityCom read
     * getData().getId(), so the stored user needs both in place before any call.
     */
    private UserInfoModel user;

    public HomeCommunityPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }


    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object o) {
            // An HttpErrorModel is forwarded as is; any other value is cast to String and parsed,
            // and a failed cast or parse is reported as HttpErrorModel.createError().
            switch (requestType){
                case GETCOMMUNITYLIST:
                    try {
                        if(o instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel)o);
                        }else{
                            // The list is the only response parsed into a content model; the later
                            // cases yield only an HttpSuccessModel.
                            HomeCommunityListModel info = ParseJsonUtils.getBean((String)o,HomeCommunityListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case SHOWCOMMUNITY:
                case HIDECOMMUNITY:
                case DELCOMMUNITY:
                case CANCELCOMMUNITYPRAISE:
                case DELCOMMUNITYCOMMENT:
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

            }
        }
    };

    /**
     *   社区文章列表
     * @param context
     * @param pagesize
     * @param page
     */
    public void getCommunityList(Context context,int pagesize,int page){
        requestType = GETCOMMUNITYLIST;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", user.getToken());
        parameters.put("teacher_id", user.getData().getId());
        // The ints are turned into strings by concatenation, so a pagesize of 20 and a page of 3
        // go out as "20" and "3".
        parameters.put("pagesize", "" + pagesize);
        parameters.put("page", "" + page);
        Api.getInstance(context).getData(Api.Link.GETCOMMUNITYLIST,parameters,customHttpHandler);
    }

    /**
     *   文章点赞
     * @param context
     * @param groupid
     */
    public void addCommunityPraise(Context context,String groupid){
        requestType = ADDCOMMUNITYPRAISE;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", groupid);
        parameters.put("teacher_id", user.getData().getId());
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITYPRAISE,parameters,customHttpHandler);
    }

    /**
     *   取消点赞
     * @param context
     * @param groupid
     */
    public void cancelCommunityPraise(Context context,String groupid){
        requestType = CANCELCOMMUNITYPRAISE;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", groupid);
        parameters.put("teacher_id", user.getData().getId());
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.CANCELCOMMUNITYPRAISE,parameters,customHttpHandler);
    }

    /**
     *   删除社区条目
     * @param context
     * @param group_id
     */
    public void delCommunity(Context context,String group_id){
        requestType = DELCOMMUNITY;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", group_id);
        parameters.put("teacher_id", user.getData().getId());
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.DELCOMMUNITY,parameters,customHttpHandler);
    }

    /**
     *   添加评论
     * @param context
     * @param content
     * @param groupid
     * @param reply_to_account_id 不是必须
     * @param replyer_to_type 不是必须
     */
    public void addCommunityCom(Context context,String content,String groupid,String reply_to_account_id,String replyer_to_type){
        requestType = ADDCOMMUNITYCOMMENT;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("teacher_id", user.getData().getId());
        parameters.put("content", content);
        // This endpoint receives the post id under the key groupid, while the other methods here
        // send group_id.
        parameters.put("groupid", groupid);
        // The optional reply fields are left out when null or empty, so callers may pass null for
        // either one.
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
     * @param group_id
     */
    public void delCommunityCom(Context context,String group_id){
        requestType = DELCOMMUNITYCOMMENT;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("teacher_id", user.getData().getId());
        // The argument, though named group_id, is sent under the key comment_id.
        parameters.put("comment_id", group_id);
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.DELCOMMUNITYCOMMENT,parameters,customHttpHandler);
    }

    /**
     *   隐藏社区文章
     * @param context
     * @param groupid
     */
    public void hideCommunity(Context context,String groupid){
        // Hide and show differ only in request type and link; both send the same group_id,
        // teacher_id and token.
        requestType = HIDECOMMUNITY;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("group_id", groupid);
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
}
