/*
 * Sends two kinds of request for composing a community post: creating the post and fetching the
 * background music list. Each public method records which request it is in requestType, builds a
 * parameter map and hands it with the shared customHttpHandler to Api. When the response comes
 * back, the handler reads requestType to pick the model to parse into, then reports the result, or
 * an HttpErrorModel, to the listener. Because the type lives in one field, only one request per
 * instance should be in flight at a time.
 */
package com.velneto.presenter.home.community;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.community.MusicModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区模块
 */
public class CommunityAddPresenter {

    ILoadPVListener mListener;

    final int ADDCOMMUNITY = 1;
    final int GETBGMLIST = 2;

    /**
     * Read by customHttpHandler when the response arrives, not when the request is sent, so a
     * second call made before the first answer returns changes how the first response is parsed.
     */
    int requestType = ADDCOMMUNITY;

    /**
     * Loaded once at construction, and addCommunity reads its token on each call, so a later
     * change to the stored user is not seen by this instance.
     */
    private UserInfoModel user;

    public CommunityAddPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }


    public void closeHttp(){
        customHttpHandler.onCancel();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object o) {
            // A response is either an HttpErrorModel or a JSON String. Any other object fails the
            // String cast and, like a parse failure, is caught and reported as
            // HttpErrorModel.createError().
            switch (requestType){
                case ADDCOMMUNITY:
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
                case GETBGMLIST:
                    try {
                        if(o instanceof HttpErrorModel){
                            mListener.onLoadComplete((HttpErrorModel)o);
                        }else{
                            MusicModel info = ParseJsonUtils.getBean((String)o,MusicModel.class);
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
     *   添加社区
     * @param context
     */
    public void addCommunity(Context context,String teacher_id,String content,String music_url,String categ ,String class_id,String res_type,String reslist){
        requestType = ADDCOMMUNITY;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("categ", categ);
        // Optional fields are added only when non-empty, so null and "" both leave the key out of
        // the request.
        if(!TextUtils.isEmpty(class_id)){
            parameters.put("class_id", class_id);
        }
        parameters.put("content", content);
        if(!TextUtils.isEmpty(music_url)){
            parameters.put("music_url", music_url);
        }
        // res_type is sent only together with a non-empty reslist; with an empty or null reslist,
        // res_type is dropped even if the caller set it.
        if(!TextUtils.isEmpty(reslist)){
            parameters.put("res_type",res_type);
            parameters.put("reslist",reslist);
        }
        parameters.put("teacher_id", teacher_id);
        // The token comes from the user loaded in the constructor, while getBgmList takes its
        // token from the caller instead.
        parameters.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.ADDCOMMUNITY,parameters,customHttpHandler);
    }

    /**
     *   背景音乐列表
     * @param context
     * @param token
     */
    public void getBgmList(Context context,String token){
        requestType = GETBGMLIST;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("token", token);
        Api.getInstance(context).getData(Api.Link.GETBGMLIST,parameters,customHttpHandler);
    }


}
