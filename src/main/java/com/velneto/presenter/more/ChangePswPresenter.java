/*
 * Sends a password-change request and reports the outcome to an ILoadPVListener. changePsw puts
 * the token, new password and old password into a parameter map. It passes that map to Api along
 * with the shared customHttpHandler. The handler then gives the listener either an HttpErrorModel
 * or a parsed HttpSuccessModel. closeHttp calls onCancel on that same handler.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class ChangePswPresenter {

    ILoadPVListener mListener;

    final int CHANGEPSW = 1;
    int requestType;

    public ChangePswPresenter(ILoadPVListener l) {
        this.mListener = l;
        // requestType is set here and again in changePsw, so it only ever holds CHANGEPSW.
        requestType = CHANGEPSW;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @SuppressWarnings("unchecked")
        @Override
        public void onFailure(HttpErrorModel error) {
            // Failures skip the requestType switch and reach the listener unchanged.
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object object) {
            // With any value other than CHANGEPSW the default branch returns without calling the
            // listener at all.
            switch (requestType) {

                case CHANGEPSW:
                    // An HttpErrorModel delivered as a success is forwarded as is. Any other
                    // object is cast to String and parsed. A failed cast or parse falls into the
                    // catch.
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HttpSuccessModel info = ParseJsonUtils
                                    .getBean((String) object, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The caught exception is printed, and the listener gets a generic error
                        // from createError instead of a model.
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public void changePsw(Context context, String token, String newpwd, String oldpwd) {
        this.requestType = CHANGEPSW;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("newpwd", newpwd);
        params.put("oldpwd", oldpwd);

        Api.getInstance(context).getData(Api.Link.CHANGEPSW, params, customHttpHandler);
    }
}
