/*
 * Fetches two style configurations from the server for the signed-in user and hands the parsed
 * result or an error to one ILoadPVListener. Each public method records which request it is in
 * requestType, builds a token-only parameter map and passes the shared customHttpHandler to Api.
 * The handler reads requestType when the response arrives, so one request at a time per presenter
 * keeps each response matched to its branch. Both request kinds parse into ShapeModel.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ShapeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class ShapePresenter {
    final int GETAPPSHAPE = 1; // 获取app样式
    final int GETCONTACTSHAPE = 2; // 获取通讯录样式

    /**
     * Shared between the request methods and the handler; it is set before getData is called so
     * the callback sees the type of the request just sent.
     */
    int requestType = GETAPPSHAPE;
    private UserInfoModel user;
    ILoadPVListener mListener;

    public ShapePresenter(ILoadPVListener mListener) {
        this.mListener = mListener;

        // The user is loaded once here, so every later request reuses this snapshot's token even
        // if the stored user changes afterwards.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    public void getAppShape(Context context) {
        requestType = GETAPPSHAPE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.GETAPPSHAPE, params, customHttpHandler);
    }

    public void getContactShape(Context context) {
        requestType = GETCONTACTSHAPE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.GETCONTACTSHAPE, params, customHttpHandler);
    }

    /**
     * One handler instance serves every request of this presenter; onFailure errors are forwarded
     * unchanged and successful payloads are turned into models.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case GETAPPSHAPE:
                    try {
                        // An error model can also arrive through onSuccess; it is passed on as is
                        // instead of being parsed.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        ShapeModel info = ParseJsonUtils.getBean(
                                result, ShapeModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCONTACTSHAPE:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        ShapeModel info = ParseJsonUtils.getBean(
                                result, ShapeModel.class);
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
