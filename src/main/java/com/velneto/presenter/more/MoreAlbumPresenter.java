/*
 * Loads a page of a class album for a teacher and class, and passes the parsed
 * HomeCommunityListModel, or an error, to an ILoadPVListener. getAlbum sets requestType and builds
 * the query from the stored user's token and its own arguments. It sends the query to Api with the
 * shared customHttpHandler, whose onSuccess parses only when requestType is GETALBUM. closeHttp
 * calls onCancel on that same handler.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class MoreAlbumPresenter {

    ILoadPVListener mListener;

    final int GETALBUM = 1;

    int requestType;
    /**
     * Read once in the constructor; getAlbum takes its token without a null check.
     */
    UserInfoModel user;

    public MoreAlbumPresenter(ILoadPVListener l) {
        mListener = l;
        requestType = GETALBUM;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel error) {
            // Errors reach the listener directly without looking at requestType.
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case GETALBUM:
                    // A success object that is not a String fails the cast. Like a JSON parse
                    // error, it is reported as HttpErrorModel.createError().
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HomeCommunityListModel info = ParseJsonUtils
                                    .getBean((String) object, HomeCommunityListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }

                    break;

                default:
                    break;
            }
        }
    };

    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    public void getAlbum(Context context, String teacher_id, String class_id, String refreshtime, String page) {
        requestType = GETALBUM;
        Map<String, String> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("teacher_id", teacher_id);
        params.put("class_id", class_id);
        // refreshtime is sent only when non-empty. teacher_id, class_id and page go in as given,
        // even when null.
        if (!TextUtils.isEmpty(refreshtime)) {
            params.put("refreshtime", refreshtime);
        }
        params.put("page", page);
        // The page size is fixed at 10, sent as the string "10".
        params.put("pagesize", String.valueOf(10));
        Api.getInstance(context).getData(Api.Link.GETCLASSALBUM, params, customHttpHandler);
    }
}
