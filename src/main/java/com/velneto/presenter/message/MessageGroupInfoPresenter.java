/*
 * Sends four group requests (detail, delete group, remove a member, member list), each with the
 * group id and the stored user's token, through one shared handler. Each send method first records
 * its kind in requestType, then hands its parameter map to Api.getData. When a reply arrives, the
 * handler reads requestType to choose which model to parse. Because that field is read at reply
 * time, it matches the reply only if no other call on this presenter was made before the reply
 * came back.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.GroupDetailModel;
import com.velneto.model.message.GroupMembersModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for one chat group's detail, members and deletion calls. Every handled result, whether
 * success or error, reaches the caller through listener.onLoadComplete.
 */
public class MessageGroupInfoPresenter {

    /**
     * These values pick the switch branch in onSuccess. A new request kind needs its own value and
     * case, because a value with no case matches no branch and the listener gets no callback.
     */
    final int GETGROUPDETAIL = 1;
    final int DELGROUP = 2;
    final int DELGROUPUSER = 3;
    final int GETCHATGROUPSUSERS = 4;
    /**
     * Starts as GETGROUPDETAIL, so a reply before any send method has run is parsed as group
     * detail.
     */
    int requestType = GETGROUPDETAIL;
    private String TAG = "MessagePresenter";
    ILoadPVListener listener;
    private UserInfoModel user;
    public MessageGroupInfoPresenter(ILoadPVListener listener){
        // The user is loaded once here, and its token is reused for every request this presenter
        // sends.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        this.listener = listener;
    }

    /**
     * Delegates to the one shared handler's onCancel, whichever of the four requests was sent
     * last.
     */
    public void closeHttp(){
        customHttpHandler.onCancel();
    }

    /**
     * Field initializers run before the constructor body, but this handler reads listener and
     * requestType only inside callbacks, so the listener assigned in the constructor is already in
     * place by then.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // A success callback can still carry an HttpErrorModel, which is passed on as it is
            // instead of being parsed.
            if(object instanceof HttpErrorModel){
                HttpErrorModel errorModel = (HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            }else{
                switch (requestType){
                    case GETGROUPDETAIL:
                        // A reply that is not a String fails the cast, and one getBean cannot
                        // parse throws. Both are turned into HttpErrorModel.createError() so the
                        // listener still hears back.
                        try{
                            String j = (String)object;
                            GroupDetailModel group = ParseJsonUtils.getBean(j,GroupDetailModel.class);
                            listener.onLoadComplete(group);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;

                    case DELGROUP:
                        try{
                            String j = (String)object;
                            HttpSuccessModel gl = ParseJsonUtils.getBean(j,HttpSuccessModel.class);
                            listener.onLoadComplete(gl);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;

                    // This is the same parse as DELGROUP, since both deletions reply with an
                    // HttpSuccessModel.
                    case DELGROUPUSER:
                        try{
                            String j = (String)object;
                            HttpSuccessModel gl = ParseJsonUtils.getBean(j,HttpSuccessModel.class);
                            listener.onLoadComplete(gl);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;

                    case GETCHATGROUPSUSERS:
                        try{
                            String j = (String)object;
                            GroupMembersModel members = ParseJsonUtils.getBean(j,GroupMembersModel.class);
                            listener.onLoadComplete(members);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }

            }
        }
    };

    /**
     * requestType is set before getData so the reply takes the GroupDetailModel branch.
     */
    public void getGroupDetail(Context context, String group_id){
        requestType = GETGROUPDETAIL;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("group_id", group_id);
        dMap.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/EaseMob/Chatgroups/getChatgroups", dMap, customHttpHandler);
    }

    public void delGroup(Context context, String group_id){
        requestType = DELGROUP;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("group_id", group_id);
        dMap.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/EaseMob/Chatgroups/delChatgroups", dMap, customHttpHandler);
    }

    /**
     * Sends username along with group_id, and the reply, like delGroup's, is parsed as
     * HttpSuccessModel.
     */
    public void delGroupUser(Context context, String group_id,String username){
        requestType = DELGROUPUSER;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("username", username);
        dMap.put("group_id", group_id);
        dMap.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/EaseMob/Chatgroups/delUsersFromChatgroups", dMap, customHttpHandler);
    }



    /**
     * Shares its endpoint and GroupMembersModel parsing with getChatgroupsUsers in
     * MessageGroupPresenter, but not its type number, which is 4 here and 2 there.
     */
    public void getGroupsUsers(Context context, String group_id){
        requestType = GETCHATGROUPSUSERS;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("group_id", group_id);
        dMap.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/EaseMob/Chatgroups/getChatgroupsUsers", dMap, customHttpHandler);
    }
}
