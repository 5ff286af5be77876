/*
 * Loads and edits one class's data for an ILoadPVListener: student list, teacher list, system
 * images and two kinds of class update. Each public request method stores its code in requestType
 * and builds a parameter map. That map always carries the token of the user read from
 * LebaoDataBase in the constructor. The map goes to Api with the single shared customHttpHandler.
 * When a response arrives, onSuccess uses the current requestType to pick the model to parse into.
 * So one request should be in flight at a time; a newer call changes how an earlier pending answer
 * is parsed.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.ClassUpdateModel;
import com.velneto.model.more.EditClassModel;
import com.velneto.model.more.MoreSystemImgModel;
import com.velneto.model.more.StudentListModel;
import com.velneto.model.more.TeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class ClassInfoPresenter {

    ILoadPVListener mListener;

    /**
     * Request codes stored in requestType. onSuccess matches on them to choose the response model
     * class.
     */
    final int GETSTUDENTLIST = 1;
    final int GETTEACHERLIST = 2;
    final int UPDATECLASSINFO = 3;
    final int GETSYSTEMIMG = 4;
    final int EDITCLASSINFO = 5;

    int requestType;

    /**
     * Read once at construction, so a token stored later is not seen. Every request method calls
     * user.getToken() without a null check.
     */
    private UserInfoModel user;

    public ClassInfoPresenter(ILoadPVListener l) {
        this.mListener = l;
        requestType = GETSTUDENTLIST;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @SuppressWarnings("unchecked")
        @Override
        public void onFailure(HttpErrorModel error) {
            // Failures are forwarded as they are, whatever request was pending.
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object object) {
            // Each case follows the same pattern. An HttpErrorModel passed as success goes
            // straight to the listener. Otherwise the object is cast to String and parsed into
            // that case's model. Any exception, including a failed cast, becomes
            // HttpErrorModel.createError(). An exception thrown by the listener inside the try
            // also lands in the catch, so the listener then gets a second call.
            switch (requestType) {

                case GETSTUDENTLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            StudentListModel info = ParseJsonUtils
                                    .getBean((String) object, StudentListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETTEACHERLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            TeacherListModel info = ParseJsonUtils
                                    .getBean((String) object, TeacherListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // UPDATECLASSINFO and EDITCLASSINFO use different links and parse into different
                // models: ClassUpdateModel here, EditClassModel below.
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
                case GETSYSTEMIMG:

                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {

                            MoreSystemImgModel info = ParseJsonUtils
                                    .getBean((String) object, MoreSystemImgModel.class);

                            mListener.onLoadComplete(info);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }

                    break;
                case EDITCLASSINFO:

                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {

                            EditClassModel info = ParseJsonUtils
                                    .getBean((String) object, EditClassModel.class);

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

    /**
     * Calls onCancel on the one handler shared by all five request kinds, whichever request is
     * pending.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    /**
     * class_id is put in as given, with no empty check.
     */
    public void getStudentList(Context context, String class_id) {
        this.requestType = GETSTUDENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETSTUDENTLIST, params, customHttpHandler);
    }

    /**
     * Same link family as updateClassInfo, but this method can also carry a picture. class_id and
     * class_name are sent even when null or empty.
     */
    public void editClassInfo(Context context, String class_id, String class_name, String headerpic) {
        this.requestType = EDITCLASSINFO;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        params.put("class_name", class_name);
        // The headerpic key is left out entirely when the argument is null or empty.
        if (!TextUtils.isEmpty(headerpic)) {
            params.put("headerpic", headerpic);//班级---> 修改班级图片
        }
        params.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.EDITCLASSINFO, params, customHttpHandler);
    }

    public void getSystemImg(Context context) {
        // Takes no class id; the token is the only parameter sent.
        this.requestType = GETSYSTEMIMG;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());
        Api.getInstance(context).getData(Api.Link.GETSYSYTEMIMG, params, customHttpHandler);

    }

    public void getTeacherList(Context context, String class_id) {
        this.requestType = GETTEACHERLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETTEACHERLIST, params, customHttpHandler);
    }

    /**
     * Sends only the id, the new name and the token. The response is parsed as ClassUpdateModel.
     */
    public void updateClassInfo(Context context, String class_id, String class_name) {
        this.requestType = UPDATECLASSINFO;
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", class_id);
        params.put("class_name", class_name);
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.UPDATECLASSINFO, params, customHttpHandler);
    }
}
