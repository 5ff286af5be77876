/*
 * Lists teacher remarks for a child and adds new ones, reporting each parsed reply or error to the
 * listener passed to the constructor. Each request method first stores its kind in requestType. It
 * then builds a parameter map with the token of the user loaded at construction and sends it
 * through the Api singleton with the one shared handler. On reply the handler picks the model from
 * requestType: a remark-list model for listing, a plain success model for adding. Because the
 * field is shared, the most recently started request decides how a reply is parsed.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeTeacherRemarkModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 教师评语
 */
public class HomeRemarkPresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeRemarkPresenter(ILoadPVListener pListener) {
        this.mListener = pListener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * 关闭http
     */
    public void closeHttp() {
        // Cancels through the same handler object that both request methods pass to the Api.
        customHttpHandler.onCancel();
    }

    /**
     * 教师评语列表
     */
    final int GETTEACHERREMARKLIST = 1;
    /**
     * 新增教师评语
     */
    final int ADDTEACHERREMARK = 2;
    /**
     * Starts as 1, the list kind, and is overwritten by each request method before it sends.
     */
    int requestType = 1;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel pErrorModel) {
            mListener.onLoadComplete(pErrorModel);
        }

        @Override
        public void onSuccess(Object pObject) {
            // Only the values 1 and 2 have cases; the add case parses into HttpSuccessModel
            // because adding returns no remark data of its own.
            switch (requestType) {
                case GETTEACHERREMARKLIST://列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeTeacherRemarkModel info = ParseJsonUtils.getBean(json, HomeTeacherRemarkModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDTEACHERREMARK://新增评语
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HttpSuccessModel info = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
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
     * 教师评语列表
     *
     * @param pContext
     * @param class_id
     * @param date
     * @param kid_id
     */
    public void getTeacherRemarkList(Context pContext, String class_id, String date, String kid_id) {
        // Set before getData so that the reply to this call is parsed as a HomeTeacherRemarkModel.
        requestType = GETTEACHERREMARKLIST;
        Map<String, String> params = new HashMap<String, String>();
        // All three filters are sent as given, including empty strings, unlike addTeacherRemark,
        // which drops an empty date.
        params.put("class_id", class_id);
        params.put("date", date);
        params.put("kid_id", kid_id);
        params.put("token", user.getToken());
        Api.getInstance(pContext).getData(Api.Link.GETTEACHERREMARKLIST, params, customHttpHandler);
    }

    /**
     * 新增教师评语
     *
     * @param pContext
     * @param teacher_remark
     * @param kid_id
     */
    public void addTeacherRemark(Context pContext, String class_id, String kid_id, String teacher_id, String teacher_remark, String date) {
        requestType = ADDTEACHERREMARK;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        params.put("kid_id", kid_id);
        params.put("teacher_id", teacher_id);
        params.put("teacher_remark", teacher_remark);
        // date must be non-null because equals is called on it; an empty string sends no date key
        // at all, while class_id, kid_id, teacher_id and teacher_remark are put even when empty.
        if (!date.equals("")) {
            params.put("date", date);
        }
        params.put("token", user.getToken());
        Api.getInstance(pContext).getData(Api.Link.ADDTEACHERREMARK, params, customHttpHandler);
    }

}
