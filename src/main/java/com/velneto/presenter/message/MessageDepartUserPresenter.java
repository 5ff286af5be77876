/*
 * Lists, adds and removes friends within one label for the stored user and reports parsed results
 * to one ILoadPVListener. Each public method sets requestType, builds parameters including the
 * owner username and token from the cached user, and sends them through Api with the shared
 * customHttpHandler. onSuccess parses the list reply as FriendListModel and the add and remove
 * replies as HttpSuccessModel. Since requestType is shared, a new call should wait for the
 * previous reply.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.FriendListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class MessageDepartUserPresenter {
    /**
     * Request kinds read by onSuccess; their numbering need not match the order of the switch
     * cases.
     */
    final int ADDLABELUSER = 1;
    final int GETLABELUSER = 2;
    final int DELLABELUSER = 3;
    ILoadPVListener listener;
    /**
     * Starts as GETLABELUSER, but each request method overwrites it before sending.
     */
    int requestType = GETLABELUSER;
    private UserInfoModel user;
    private String TAG = "MessagePresenter";

    public MessageDepartUserPresenter(ILoadPVListener listener) {
        this.listener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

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
            // The case order here differs from the constant values; only matching values matter.
            switch (requestType) {
                case GETLABELUSER:
                    try {
                        String result = (String) respData;
                        // A cast or parse failure is caught and reported as
                        // HttpErrorModel.createError().
                        FriendListModel dataModel = ParseJsonUtils.getBean(result, FriendListModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDLABELUSER:
                    try {
                        String result = (String) respData;
                        // Adding and removing members both parse to HttpSuccessModel, so the
                        // listener cannot tell those two replies apart by type.
                        HttpSuccessModel dataModel = ParseJsonUtils.getBean(result, HttpSuccessModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case DELLABELUSER:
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

    //获取标签用户
    public void getLabelUser(Context context, String label_id) {
        requestType = GETLABELUSER;
        Map<String, String> params = new HashMap<>();
        // The owner is taken from the cached user's data, so these calls act on the stored
        // account's labels.
        params.put("owner", user.getData().getEasemob_username());
        params.put("label_id", label_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/getFriendListByLabel", params, customHttpHandler);
    }

    //向标签中添加用户
    public void addLabelUser(Context context, String label_id, String friends) {
        requestType = ADDLABELUSER;
        Map<String, String> params = new HashMap<>();
        params.put("owner", user.getData().getEasemob_username());
        // friends is sent as one string for a batch add; removal below takes a single friend
        // instead.
        params.put("friends", friends);
        params.put("label_id", label_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/addFriend2Label", params, customHttpHandler);
    }

    //从标签中删除用户
    public void delLabelUser(Context context, String label_id, String friend) {
        requestType = DELLABELUSER;
        Map<String, String> params = new HashMap<>();
        params.put("owner", user.getData().getEasemob_username());
        params.put("label_id", label_id);
        // Only one friend is removed per call, in contrast to the batch add above.
        params.put("friend", friend);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/delFriend2Label", params, customHttpHandler);
    }
}
