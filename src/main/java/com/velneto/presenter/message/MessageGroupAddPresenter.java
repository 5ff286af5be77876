/*
 * Creates chat groups and adds members to an existing group, reporting each parsed reply to one
 * ILoadPVListener. Each method sets requestType, builds parameters with the cached user's token,
 * and passes them to Api with the shared customHttpHandler. Both request kinds parse to
 * HttpSuccessModel, so requestType here only selects between identical branches.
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

public class MessageGroupAddPresenter {
    /**
     * Request kinds stored in requestType before each call.
     */
    final int ADDCHATGROUPS = 1;
    final int ADDGROUPUSER = 2;
    ILoadPVListener listener;
    int requestType = ADDCHATGROUPS;
    private UserInfoModel user;
    private String TAG = "MessagePresenter";

    public MessageGroupAddPresenter(ILoadPVListener listener) {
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
            // Both cases run the same parsing, so a reply parsed under the wrong requestType still
            // yields an HttpSuccessModel.
            switch (requestType) {
                case ADDCHATGROUPS:
                    try {
                        String result = (String) respData;
                        HttpSuccessModel dataModel = ParseJsonUtils.getBean(result, HttpSuccessModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDGROUPUSER:
                    try {
                        String result = (String) respData;
                        // Non-String payloads or bad JSON end in the catch and become a generic
                        // error model.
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

    //创建群组
    public void addChatgroups(Context context, String groupname, String desc,String members) {
        requestType = ADDCHATGROUPS;
        Map<String, String> params = new HashMap<>();
        // The group owner is always the cached user's username; callers supply only name,
        // description and members.
        params.put("owner", user.getData().getEasemob_username());
        params.put("groupname", groupname);
        params.put("desc", desc);
        // members is sent as one string; its list format is decided by the caller.
        params.put("members", members);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/EaseMob/Chatgroups/addChatgroups", params, customHttpHandler);
    }

    //添加群组的人
    public void addGroupUser(Context context, String groupid, String members) {
        requestType = ADDGROUPUSER;
        Map<String, String> params = new HashMap<>();
        // Parameter keys differ from the method's argument names: groupid goes out as group_id and
        // members as usernames.
        params.put("group_id", groupid);
        params.put("usernames", members);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/EaseMob/Chatgroups/addUsersToChatgroups", params, customHttpHandler);
    }
}
