/*
 * Loads sign-in data: the header summary for a date, the detail list for a child or teacher, and
 * the sign-in rule list. getSigndetail and getDetailList take the token from the caller.
 * getSignRuleList instead reads both the token and the kindergarten id from the user loaded in the
 * constructor. Each method records its kind in requestType and sends through the Api singleton
 * with the shared handler. When the reply arrives the handler parses it into the matching model
 * and passes it, or an error, to the listener.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignDetailModel;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.home.sign.HomeSignRuleModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到
 */
public class HomeSignDetailPresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeSignDetailPresenter(ILoadPVListener pListener) {
        this.mListener = pListener;
        // Read only by getSignRuleList; the other two methods rely on the token their caller
        // passes.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }
    /**
     * 关闭http
     */
    public void closeHttp(){
        customHttpHandler.onCancel();
    }
    /**
     * 获取签到头信息
     */
    final int GETSIGNDETAIL=1;
    /**
     * 获取签到详情页列表
     */
    final int GETDETAILLIST = 2;
    /**
     * 获取签到规则列表
     */
    final int SIGNRULELIST = 3;
    /**
     * Starts as 1, the header kind, and is overwritten by each method just before it sends.
     */
    int requestType = 1;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel pErrorModel) {
            mListener.onLoadComplete(pErrorModel);
        }

        @Override
        public void onSuccess(Object pObject) {
            // The three kinds map to HomeSignDetailModel, HomeSignListNewModel and
            // HomeSignRuleModel; an HttpErrorModel delivered through onSuccess is forwarded before
            // any cast.
            switch (requestType) {
                case GETSIGNDETAIL://头部信息
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeSignDetailModel info = ParseJsonUtils.getBean(json, HomeSignDetailModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETDETAILLIST://详情列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeSignListNewModel info = ParseJsonUtils.getBean(json, HomeSignListNewModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case SIGNRULELIST://签到规则列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeSignRuleModel info = ParseJsonUtils.getBean(json, HomeSignRuleModel.class);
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
     * 获取签到头信息
     *
     * @param pContext
     * @param pToken
     * @param date
     */
    public void getSigndetail(Context pContext, String pToken, String date) {
        requestType = GETSIGNDETAIL;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", pToken);
        // date is put as given, with no empty check, so an empty string is still sent under the
        // date key.
        params.put("date", date);
        Api.getInstance(pContext).getData(Api.Link.GETSIGNDETAIL, params, customHttpHandler);
    }

    /**
     * 获取签到详情页信息
     *
     * @param pContext
     * @param pToken
     * @param date
     */
    public void getDetailList(Context pContext, final String pToken, String kid_id, String date, String kindergarten_id,String teacher_id) {
        requestType=GETDETAILLIST;
        Map<String, String> params=new HashMap<String, String>();
        // All five values are sent as given, so kid_id and teacher_id are both present in every
        // request even when one of them is empty.
        params.put("token", pToken);
        params.put("kid_id",kid_id);
        params.put("teacher_id",teacher_id);
        params.put("date",date);
        params.put("kindergarten_id",kindergarten_id);
        Api.getInstance(pContext).getData(Api.Link.GETDETAILLIST, params, customHttpHandler);
    }

    /**
     * 获取签到规则列表
     *
     * @param pContext
     * @param from
     */
    public void getSignRuleList(Context pContext, String from) {
        requestType=SIGNRULELIST;
        Map<String, String> params=new HashMap<String, String>();
        // Requires the stored user to have a data section; the kindergarten id comes from there,
        // not from a parameter.
        params.put("kindergarten_id",user.getData().getKindergarten_id());
        params.put("token",user.getToken());
        // from must be non-null; only "class" uses SIGNRULELIST, and any other value, including
        // "", goes to TSIGNRULELIST with the same parameters.
        if (from.equals("class")){//班级名单
            Api.getInstance(pContext).getData(Api.Link.SIGNRULELIST, params, customHttpHandler);
        }else {
            Api.getInstance(pContext).getData(Api.Link.TSIGNRULELIST, params, customHttpHandler);
        }
    }

}
