/*
 * Fetches a class list, fetches one class's details, and renames a class, reporting each result to
 * an ILoadPVListener. Each request method sets requestType and builds parameters ending with the
 * token of the user loaded in the constructor. It sends them through Api with one shared
 * customHttpHandler, whose onSuccess parses by the current requestType. Only the class-list
 * response is also saved to CacheUtils under StaticDataUtils.CLASSLIST_URL before the listener
 * sees it.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.more.ClassInfoModel;
import com.velneto.model.more.ClassUpdateModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class ClassPresenter {

    ILoadPVListener mListener;

    /**
     * Request codes kept in requestType; onSuccess reads them back to pick ClassListModel,
     * ClassInfoModel or ClassUpdateModel.
     */
    final int GETCLASSLIST = 1;
    final int GETCLASSINDO = 2;
    final int UPDATECLASSINFO = 3;
    int requestType;

    /**
     * Loaded once at construction. Each request reads its token from it without a null check.
     */
    private UserInfoModel user;

    public ClassPresenter(ILoadPVListener l) {
        this.mListener = l;
        requestType = GETCLASSLIST;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @SuppressWarnings("unchecked")
        @Override
        public void onFailure(HttpErrorModel error) {
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object object) {
            // The response is parsed by whatever requestType holds when it arrives, so only one
            // request should be in flight per presenter.
            switch (requestType) {

                case GETCLASSLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            ClassListModel info = ParseJsonUtils
                                    .getBean((String) object, ClassListModel.class);
                            // The list is cached before the listener runs, so a listener reading
                            // the cache during onLoadComplete already sees it. Errors and parse
                            // failures skip this call and are not cached.
                            CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL, info);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        // Printed and replaced by HttpErrorModel.createError(). This also covers a
                        // success object that is not a String.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCLASSINDO:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            ClassInfoModel info = ParseJsonUtils
                                    .getBean((String) object, ClassInfoModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case UPDATECLASSINFO:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            ClassUpdateModel info = ParseJsonUtils
                                    .getBean((String) object, ClassUpdateModel.class);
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

    public void getClassList(Context context, String teacher_id) {
        this.requestType = GETCLASSLIST;
        Map<String, String> params = new HashMap<String, String>();
        // A null or empty teacher_id omits the key, and the request goes out with the token alone.
        if (!TextUtils.isEmpty(teacher_id)) {
            params.put("teacher_id", teacher_id);
        }
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETCLASSLIUST, params, customHttpHandler);
    }

    public void getClassInfo(Context context, String class_id) {
        this.requestType = GETCLASSINDO;
        Map<String, String> params = new HashMap<String, String>();
        // Same rule as getClassList: an empty class_id is dropped rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(class_id)) {
            params.put("class_id", class_id);
        }
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETCLASSINFO, params, customHttpHandler);
    }

    public void updateClassInfo(Context context, String class_id, String class_name) {
        this.requestType = UPDATECLASSINFO;
        Map<String, String> params = new HashMap<String, String>();
        // class_name is sent only together with a non-empty class_id. With an empty id, the
        // request carries just the token even if a name was given.
        if (!TextUtils.isEmpty(class_id)) {
            params.put("class_id", class_id);
            params.put("class_name", class_name);
        }
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.UPDATECLASSINFO, params, customHttpHandler);
    }
}
