/*
 * Sends friend detail, delete, request and accept calls, each carrying owner, friend and the
 * stored user's token, plus a remark for requests. newHandler builds an anonymous handler bound to
 * one type and records it in the handlers list. The send method then passes that handler to
 * Api.getData. The reply is parsed by the captured type: FriendDetailModel for detail and
 * HttpSuccessModel for the three write actions. Every result or error reaches
 * listener.onLoadComplete.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for friend detail and the friend write actions: delete, request and accept. Each
 * action gets its own handler, which parses the reply by that action's type; closeHttp cancels
 * them all.
 */
public class MessageUserInfoPresenter {

    /**
     * newHandler captures these values, and they choose the parse branch. requestType is only ever
     * assigned from them.
     */
    final int GETFRIENDDETAIL = 1;
    final int DELFRIEND = 2;
    final int REQUESTFRIEND = 3;
    final int ACCEPTFRIEND = 4;
    /**
     * This is overwritten before each send. Each send gets its own handler that keeps its type,
     * so responses are parsed by the type they were sent with.
     */
    int requestType = GETFRIENDDETAIL;
    private String TAG = "MessagePresenter";
    ILoadPVListener listener;
    private UserInfoModel user;
    public MessageUserInfoPresenter(ILoadPVListener listener){
        // This is the token source for every call, loaded once when the presenter is built.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        this.listener = listener;
    }

    /**
     * Cancels every handler created since the last close, then empties the list so a later
     * closeHttp does not cancel them again. On the first call this includes customHttpHandler.
     */
    public void closeHttp(){
        for (Api.CustomHttpHandler h : handlers) {
            h.onCancel();
        }
        handlers.clear();
    }

    /**
     * Must stay declared above customHttpHandler. Field initializers run in order, and newHandler
     * adds to this list, which would otherwise still be null.
     */
    private final List<Api.CustomHttpHandler> handlers = new ArrayList<Api.CustomHttpHandler>();

    /**
     * Built through newHandler, so it is registered in handlers at construction. The send methods
     * do not pass it to Api; each makes a fresh handler.
     */
    Api.CustomHttpHandler customHttpHandler = newHandler(GETFRIENDDETAIL);

    /**
     * type is final so the anonymous handler can capture it, and each handler keeps its own type
     * however requestType changes later.
     */
    private Api.CustomHttpHandler newHandler(final int type) {
        Api.CustomHttpHandler handler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Error models in a success callback are forwarded before the type is consulted.
            if(object instanceof HttpErrorModel){
                HttpErrorModel errorModel = (HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            }else{
                switch (type){
                    case GETFRIENDDETAIL:
                        // A failed cast or a getBean failure yields HttpErrorModel.createError()
                        // instead of a dropped reply.
                        try{
                            String j = (String)object;
                            FriendDetailModel fk = ParseJsonUtils.getBean(j,FriendDetailModel.class);
                            listener.onLoadComplete(fk);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    // The three write actions share one parse, reading their replies as
                    // HttpSuccessModel.
                    case DELFRIEND:
                        try{
                            String j = (String)object;
                            HttpSuccessModel hs = ParseJsonUtils.getBean(j,HttpSuccessModel.class);
                            listener.onLoadComplete(hs);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case REQUESTFRIEND:
                        try{
                            String j = (String)object;
                            HttpSuccessModel hs = ParseJsonUtils.getBean(j,HttpSuccessModel.class);
                            listener.onLoadComplete(hs);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case ACCEPTFRIEND:
                        try{
                            String j = (String)object;
                            HttpSuccessModel hs = ParseJsonUtils.getBean(j,HttpSuccessModel.class);
                            listener.onLoadComplete(hs);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }

            }
        }
    };
        // Registered so closeHttp can cancel it. The list grows by one per send until closeHttp
        // clears it.
        handlers.add(handler);
        return handler;
    }

    public void getFriendDetail(Context context, String owner, String friend){
        requestType = GETFRIENDDETAIL;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("owner",owner);
        dMap.put("friend",friend);
        dMap.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/index.php/EaseMob/Friend/detail", dMap, newHandler(GETFRIENDDETAIL));
    }

    public void delFriend(Context context, String owner, String friend){
        requestType = DELFRIEND;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("owner",owner);
        dMap.put("friend",friend);
        dMap.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/index.php/EaseMob/Friend/delete", dMap, newHandler(DELFRIEND));
    }

    /**
     * remark is the only extra parameter among these calls and is put into the map as given.
     */
    public void requestFriend(Context context, String owner, String friend, String remark){
        requestType = REQUESTFRIEND;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("owner",owner);
        dMap.put("friend",friend);
        dMap.put("remark",remark);
        dMap.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/index.php/EaseMob/Friend/request", dMap, newHandler(REQUESTFRIEND));
    }

    /**
     * Uses the same owner, friend and token fields as delFriend, and differs only in the endpoint
     * and the handler's type.
     */
    public void acceptFriend(Context context, String owner, String friend){
        requestType = ACCEPTFRIEND;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("owner",owner);
        dMap.put("friend",friend);
        dMap.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/index.php/EaseMob/Friend/accept", dMap, newHandler(ACCEPTFRIEND));
    }

}
