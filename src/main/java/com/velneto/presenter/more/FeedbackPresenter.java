/*
 * Submits feedback, lists the user's feedback page by page, and reads or adds replies to one
 * feedback item, handing each result to an ILoadPVListener. Every request method sets requestType
 * and fills a parameter map from its arguments. It adds ids and the token of the user loaded from
 * LebaoDataBase in the constructor, then passes the map with the shared customHttpHandler to Api.
 * onSuccess chooses the response model from the current requestType. A second request sent before
 * the first is answered therefore changes how that first answer is parsed.
 */
package com.velneto.presenter.more;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedbackPresenter {

    ILoadPVListener mListener;

    /**
     * Request codes stored in requestType. Both add requests parse into HttpSuccessModel; the two
     * reads parse into their own list models.
     */
    final int ADDFEEDBACK = 1;
    final int GETFEEDBACKLIST = 2;
    final int GETFEEDBACKREPLY = 3;
    final int ADDFEEDBACKREPLY = 4;

    int requestType;

    /**
     * Loaded once in the constructor. Requests call user.getData() and user.getToken() without
     * checks, so a missing stored user or missing data makes them throw.
     */
    private UserInfoModel user;

    public FeedbackPresenter(ILoadPVListener l) {
        this.mListener = l;
        requestType = ADDFEEDBACK;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {

        @SuppressWarnings("unchecked")
        @Override
        public void onFailure(HttpErrorModel error) {
            // Failures are forwarded unchanged, whatever requestType is set.
            mListener.onLoadComplete(error);
        }

        @Override
        public void onSuccess(Object object) {
            // For each code, an HttpErrorModel delivered as success is passed straight on and a
            // String body is parsed into that code's model. Any exception, including a failed
            // cast, becomes HttpErrorModel.createError(). With an unknown code the listener is not
            // called.
            switch (requestType) {

                case ADDFEEDBACK:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            HttpSuccessModel info = ParseJsonUtils
                                    .getBean((String) object, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETFEEDBACKLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            FeedbackListModel info = ParseJsonUtils
                                    .getBean((String) object, FeedbackListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETFEEDBACKREPLY:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {


                            FeedbackReplyModel info = ParseJsonUtils
                                    .getBean((String) object, FeedbackReplyModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case ADDFEEDBACKREPLY:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {

                            HttpSuccessModel info = ParseJsonUtils
                                    .getBean((String) object, HttpSuccessModel.class);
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
     * 添加反馈
     */
    public void addFeedback(Context context, String content, String tel, String reslist, String res_type) {
        this.requestType = ADDFEEDBACK;
        Map<String, String> params = new HashMap<String, String>();

        // The device type is fixed. The school and account ids come from the stored user, not from
        // the arguments, so feedback is always filed under the logged-in account.
        params.put("app_type", "android");//客户端设备类型（ios android）
        params.put("content", content);//反馈内容
        params.put("kindergarten_id", user.getData().getKindergarten_id());//学校id
        params.put("account_id", user.getData().getId());//用户id
        params.put("tel", tel);//手机

        // reslist is left out when null or empty. res_type and tel are put in as given, even when
        // null.
        if (!TextUtils.isEmpty(reslist)) {
            params.put("reslist", reslist);//资源地址
        }
        params.put("res_type", res_type);
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.ADDFEEDBACK, params, customHttpHandler);
    }

    /**
     * 反馈列表
     */
    public void getFeedbackList(Context context, String curpage) {
        // Replaces requestType before sending, so any earlier request still pending would be
        // parsed as a feedback list.
        this.requestType = GETFEEDBACKLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", user.getData().getId());//用户号码
        // The page size is fixed at 10 and sent as the string "10". curpage is passed through
        // unchecked, so the caller keeps track of page numbers.
        params.put("page_size", String.valueOf(10));//每页条数
        params.put("page", curpage);//第几页
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETFEEDBACKLIST, params, customHttpHandler);
    }

    /**
     * 某条反馈信息的回复列表
     *
     * @param feedback_id 反馈id
     */
    public void getFeedbackReply(Context context, String feedback_id) {
        // The answer parses into FeedbackReplyModel. This is the only request here whose result
        // holds the reply list.
        this.requestType = GETFEEDBACKREPLY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", user.getData().getId());//用户号码
        params.put("feedback_id", feedback_id);//反馈id
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.GETFEEDBACKREPLY, params, customHttpHandler);
    }

    /**
     * 某条反馈信息的回复列表-回复
     *
     * @param content     回复的内容
     * @param feedback_id 反馈的id
     */
    public void addFeedbackReply(Context context, String feedback_id, String content) {
        // On success the listener gets only an HttpSuccessModel, not the updated replies. Those
        // come from a further getFeedbackReply call.
        this.requestType = ADDFEEDBACKREPLY;
        Map<String, String> params = new HashMap<String, String>();
        params.put("account_id", user.getData().getId());//用户号码
        params.put("feedback_id", feedback_id);//问题id
        params.put("content", content);//回复内容
        params.put("token", user.getToken());

        Api.getInstance(context).getData(Api.Link.ADDFEEDBACKREPLY, params, customHttpHandler);
    }
}
