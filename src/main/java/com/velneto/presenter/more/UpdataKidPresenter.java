/*
 * Reads and updates a child's profile and reads the user's relatives list, all authorised by a
 * token the caller passes in rather than a stored user. Each request method sets requestType,
 * builds its parameter map and calls Api with the shared customHttpHandler. onSuccess then maps
 * the response to KidInfoModel for both the update and the info request, or to UserFriendModel for
 * the relatives request. Because the type is read when the response arrives, only one request
 * should be in flight per presenter. closeHttp lets the owner cancel through the handler.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class UpdataKidPresenter {
    final int UPDATAKID = 1; // 修改孩子信息
    final int KIDINFO = 2; // 获取孩子信息
    final int GETUSERFRIEND = 3; // 获取用户亲友

    /**
     * Starts as UPDATAKID and is overwritten by every request method before it sends.
     */
    int requestType = UPDATAKID;
    ILoadPVListener mListener;

    /**
     * Delegates to the handler's onCancel; what cancelling does is decided by
     * Api.CustomHttpHandler.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public UpdataKidPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Only the token is sent; no other parameter identifies the child here.
     */
    public void getKidInfo(Context context, String token) {
        requestType = KIDINFO;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Api.getInstance(context).getData(Api.Link.KIDINFO, params, customHttpHandler);
    }

    public void getUserFriend(Context context, String token) {
        requestType = GETUSERFRIEND;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        Api.getInstance(context).getData(Api.Link.GETUSERFRIEND, params, customHttpHandler);
    }

    /**
     * A partial update: the token is always put, but each profile field is added only when
     * non-empty, so null or "" keeps that field out of the request entirely. Example:
     * updataKid(ctx, t, null, "Kid", "", null, null) sends token and name only.
     */
    public void updataKid(Context context, String token, String headerpic, String name,
                          String sex, String birthday, String relation) {
        requestType = UPDATAKID;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        if (!TextUtils.isEmpty(headerpic))
            params.put("headerpic", headerpic);
        if (!TextUtils.isEmpty(name))
            params.put("name", name);
        if (!TextUtils.isEmpty(sex))
            params.put("sex", sex);
        if (!TextUtils.isEmpty(birthday))
            params.put("birthday", birthday);
        if (!TextUtils.isEmpty(relation))
            params.put("relation", relation);
        Api.getInstance(context).getData(Api.Link.UPDATAKID, params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // UPDATAKID and KIDINFO share the same parsing into KidInfoModel; GETUSERFRIEND parses
            // UserFriendModel.
            switch (requestType) {
                case UPDATAKID:
                    try {
                        // An error model arriving through onSuccess is forwarded without parsing.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        KidInfoModel info = ParseJsonUtils.getBean(
                                result, KidInfoModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        // Any cast or parse exception becomes the generic createError model for
                        // the listener.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case KIDINFO:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        KidInfoModel info = ParseJsonUtils.getBean(
                                result, KidInfoModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETUSERFRIEND:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        UserFriendModel info = ParseJsonUtils.getBean(
                                result, UserFriendModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
}
