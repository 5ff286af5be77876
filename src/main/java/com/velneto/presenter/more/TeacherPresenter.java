/*
 * Requests the teacher list, optionally for one class, using the token of the user stored when the
 * presenter was built, and delivers a TeacherListModel or an HttpErrorModel to the listener. The
 * request method and the response handler share customHttpHandler and requestType, which here only
 * ever holds GETTEACHERLIST.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.TeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class TeacherPresenter {
    final int GETTEACHERLIST = 1; // 获取老师列表

    int requestType = GETTEACHERLIST;
    private UserInfoModel user;
    ILoadPVListener mListener;

    public TeacherPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;

        // Cached once; getTeacherList reads its token on every call.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    public void getTeacherList(Context context, String class_id) {
        requestType = GETTEACHERLIST;
        Map<String, String> params = new HashMap<String, String>();
        // class_id is sent only when non-empty; otherwise the request has the token alone.
        if (!TextUtils.isEmpty(class_id))
            params.put("class_id", class_id);
        params.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.GETTEACHERLIST, params, customHttpHandler);
    }


    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            switch (requestType) {
                case GETTEACHERLIST:
                    try {
                        // Errors delivered through onSuccess are forwarded without parsing.
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        TeacherListModel info = ParseJsonUtils.getBean(
                                result, TeacherListModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        // A payload that is not a String or does not parse as TeacherListModel
                        // yields the generic createError model.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
}
