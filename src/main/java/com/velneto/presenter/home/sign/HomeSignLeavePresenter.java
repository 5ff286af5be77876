/*
 * Sends requests to the Api client for three things: the sign leave list, approving a leave, and
 * adding or deleting leave comments. Each request method first stores a tag in requestType and
 * then posts a parameter map with the single shared customHttpHandler. When the reply arrives,
 * onSuccess switches on that field to choose the model class to parse into. Because one field and
 * one handler serve every call, a reply is parsed by the type of the request started last. Server
 * errors, parse failures and transport failures all reach the listener as HttpErrorModel.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.sign.HomeSignLeaveListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignLeavePresenter {

    ILoadPVListener mListener;
    /**
     * Tags read by onSuccess to pick a model class. delComment reuses ADDCOMMENT, so its reply is
     * parsed the same way as an added comment's.
     */
    final int GETSIGNLEAVELIST = 1, LEAVEPERMIT = 2, ADDCOMMENT = 3;
    /**
     * Each request method overwrites this just before sending, and it is read when the reply
     * arrives. It is not bound to a particular request, so overlapping calls share it.
     */
    int requestType = GETSIGNLEAVELIST;

    public HomeSignLeavePresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    /**
     * Cancels through the handler that every request of this presenter uses.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public void getSignLeaveList(Context context, String token, String teacher_id, String kid_id, String date, String class_id) {

        // Set before sending so that onSuccess parses the reply as HomeSignLeaveListModel.
        requestType = GETSIGNLEAVELIST;

        Map<String, String> params = new HashMap<String, String>();

        params.put("token", token);
        params.put("teacher_id", teacher_id);
        params.put("kid_id", kid_id);
        params.put("date", date);
        params.put("class_id", class_id);

        Api.getInstance(context).getData(Api.Link.GETSIGNLEAVELIST, params, customHttpHandler);
    }

    public void leavePermit(Context context, String token, String teacher_id, String state, String leave_id) {

        // With this tag, the reply is parsed as HttpSuccessReplyModel rather than the plain
        // HttpSuccessModel used for comments.
        requestType = LEAVEPERMIT;

        Map<String, String> params = new HashMap<String, String>();

        params.put("token", token);
        params.put("teacher_id", teacher_id);
        params.put("state", state);
        params.put("leave_id", leave_id);

        Api.getInstance(context).getData(Api.Link.LEAVEPERMIT, params, customHttpHandler);
    }

    public void addComment(Context context, String token, String teacher_id, String leave_id, String content, String reply_to_account_id, String replyer_to_type) {
        requestType = ADDCOMMENT;

        Map<String, String> params = new HashMap<String, String>();

        params.put("token", token);
        params.put("teacher_id", teacher_id);
        params.put("content", content);
        params.put("leave_id", leave_id);
        params.put("reply_to_account_id", reply_to_account_id);
        params.put("replyer_to_type", replyer_to_type);

        Api.getInstance(context).getData(Api.Link.ADDLEAVECOMMENT, params, customHttpHandler);
    }

    public void delComment(Context context, String token, String id, String teacher_id) {
        // Reusing ADDCOMMENT makes onSuccess parse this reply as HttpSuccessModel, the same branch
        // addComment uses.
        requestType = ADDCOMMENT;

        Map<String, String> params = new HashMap<String, String>();

        params.put("token", token);
        params.put("id", id);
        params.put("teacher_id", teacher_id);

        Api.getInstance(context).getData(Api.Link.DELLEAVECOMMENT, params, customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object msg) {
            switch (requestType) {
                case GETSIGNLEAVELIST:
                    try {
                        // The Api client may deliver an HttpErrorModel to onSuccess instead of a
                        // body. It is forwarded as is, and return leaves onSuccess without
                        // parsing.
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }

                        // A non-String msg or malformed JSON throws here and is turned into a
                        // generic error below, so the listener still gets a callback.
                        HomeSignLeaveListModel info = ParseJsonUtils.getBean(
                                (String) msg, HomeSignLeaveListModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }
                    break;
                case LEAVEPERMIT:
                    try {
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }
                        HttpSuccessReplyModel info = ParseJsonUtils.getBean(
                                (String) msg, HttpSuccessReplyModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }

                    break;
                case ADDCOMMENT:
                    try {
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }
                        HttpSuccessModel info = ParseJsonUtils.getBean(
                                (String) msg, HttpSuccessModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }

                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel msg) {
            mListener.onLoadComplete(msg);
        }

    };
}
