/*
 * Requests a class's food list for one date from the server and passes the parsed result, or an
 * error model, to the listener given at construction. getFoodList builds the parameters from its
 * arguments plus the stored user's token and id. It then sends them through Api with the shared
 * handler, which decodes the reply by requestType.
 */
package com.velneto.presenter.home.food;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.food.HomeFoodNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeFoodPresenter {
    ILoadPVListener mListener;
    private UserInfoModel user;

    public HomeFoodPresenter(ILoadPVListener listener) {
        mListener = listener;
        // The user record is read once here and reused by every request; getFoodList dereferences
        // it, so it has to be present before that call.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();

    }
    final int GETFOODLIST = 1;

    /**
     * The handler reads this when a reply arrives to pick the model to parse; only one request
     * kind exists here, so it always holds GETFOODLIST.
     */
    int requestType = GETFOODLIST;


    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case GETFOODLIST:

                    try {
                        // An error model delivered through onSuccess is forwarded as is instead of
                        // being parsed.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;
                            HomeFoodNewModel info = ParseJsonUtils.getBean(json, HomeFoodNewModel.class
                            );
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        // A reply that is not a String or JSON that does not map to the model ends
                        // up here and is reported as a generic error, so the listener still gets a
                        // callback.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;


            }
        }

    };

    public void getFoodList(Context context, String class_id, String date) {
        requestType = GETFOODLIST;
        Map<String, String> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("class_id", class_id);
        params.put("date", date);
        params.put("user_id", user.getData().getId());
        // Always asks for the first page; callers cannot choose another.
        params.put("page", "0");

        Api.getInstance(context).getData(Api.Link.GETFOODLIST, params, customHttpHandler);

    }
}
