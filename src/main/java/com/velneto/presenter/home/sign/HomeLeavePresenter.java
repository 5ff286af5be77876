/*
 * Submits a leave request and hands the parsed reply, or an error, to the listener given at
 * construction. The constructor loads the stored user once, and addLeave reads that user's token
 * for each request. addLeave writes the request kind into requestType before sending. The one
 * shared handler reads that field when the reply arrives to choose the model class, so the request
 * started last decides how any reply is parsed.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeLeaveModel;
import com.velneto.model.home.sign.HomePermitLeaveModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 请假
 */
public class HomeLeavePresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeLeavePresenter(ILoadPVListener pListener) {
        this.mListener = pListener;
        // The user record is read only here, so a token that changes after construction is not
        // seen by this presenter.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }
    /**
     * 关闭http
     */
    public void closeHttp(){
        customHttpHandler.onCancel();
    }
    /**
     * 请假列表
     */
    final int GETLEACELIST=1;
    /**
     * 新增请假
     */
    final int ADDLEAVE = 2;
    /**
     * Shared between the request method and the handler; its value when a reply arrives, not when
     * the request was sent, selects the case in onSuccess.
     */
    int requestType = 1;
    /**
     * One handler instance serves every request from this presenter; failures go straight to the
     * listener, while successes are parsed according to requestType.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel pErrorModel) {
            mListener.onLoadComplete(pErrorModel);
        }

        @Override
        public void onSuccess(Object pObject) {
            switch (requestType) {
                case GETLEACELIST://列表
                    try {
                        // A success event may still carry an HttpErrorModel, which is forwarded
                        // unchanged instead of being cast and parsed.
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeLeaveModel info = ParseJsonUtils.getBean(json, HomeLeaveModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDLEAVE://新增请假
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomePermitLeaveModel info = ParseJsonUtils.getBean(json, HomePermitLeaveModel.class);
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
     * 新增请假
     *
     * @param pContext
     * @param id
     * @param teacher_id
     */
    public void addLeave(Context pContext, String id, String teacher_id) {
        requestType = ADDLEAVE;
        Map<String, String> params = new HashMap<String, String>();
        // id must not be null, since isEmpty is called on it; an empty id leaves out leave_id, and
        // teacher_id below follows the same rule.
        if (!id.isEmpty()) {
            params.put("leave_id", id);
        }
        if (!teacher_id.isEmpty()) {
            params.put("teacher_id", teacher_id);
        }
        // The token comes from the user loaded in the constructor, not from a parameter.
        params.put("token", user.getToken());
        Api.getInstance(pContext).getData(Api.Link.ADDLEAVE, params, customHttpHandler);
    }

}
