/*
 * Sends one label-rename request and reports the parsed HttpSuccessModel, or an HttpErrorModel, to
 * the listener. It uses the same pattern as the other presenters: set requestType, build
 * parameters with the cached user's token, and let the shared handler parse the reply according to
 * requestType.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class MessageDepartEditPresenter {
    final int EDITLABELNAME = 1;
    ILoadPVListener listener;
    /**
     * Only one request kind exists, so this never changes, but editLabelName still sets it so the
     * switch in onSuccess matches.
     */
    int requestType = EDITLABELNAME;
    private UserInfoModel user;
    private String TAG = "MessagePresenter";

    public MessageDepartEditPresenter(ILoadPVListener listener) {
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        this.listener = listener;
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel respData) {
            listener.onLoadComplete(respData);
        }

        @Override
        public void onSuccess(Object respData) {
            // Error models delivered through onSuccess are forwarded without parsing.
            if (respData instanceof HttpErrorModel) {
                HttpErrorModel resp = (HttpErrorModel) respData;
                listener.onLoadComplete(resp);
                return;
            }
            switch (requestType) {
                case EDITLABELNAME:
                    try {
                        // A reply that is not a String, or JSON that does not fit
                        // HttpSuccessModel, is reported as HttpErrorModel.createError().
                        String result = (String) respData;
                        HttpSuccessModel dataModel = ParseJsonUtils.getBean(result, HttpSuccessModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    //编辑标签名称
    public void editLabelName(Context context,String label_id,String label_name) {
        // label_id and label_name are sent as given; the owner is not included in this request.
        requestType = EDITLABELNAME;
        Map<String, String> params = new HashMap<>();
        params.put("label_id", label_id);
        params.put("label_name", label_name);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/editLabelName", params, customHttpHandler);
    }
}
