/*
 * Loads the friend list and the friend-request list for an owner the caller gives, sending the
 * stored user's token with each. Both calls share one handler. It parses the reply as
 * FriendListModel or ReqListModel according to requestType, which is set just before the send.
 * Either the model or an error is then reported to listener.onLoadComplete.
 */
package com.velneto.presenter.message;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.message.FriendListModel;
import com.velneto.model.message.ReqListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter {

    /**
     * There are only two kinds, and any other requestType value would match no case and leave the
     * listener without a callback.
     */
    final int FRIENDLIST = 1;
    final int GETREQLIST = 2;

    int requestType = FRIENDLIST;
    private String TAG = "MessagePresenter";
    ILoadPVListener listener;
    private UserInfoModel user;
    public MessagePresenter(ILoadPVListener listener){
        this.listener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    public void closeHttp(){
        customHttpHandler.onCancel();
    }

    /**
     * Created during field initialization, before the constructor assigns listener. It reads
     * listener only inside callbacks, so that order does no harm.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            listener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // An HttpErrorModel delivered as a success is forwarded without consulting
            // requestType.
            if(object instanceof HttpErrorModel){
                HttpErrorModel errorModel = (HttpErrorModel)object;
                listener.onLoadComplete(errorModel);
            }else{
                switch (requestType){
                    case FRIENDLIST:
                        // A non-String reply fails the cast and, like a parse failure, is reported
                        // as HttpErrorModel.createError().
                        try{
                            String j = (String)object;
                            FriendListModel friends = ParseJsonUtils.getBean(j,FriendListModel.class);
                            listener.onLoadComplete(friends);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                    case GETREQLIST:
                        try{
                            String j = (String)object;
                            ReqListModel retList = ParseJsonUtils.getBean(j,ReqListModel.class);
                            listener.onLoadComplete(retList);
                        }catch (Exception e){
                            listener.onLoadComplete(HttpErrorModel.createError());
                        }
                        break;
                }

            }
        }
    };

    /**
     * owner is supplied by the caller rather than taken from the stored user, which provides only
     * the token.
     */
    public void getFriend(Context context, String owner){
        requestType = FRIENDLIST;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("owner",owner);
        dMap.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/index.php/EaseMob/Friend/list", dMap, customHttpHandler);
    }

    /**
     * Setting requestType to GETREQLIST before the send is what makes the reply parse as
     * ReqListModel instead of FriendListModel.
     */
    public void getReqList(Context context, String owner){
        requestType = GETREQLIST;
        Map<String, String> dMap = new HashMap<String, String>();
        dMap.put("owner",owner);
        dMap.put("token",user.getToken());
        Api.getInstance(context).getData("https://api.messaging.example/index.php/EaseMob/Friend/reqlist", dMap, customHttpHandler);
    }

}
