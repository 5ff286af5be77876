/*
 * Sends student sign requests: a class sign list, a class sign summary for a teacher, one kid's
 * sign details, and adding sign records for a single kid or a batch of kids. The user record is
 * loaded once in the constructor. It supplies the token for every call and the teacher id for the
 * batch call. Each request method sets requestType and posts through the single customHttpHandler.
 * onSuccess then switches on that field to parse the body into one of four model classes and pass
 * it to the listener. Overlapping calls share that field, so a reply is parsed according to the
 * request started last.
 */
package com.velneto.presenter.home.sign;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeClassSignModel;
import com.velneto.model.home.sign.HomeClockingInfoModel;
import com.velneto.model.home.sign.HomeSignStudentInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeSignStudentPresenter {

    ILoadPVListener mListener;
    /**
     * Both add methods use ADDSIGNSTUENTINFO, so their replies share the HttpSuccessModel branch.
     */
    final int GETSTUDRENTLIST = 1, GETSIGNSTUDENTINFO = 2, ADDSIGNSTUENTINFO = 3, GETCLASSSIGN = 4;
    int requestType = GETSTUDRENTLIST;
    private UserInfoModel user;

    public HomeSignStudentPresenter(ILoadPVListener listener) {
        this.mListener = listener;
        // Every request method dereferences this object for its token, so the loaded user must not
        // be null.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
                .loadUserInfo();
    }

    /**
     * date is put even when empty or null, unlike getSignStudentInfo. The reply is parsed as
     * HomeClockingInfoModel.
     */
    public void getSignStudentList(Context context, String class_id, String date) {

        requestType = GETSTUDRENTLIST;

        Map<String, String> params = new HashMap<String, String>();

        params.put("class_id", class_id);
        params.put("date", date);
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETSIGNSTUDENTLIST, params,
                customHttpHandler);
    }

    /**
     * teacher_id comes from the caller here, unlike the batch add. The reply is parsed as
     * HomeClassSignModel.
     */
    public void getClassSign(Context context, String teacher_id, String date) {

        requestType = GETCLASSSIGN;

        Map<String, String> params = new HashMap<String, String>();

        params.put("teacher_id", teacher_id);
        params.put("date", date);
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETCLASSSIGN, params,

                customHttpHandler);
    }

    public void getSignStudentInfo(Context context, String class_id,
                                   String kid_id, String date) {

        requestType = GETSIGNSTUDENTINFO;

        Map<String, String> params = new HashMap<String, String>();

        params.put("class_id", class_id);
        params.put("kid_id", kid_id);
        // isEmpty covers both null and "". Without a date, the key is left out.
        if(!TextUtils.isEmpty(date)){
            params.put("date", date);
        }
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETSIGNSTUDENTINFO, params,
                customHttpHandler);
    }

    public void addSignStudentInfo(Context context, String class_id,
                                   String teacher_id, String kid_id, String date, String categ,
                                   String sign_pic, String policy_id) {
        requestType = ADDSIGNSTUENTINFO;

        Map<String, String> params = new HashMap<String, String>();

        params.put("class_id", class_id);
        params.put("teacher_id", teacher_id);
        params.put("kid_id", kid_id);
        params.put("categ", categ);
        params.put("sign_pic", sign_pic);
        params.put("policy_id", policy_id);
        // date.equals("") needs a non-null date, while getSignStudentInfo accepts null. An empty
        // string drops the key.
        if (!date.equals("")) {
            params.put("date", date);
        }
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.ADDSIGNSTUDENTINFO, params,
                customHttpHandler);
    }

    /**
     * Posts to the ADDSUPPLEMENTS link with kid_ids sent as one string value. Like
     * addSignStudentInfo, date must be non-null, and "" omits it.
     */
    public void addSignStudentInfoBatch(Context context, String class_id,
                                        String kid_ids, String date, String categ) {
        requestType = ADDSIGNSTUENTINFO;

        Map<String, String> params = new HashMap<String, String>();

        params.put("class_id", class_id);
        // The teacher id is read from the stored user, so user.getData() must be non-null here.
        params.put("teacher_id", user.getData().getId());
        params.put("kid_ids", kid_ids);
        params.put("categ", categ);
        if (!date.equals("")) {
            params.put("date", date);
        }
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.ADDSUPPLEMENTS, params,
                customHttpHandler);
    }

    /**
     * Cancels through the handler that all six request methods share.
     */
    public void closeHttp() {
        customHttpHandler.onCancel();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @Override
        public void onSuccess(Object msg) {
            switch (requestType) {
                case GETSTUDRENTLIST:
                    try {
                        // An HttpErrorModel on the success path is passed on unparsed.
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }

                        // Non-String input or bad JSON lands in the catch and becomes a generic
                        // error.
                        HomeClockingInfoModel info = ParseJsonUtils.getBean(
                                (String) msg, HomeClockingInfoModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }
                    break;
                case GETSIGNSTUDENTINFO:

                    try {
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }

                        HomeSignStudentInfoModel info = ParseJsonUtils.getBean(
                                (String) msg, HomeSignStudentInfoModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }
                    break;
                case ADDSIGNSTUENTINFO:

                    try {
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }

                        HttpSuccessModel info = ParseJsonUtils.getBean(
                                (String) msg, HttpSuccessModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }
                    break;
                // Reached only when getClassSign was the last method to set requestType.
                case GETCLASSSIGN:

                    try {
                        if (msg instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) msg);
                            return;
                        }

                        HomeClassSignModel info = ParseJsonUtils.getBean(
                                (String) msg, HomeClassSignModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel
                                .createError());
                    }
                    break;
            }
        }

        @Override
        public void onFailure(HttpErrorModel msg) {
            mListener.onLoadComplete(msg);
        }

    };

}
