/*
 * Fetches the sign-stead list and submits a new stead entry, both authorized by a token the caller
 * supplies. Each method stores its tag in requestType before posting with the shared
 * customHttpHandler. onSuccess uses that value to choose between HomeSignSteadListModel and
 * HttpSuccessModel. Since the field is overwritten on each call, an earlier request's reply is
 * parsed by the type of the latest one. Errors of every kind reach the listener as HttpErrorModel.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeSignSteadListModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class HomeSignSteadPresenter {

    ILoadPVListener mListener;
    /**
     * onSuccess has no default branch, so only these two values lead to a listener callback from
     * it.
     */
    final int GETSIGNSTEADLIST = 1, ADDSIGNSTEADLIST = 2;

    int requestType = GETSIGNSTEADLIST;

    public HomeSignSteadPresenter(ILoadPVListener listener) {
        this.mListener = listener;
    }

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * Only the token is sent, and the reply becomes HomeSignSteadListModel.
     */
    public void getSignSteadList(Context context, String token) {

        requestType = GETSIGNSTEADLIST;

        Map<String, String> params = new HashMap<String, String>();

        params.put("token", token);

        Api.getInstance(context).getData(Api.Link.GETSIGNSTEADLIST, params, customHttpHandler);
    }

    /**
     * All five values are put as given, nulls included. The reply is parsed as HttpSuccessModel.
     */
    public void addSignStead(Context context, String token, String content, String instead_man, String instead_tel, String need_confirm) {
        requestType = ADDSIGNSTEADLIST;

        Map<String, String> params = new HashMap<String, String>();

        params.put("token", token);
        params.put("content", content);
        params.put("instead_man", instead_man);
        params.put("instead_tel", instead_tel);
        params.put("need_confirm", need_confirm);

        Api.getInstance(context).getData(Api.Link.ADDSIGNSTEADLIST, params, customHttpHandler);

    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object msg) {
            switch (requestType) {
                case GETSIGNSTEADLIST:
                    try {
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }

                        HomeSignSteadListModel info = ParseJsonUtils.getBean(
                                (String) msg, HomeSignSteadListModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }
                    break;
                case ADDSIGNSTEADLIST:

                    try {
                        // Forwarded unparsed. The return exits onSuccess before reaching break.
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }

                        // A failed cast or failed JSON parse is caught below, its stack trace
                        // printed, and it is replaced by HttpErrorModel.createError().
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
