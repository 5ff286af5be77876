/*
 * Loads a student list or a parent list for the signed-in user and reports the parsed model or an
 * error to one ILoadPVListener. getStudentList and getParentList each set requestType, add an
 * optional filter id plus the cached token, and send the request with the shared
 * customHttpHandler. Its onSuccess picks StudentListModel or ParentListModel by the requestType
 * current at callback time, so one request at a time keeps each response matched to its model.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ParentListModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class StudentPresenter {
    final int GETSTUDENTLIST = 1; // 获取学生列表
    final int GETPARENTLIST = 2; // 获取家长列表

    int requestType = GETSTUDENTLIST;
    private UserInfoModel user;
    ILoadPVListener mListener;

    public StudentPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;

        // Token source for both requests, read once at construction and not refreshed.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    public void getStudentList(Context context, String class_id) {
        requestType = GETSTUDENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        // An empty or null class_id is left out entirely, so the request then carries only the
        // token.
        if (!TextUtils.isEmpty(class_id))
            params.put("class_id", class_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.GETSTUDENTLIST, params, customHttpHandler);
    }

    /**
     * kid_id follows the same rule: omitted when empty, so getParentList(ctx, "") sends just the
     * token.
     */
    public void getParentList(Context context, String kid_id) {
        requestType = GETPARENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(kid_id))
            params.put("kid_id", kid_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.GETPARENTLIST, params, customHttpHandler);
    }


    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // GETSTUDENTLIST parses StudentListModel and GETPARENTLIST parses ParentListModel; the
            // error forwarding and exception handling in both branches is identical.
            switch (requestType) {
                case GETSTUDENTLIST:
                    try {
                        // Errors delivered through onSuccess are forwarded without parsing.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        StudentListModel info = ParseJsonUtils.getBean(
                                result, StudentListModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        // A cast or parse failure is reported as HttpErrorModel.createError()
                        // rather than propagated.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETPARENTLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        ParentListModel info = ParseJsonUtils.getBean(
                                result, ParentListModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
}
