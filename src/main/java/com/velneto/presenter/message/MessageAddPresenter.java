/*
 * Sends friend-list, friend-search, friend-request and accept-request calls for the stored user
 * and reports each parsed reply to one ILoadPVListener. Each public method stores its kind in
 * requestType, builds a parameter map that includes the stored user's token, and passes it with
 * the shared customHttpHandler to Api. When a reply arrives, onSuccess reads requestType to choose
 * the model class to parse. Only one request should therefore be outstanding at a time, because a
 * second call overwrites requestType before the first reply is parsed. Errors and replies that
 * fail to parse reach the listener as HttpErrorModel values.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.ReqListModel;
import com.velneto.model.message.SearchListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class MessageAddPresenter {
    /**
     * Request kinds stored in requestType; onSuccess switches on them, so the values only need to
     * be distinct within this class.
     */
    final int GETREQLIST = 1;
    final int SEARCHFRIEND = 2;
    final int REQUESTFRIEND = 3;
    final int ACCEPTFRIEND = 4;
    ILoadPVListener listener;
    /**
     * Loaded once in the constructor and not reloaded, so every request sends the token stored
     * when the presenter was built.
     */
    private UserInfoModel user;
    /**
     * Written by each request method before the call and read by onSuccess when the reply comes
     * back; it starts as GETREQLIST.
     */
    int requestType = GETREQLIST;
    private String TAG = "MessagePresenter";

    public MessageAddPresenter(ILoadPVListener listener) {
        this.listener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * One handler serves all four requests; it cannot tell replies apart by itself and relies on
     * requestType to know what it is parsing.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel respData) {
            listener.onLoadComplete(respData);
        }

        @Override
        public void onSuccess(Object respData) {
            // A success callback can still carry an HttpErrorModel; it is forwarded unchanged and
            // no parsing is attempted.
            if (respData instanceof HttpErrorModel) {
                HttpErrorModel resp = (HttpErrorModel) respData;
                listener.onLoadComplete(resp);
                return;
            }
            switch (requestType) {
                case GETREQLIST:
                    try {
                        // The reply body is expected as a String; a non-String payload throws
                        // ClassCastException here and, like a JSON parse failure, ends in the
                        // catch below.
                        String result = (String) respData;
                        ReqListModel dataModel = ParseJsonUtils.getBean(result, ReqListModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        // Any failure becomes a generic HttpErrorModel.createError(), so parsing
                        // problems reach the listener as a result instead of escaping the
                        // callback.
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case SEARCHFRIEND:
                    try {
                        String result = (String) respData;
                        SearchListModel dataModel = ParseJsonUtils.getBean(result, SearchListModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // REQUESTFRIEND and ACCEPTFRIEND both parse to HttpSuccessModel; they differ only
                // in which endpoint was called.
                case REQUESTFRIEND:
                    try {
                        String result = (String) respData;
                        HttpSuccessModel dataModel = ParseJsonUtils.getBean(result, HttpSuccessModel.class);
                        listener.onLoadComplete(dataModel);
                    } catch (Exception e) {
                        listener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ACCEPTFRIEND:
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

    /**
     * Cancelling is left to the handler's onCancel; the presenter keeps no reference to the
     * request itself.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    //获取好友请求列表
    public void getReqList(Context context, String owner) {
        // Set before getData so the reply is parsed as ReqListModel rather than as the previous
        // request's type.
        requestType = GETREQLIST;
        Map<String, String> params = new HashMap<>();
        params.put("owner", owner);
        // Each request adds the cached user's token next to its own parameters.
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/reqlist", params, customHttpHandler);
    }

    //搜索好友
    public void searchFriend(Context context, String owner, String p) {
        requestType = SEARCHFRIEND;
        Map<String, String> params = new HashMap<>();
        params.put("owner", owner);
        // p is passed through exactly as given, with no trimming or empty check here.
        params.put("p", p);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/search", params, customHttpHandler);
    }

    //申请好友
    public void requestFriend(Context context, String owner, String friend, String remark) {
        requestType = REQUESTFRIEND;
        Map<String, String> params = new HashMap<>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("remark", remark);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/request", params, customHttpHandler);
    }

    //通过好友申请
    public void acceptFriend(Context context, String owner, String friend) {
        requestType = ACCEPTFRIEND;
        Map<String, String> params = new HashMap<>();
        params.put("owner", owner);
        params.put("friend", friend);
        params.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.chatapp.example/index.php/EaseMob/Friend/accept", params, customHttpHandler);
    }
}
