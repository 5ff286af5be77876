/*
 * Drives the mailbox: listing messages, posting a message that can be anonymous, deleting one, and
 * adding or deleting a reply, each sent through Api with one shared handler. Every request method
 * first sets requestType. When a reply arrives, the handler switches on that field to turn it into
 * a model for the listener, so a reply is decoded with the kind set by the latest request call.
 * Unlike the food and notice presenters, the token and teacher id come in as arguments rather than
 * from a stored user record.
 */
package com.velneto.presenter.home.mail;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.mail.HomeMailAddModel;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.model.home.other.HomeMailSendModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeMailPresenter {
    ILoadPVListener mListener;


    public HomeMailPresenter(ILoadPVListener listener) {
        mListener = listener;
    }

    /**
     * Request kinds stored in requestType; their values only need to be distinct for the switch in
     * onSuccess.
     */
    final int GETMAILLIST = 1;
    final int ADDMAILBOX = 2;
    final int DELMAILBOX = 3;
    final int ADDREPLY = 4;

    int requestType = GETMAILLIST;


    /**
     * One handler shared by all requests: failures go straight to the listener, and successes are
     * decoded according to the current requestType.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Every request method here sets one of the four kinds handled below, so each reply
            // reaches a case.
            switch (requestType) {
                case GETMAILLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;

                            HomeMailListModel info = ParseJsonUtils.getBean(json, HomeMailListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDMAILBOX:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Only the list and send replies have their body parsed; a cast
                            // failure or a JSON mismatch falls into the catch and becomes a
                            // generic error.
                            String json = (String) object;

                            HomeMailSendModel info = ParseJsonUtils.getBean(json, HomeMailSendModel.class
                            );
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELMAILBOX:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {

                            // The delete reply body is not read, so any non-error success is
                            // reported as an empty success model.
                            HttpSuccessModel info = new HttpSuccessModel
                            ();
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDREPLY:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            // Replies to both addReply and delComment arrive here, and in either
                            // case the listener gets an empty HomeMailAddModel without the body
                            // being parsed.
                            HomeMailAddModel info = new HomeMailAddModel();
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
     * Forwards to the handler's onCancel; what that stops is decided by Api.CustomHttpHandler.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Values are put into the map exactly as given, with no checks; a null argument becomes a null
     * map value, which HashMap accepts.
     */
    public void getMailList(Context context, String token, String page, String teacher_id, String refreshtime) {
        requestType = GETMAILLIST;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", page);
        params.put("teacher_id", teacher_id);
        params.put("refreshtime", refreshtime);
        Api.getInstance(context).getData(Api.Link.GETMAILLIST, params, customHttpHandler);
    }

    public void delMail(Context context, String token, String mailbox_id, String teacher_id) {
        requestType = DELMAILBOX;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mailbox_id", mailbox_id);
        params.put("teacher_id", teacher_id);
        Api.getInstance(context).getData(Api.Link.DELMAILBOX, params, customHttpHandler);
    }

    public void addMailBox(Context context, String token, String content, boolean isNiming, String teacher_id) {
        requestType = ADDMAILBOX;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", content);
        // The flag is sent as a string, for example isNiming true gives anonymous=1 and false
        // gives anonymous=0.
        params.put("anonymous", isNiming ? "1" : "0");
        params.put("teacher_id", teacher_id);

        Api.getInstance(context).getData(Api.Link.ADDMAILBOX, params, customHttpHandler);
    }

    public void addReply(Context context, String token, String account_id, String mailbox_id, String content, String teacher_id) {
        requestType = ADDREPLY;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("account_id", account_id);
        params.put("mailbox_id", mailbox_id);
        params.put("content", content);
        params.put("teacher_id", teacher_id);
        Api.getInstance(context).getData(Api.Link.ADDREPLY, params, customHttpHandler);
    }

    public void delComment(Context context, String token, String id, String teacher_id) {
        // This delete reuses the ADDREPLY kind, so its reply goes through the same branch as
        // addReply.
        requestType = ADDREPLY;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        params.put("teacher_id", teacher_id);
        Api.getInstance(context).getData(Api.Link.DELREPLY, params, customHttpHandler);
    }
}
