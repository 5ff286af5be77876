/*
 * Lists, creates and deletes the stored user's labels and reports each parsed reply to one
 * ILoadPVListener. Every public method sets requestType, builds a parameter map with the cached
 * user's token, and calls Api with the shared customHttpHandler. onSuccess picks LabelListModel,
 * AddLabelModel or HttpSuccessModel from requestType. Because that field is shared, a call made
 * before the previous reply arrives changes how the earlier reply is parsed.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.AddLabelModel;
import com.velneto.model.message.LabelListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class MessageDepartPresenter {
    /**
     * Request kinds used by onSuccess to choose the model class for each reply.
     */
    final int GETLABELLIST = 1;
    final int ADDLABEL = 2;
    final int DELLABEL = 3;
    ILoadPVListener listener;
    int requestType = GETLABELLIST;
    /**
     * Read once in the constructor; both its token and its getData() username are reused by every
     * request.
     */
    private UserInfoModel user;
    private String TAG = "MessagePresenter";

    public MessageDepartPresenter(ILoadPVListener listener) {
        this.listener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * One handler for all three requests; the reply type is decided solely by requestType at the
     * moment the reply arrives.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel respData) {
            listener.onLoadComplete(respData);
        }

        @Override
        public void onSuccess(Object respData) {
            if (respData instanceof HttpErrorModel) {
                HttpErrorModel resp = (HttpErrorModel) respData;
                listener.onLoadComplete(resp);
                return;
            }
            // No default branch, but requestType is only ever set to one of these three constants.
            switch (requestType) {
                case GETLABELLIST:
                    try {
                        String result = (String) respData;
                        // A cast or parse failure falls to the catch and becomes a generic error
                        // model.
                        LabelListModel dataModel = ParseJsonUtils.getBean(result, LabelListModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDLABEL:
                    try {
                        String result = (String) respData;
                        // Creating a label yields AddLabelModel, unlike deletion, which only
                        // yields the generic HttpSuccessModel.
                        AddLabelModel dataModel = ParseJsonUtils.getBean(result, AddLabelModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELLABEL:
                    try {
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

    //获取标签列表
    public void getLabelList(Context context) {
        requestType = GETLABELLIST;
        Map<String, String> params = new HashMap<>();
        // The owner comes from the cached user's data, not from a caller argument, unlike the
        // friend presenter's methods.
        params.put("owner", user.getData().getEasemob_username());
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/getLabelList", params, customHttpHandler);
    }

    //添加标签
    public void addLabel(Context context,String label_name,String friends) {
        requestType = ADDLABEL;
        Map<String, String> params = new HashMap<>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("label_name", label_name);
        // friends is passed through as one string; any list format is up to the caller.
        params.put("friends", friends);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/addLabel", params, customHttpHandler);
    }

    //删除标签
    public void delLabel(Context context,String label_id) {
        requestType = DELLABEL;
        Map<String, String> params = new HashMap<>();
        // Deleting sends only label_id and the token, with no owner field.
        params.put("label_id", label_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/delLabel", params, customHttpHandler);
    }
}
