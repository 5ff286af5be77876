/*
 * Drives the sign-in card screens: listing students, parents and cards, binding cards and deleting
 * them, for both children and teachers. It holds no user record, so every method takes the token
 * as a parameter. Each method sets requestType and sends a map through the Api singleton with one
 * shared handler. On reply that handler parses into the model chosen by requestType and passes it,
 * or an error, to the listener. The from argument switches bind, list and delete between teacher
 * and parent or child endpoints, and for bind and list also changes the key under which the id is
 * sent.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeCardListModel;
import com.velneto.model.home.sign.HomeParentListModel;
import com.velneto.model.home.sign.HomeSignCardModel;
import com.velneto.model.home.sign.HomeSignTCardBandingModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到卡
 */
public class HomeSignCardPresenter {
    ILoadPVListener mListener;
    /**
     * Only stores the listener; with no stored user, callers must supply a token to each request.
     */
    public HomeSignCardPresenter(ILoadPVListener pListener) {
        this.mListener = pListener;

    }
    /**
     * 关闭http
     */
    public void closeHttp(){
        // Cancels through the single handler that all five request methods share.
        customHttpHandler.onCancel();
    }
    /**
     * 获取学生列表
     */
    final int STUDENTSLIST=1;
    /**
     * 获取卡的列表
     */
    final int CARDLIST = 2;
    /**
     * 获取家长列表
     */
    final int GETPARENTLIST = 3;
    /**
     * 绑定卡
     */
    final int ADDCARD = 4;
    /**
     * 删除卡
     */
    final int DELCARD = 5;
    /**
     * 教师卡列表
     */
    final int TCARDLIST = 6;
    /**
     * Holds the kind of the last request sent; the handler reads it when a reply arrives, so a
     * reply is parsed per the most recent call rather than per the call that produced it.
     */
    int requestType = 1;
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel pErrorModel) {
            mListener.onLoadComplete(pErrorModel);
        }

        @Override
        public void onSuccess(Object pObject) {
            // ADDCARD and DELCARD both parse into HttpSuccessModel, while the four list kinds each
            // have their own model class.
            switch (requestType) {
                case STUDENTSLIST://列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeSignCardModel info = ParseJsonUtils.getBean(json, HomeSignCardModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case CARDLIST://学生卡列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeCardListModel info = ParseJsonUtils.getBean(json, HomeCardListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETPARENTLIST://家长列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeParentListModel info = ParseJsonUtils.getBean(json, HomeParentListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDCARD://绑定卡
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
                case DELCARD://删除卡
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
                // Reached only through getCardList with from equal to "teacher"; no other method
                // sets TCARDLIST.
                case TCARDLIST://教师签到卡列表
                    try {
                        if (pObject instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) pObject);
                        } else {
                            String json = (String) pObject;
                            HomeSignTCardBandingModel info = ParseJsonUtils.getBean(json, HomeSignTCardBandingModel.class);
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
     * 获取学生列表
     *
     * @param pContext
     * @param pToken
     * @param teacher_id
     * @param name
     */
    public void getStudentList(Context pContext, String pToken, String teacher_id, String name) {
        requestType = STUDENTSLIST;
        Map<String, String> params = new HashMap<String, String>();
        // The token is the caller's, sent unchanged; name is also sent as given, including an
        // empty value.
        params.put("token", pToken);
        params.put("teacher_id", teacher_id);
        params.put("name", name);
        Api.getInstance(pContext).getData(Api.Link.STUDENTSLIST, params, customHttpHandler);
    }

    /**
     * 获取家长列表
     *
     * @param pContext
     * @param pToken
     * @param kid_id
     */
    public void getParentList(Context pContext, String pToken, String kid_id) {
        // The parent list is keyed by kid_id; its reply parses into HomeParentListModel.
        requestType = GETPARENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", pToken);
        params.put("kid_id", kid_id);
        Api.getInstance(pContext).getData(Api.Link.GETPARENTLIST, params, customHttpHandler);
    }

    /**
     * 绑定卡片
     *
     * @param pContext
     * @param pToken
     * @param id
     * @param card_no
     */
    public void bandingCard(Context pContext, String pToken, String id, String card_no, String from) {
        // Set before the branch because both endpoints return a plain success reply parsed the
        // same way.
        requestType = ADDCARD;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", pToken);
        params.put("card_no", card_no);
        // from must be non-null; only the exact string "teacher" selects TADDCARD with the id
        // under teacher_acc_id, and every other value, including "", binds to a parent under
        // parent_id.
        if(from.equals("teacher")){
            params.put("teacher_acc_id", id);
            Api.getInstance(pContext).getData(Api.Link.TADDCARD, params, customHttpHandler);
        }else {
            params.put("parent_id", id);
            Api.getInstance(pContext).getData(Api.Link.ADDCARD, params, customHttpHandler);
        }
    }

    /**
     * 获取学生卡列表
     *
     * @param pContext
     * @param pToken
     * @param kid_id
     */
    public void getCardList(Context pContext, String pToken, String kid_id, String from) {
        // Unlike the other methods, requestType is set inside each branch, because the reply model
        // differs: HomeSignTCardBandingModel for teachers and HomeCardListModel otherwise.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", pToken);
        if(from.equals("teacher")){
            requestType = TCARDLIST;
            // The same kid_id argument carries a teacher account id in this branch and a child id
            // in the other.
            params.put("teacher_acc_id", kid_id); //老师ID
            Api.getInstance(pContext).getData(Api.Link.TCARDLIST, params, customHttpHandler);
        }else {
            requestType = CARDLIST;
            params.put("kid_id", kid_id);
            Api.getInstance(pContext).getData(Api.Link.CARDLIST, params, customHttpHandler);
        }
    }

    /**
     * 删除卡片
     *
     * @param pContext
     * @param pToken
     * @param card_id
     */
    public void delCard(Context pContext, String pToken, String card_id, String from) {
        // Both endpoints share DELCARD since either reply is a plain HttpSuccessModel; only the
        // URL depends on from, and card_id is sent under the same key in both.
        requestType = DELCARD;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", pToken);
        params.put("card_id", card_id);
        if(from.equals("teacher")){
            Api.getInstance(pContext).getData(Api.Link.TDELCARD, params, customHttpHandler);
        }else {
            Api.getInstance(pContext).getData(Api.Link.DELCARD, params, customHttpHandler);
        }
    }

}
