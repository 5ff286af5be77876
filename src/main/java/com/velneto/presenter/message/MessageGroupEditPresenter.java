/*
 * Edits a chat group's details, picture and the stored user's nickname in that group, reporting
 * each parsed reply to one ILoadPVListener. Each method sets requestType, builds its parameters
 * with the cached user's token, and sends them through Api with the shared customHttpHandler.
 * onSuccess parses every kind as HttpSuccessModel, falling back to HttpErrorModel.createError()
 * when the payload is not a String or does not parse. Calls should not overlap, because
 * requestType is a single shared field.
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

public class MessageGroupEditPresenter {
    /**
     * Request kinds written before each call and read in onSuccess.
     */
    final int EDITGROUPINFO = 1;
    final int EDITGROUPPIC = 2;
    final int EDITGROUPNICK = 3;
    ILoadPVListener listener;
    /**
     * Starts as EDITGROUPINFO; each edit method overwrites it before sending.
     */
    int requestType = EDITGROUPINFO;
    private UserInfoModel user;
    private String TAG = "MessagePresenter";

    public MessageGroupEditPresenter(ILoadPVListener listener) {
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
            if (respData instanceof HttpErrorModel) {
                HttpErrorModel resp = (HttpErrorModel) respData;
                listener.onLoadComplete(resp);
                return;
            }
            // All three cases parse the same way, so the listener receives an HttpSuccessModel or
            // an error model whichever edit was made.
            switch (requestType) {
                case EDITGROUPINFO:
                    try {
                        String result = (String) respData;
                        HttpSuccessModel dataModel = ParseJsonUtils.getBean(result, HttpSuccessModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case EDITGROUPPIC:
                    try {
                        String result = (String) respData;
                        HttpSuccessModel dataModel = ParseJsonUtils.getBean(result, HttpSuccessModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case EDITGROUPNICK:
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

    //修改群成员昵称
    public void editGroupNick(Context context, String group_id, String nickname) {
        requestType = EDITGROUPNICK;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        // The nickname is changed for the cached user only; no other member can be targeted
        // through this method.
        params.put("username", user.getData().getEasemob_username());
        params.put("nickname",nickname);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/EaseMob/Chatgroups/editNickname", params, customHttpHandler);
    }

    //修改群组资料
    public void editGroupInfo(Context context, String group_id, String groupname, String description) {
        requestType = EDITGROUPINFO;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        params.put("groupname", groupname);
        params.put("description", description);
        // A fixed value of "300" is sent with every info edit, whatever the caller passes.
        params.put("maxusers","300");
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/EaseMob/Chatgroups/editChatgroups", params, customHttpHandler);
    }

    //修改群组头像
    public void editGroupPic(Context context, String group_id, String pic) {
        requestType = EDITGROUPPIC;
        Map<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        // pic is passed through as given; uploading any image it refers to is not done here.
        params.put("pic", pic);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/EaseMob/Chatgroups/editChatgroupsPic", params, customHttpHandler);
    }
}
