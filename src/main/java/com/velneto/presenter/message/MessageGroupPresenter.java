/*
 * Fetches the joined-group list, a group's members and a friend's detail. Each call sends the
 * stored user's token, and two of them also send that user's Easemob username. One shared handler
 * parses every reply according to requestType, which each send method sets just before calling
 * Api.getData. Results and errors alike go to listener.onLoadComplete.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.message.GroupListModel;
import com.velneto.model.message.GroupMembersModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class MessageGroupPresenter {

    /**
     * Numbering is local to this class: GETCHATGROUPSUSERS is 2 here but 4 in
     * MessageGroupInfoPresenter, so the values must not be mixed across presenters.
     */
    final int GETJIONEDCHATGROUPS = 1;
    final int GETCHATGROUPSUSERS = 2;
    final int GETFRIENDDETAIL = 3;

    int requestType = GETJIONEDCHATGROUPS;
    private String TAG = "MessagePresenter";
    ILoadPVListener listener;
    private UserInfoModel user;
    public MessageGroupPresenter(ILoadPVListener listener){
        this.listener = listener;
        // The user loaded here supplies the token and, through getData(), the Easemob username for
        // later calls.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    public void closeHttp(){
        customHttpHandler.onCancel();
    }

    /**
     * Handles replies for all three requests. Since requestType is read at reply time, a second
     * call made before the first reply arrives changes how that first reply is parsed.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Errors in a success callback skip the switch, so requestType plays no part for them.
            if(object instanceof HttpErrorModel){
                HttpErrorModel errorModel = (HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            }else{
                switch (requestType){
                    case GETJIONEDCHATGROUPS:
                        // Cast or parse failures become HttpErrorModel.createError(), so the
                        // listener receives an error object rather than nothing.
                        try{
                            String j = (String)object;
                            GroupListModel gl = ParseJsonUtils.getBean(j,GroupListModel.class);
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

                    // Parsed as FriendDetailModel, the same model MessageUserInfoPresenter uses
                    // for the same endpoint.
                    case GETFRIENDDETAIL:
                        try{
                            String j = (String)object;
                            FriendDetailModel fk = ParseJsonUtils.getBean(j,FriendDetailModel.class);
                            listener.onLoadComplete(fk);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }

            }
        }
    };

    /**
     * Takes no user argument, because the username comes from the stored user, so the list is for
     * the account loaded at construction.
     */
    public void getGroupList(Context context){
        requestType = GETJIONEDCHATGROUPS;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("username", user.getData().getEasemob_username());
        dMap.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/EaseMob/Chatgroups/getJoinedChatgroups", dMap, customHttpHandler);
    }

    public void getChatgroupsUsers(Context context, String group_id){
        requestType = GETCHATGROUPSUSERS;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("group_id", group_id);
        dMap.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/EaseMob/Chatgroups/getChatgroupsUsers", dMap, customHttpHandler);
    }

    /**
     * The owner is the stored user's Easemob username, whereas in
     * MessageUserInfoPresenter.getFriendDetail the caller passes owner.
     */
    public void getFriendDetail(Context context, String friend){
        requestType = GETFRIENDDETAIL;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("owner", user.getData().getEasemob_username());
        dMap.put("friend", friend);
        dMap.put("token", user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/index.php/EaseMob/Friend/detail", dMap, customHttpHandler);
    }
}
