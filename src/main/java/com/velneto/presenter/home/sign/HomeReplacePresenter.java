/*
 * Requests the substitute-teaching list for a class and submits new substitutions, reporting each
 * parsed reply or error to the listener from the constructor. Each request method sets requestType
 * and builds a parameter map that skips empty optional values. It then appends the token of the
 * user loaded at construction and posts through the Api singleton with the single shared handler.
 * On reply the handler reads requestType to choose between the list model and the confirmation
 * model, so the request started last decides the model used for any reply.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeReplaceIsOkModel;
import com.velneto.model.home.sign.HomeReplaceModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 代课
 */
public class HomeReplacePresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeReplacePresenter(ILoadPVListener pListener) {
        this.mListener = pListener;
        // Loaded once; both request methods take their token from this record.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * 关闭http
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * 代课列表
     */
    final int GETREPLCAELIST = 1;
    /**
     * 新增代课
     */
    final int ADDREPLACE = 2;
    /**
     * Written by getReplaceList and addReplace just before sending and read by onSuccess when the
     * reply comes back.
     */
    int requestType = 1;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel pErrorModel) {
            mListener.onLoadComplete(pErrorModel);
        }

        @Override
        public void onSuccess(Object pObject) {
            // List replies become HomeReplaceModel and add replies HomeReplaceIsOkModel; an
            // HttpErrorModel delivered as a success is forwarded without parsing.
            switch (requestType) {
                case GETREPLCAELIST://列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeReplaceModel info = ParseJsonUtils.getBean(json, HomeReplaceModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDREPLACE://新增代课
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeReplaceIsOkModel info = ParseJsonUtils.getBean(json, HomeReplaceIsOkModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    /**
     * 代课列表
     *
     * @param pContext
     * @param class_id
     * @param date
     */
    public void getReplaceList(Context pContext, String class_id, String date, String kid_id) {
        requestType = GETREPLCAELIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        // date and kid_id are optional but must be non-null, since equals and isEmpty are called
        // on them; for example date "" and kid_id "7" sends only class_id, kid_id and token.
        if (!date.equals("")) {
            params.put("date", date);
        }
        if(!kid_id.isEmpty()){
            params.put("kid_id", kid_id);
        }
        params.put("token", user.getToken());
        Api.getInstance(pContext).getData(Api.Link.GETREPLACELIST, params, customHttpHandler);
    }

    /**
     * 新增代课
     *
     * @param pContext
     * @param instead_id
     * @param teacher_id
     */
    public void addReplace(Context pContext, String instead_id, String teacher_id, String confirm_pic, String confirm_content) {
        requestType = ADDREPLACE;
        Map<String, String> params = new HashMap<String, String>();
        // teacher_id and instead_id are put unconditionally, even when null or empty, since a
        // HashMap accepts null values.
        params.put("teacher_id", teacher_id);
        params.put("instead_id", instead_id);//被代课id
        // TextUtils.isEmpty treats null and "" alike, so the proof picture and the proof text may
        // each be passed as null to leave them out.
        if (!TextUtils.isEmpty(confirm_pic)){
            params.put("confirm_pic", confirm_pic);//代课凭证图片
        }
        if (!TextUtils.isEmpty(confirm_content)){
            params.put("confirm_content", confirm_content);//代课凭证内容
        }
        params.put("token", user.getToken());
        Api.getInstance(pContext).getData(Api.Link.ADDREPLACE, params, customHttpHandler);
    }

}
