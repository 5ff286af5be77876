/*
 * Handles teacher and parent notices: it fetches notice lists, read, unread and confirmation
 * lists, and comment lists, and it sends posts, likes, confirmations, read marks, deletions and
 * un-pinning. Each public method sets requestType, builds a parameter map from its arguments plus
 * the token and id of the user record loaded in the constructor, and sends it through Api with the
 * one shared handler. When a reply arrives, the handler picks the model class from requestType;
 * all write actions share HTTPSUCCESS and are decoded as HttpSuccessModel. Several methods take an
 * int type, where 0 selects one endpoint and any other value selects its counterpart.
 */
package com.velneto.presenter.home.notice;

import android.content.Context;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.notice.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

public class HomeNoticePresenter {
    ILoadPVListener mListener;

    /**
     * Read once in the constructor; every request method dereferences its token and data, so it
     * has to be present before any call.
     */
    private UserInfoModel user;

    public HomeNoticePresenter(ILoadPVListener listener) {
        mListener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * Request kinds held in requestType; each kind of list gets its own kind, while every write
     * action uses HTTPSUCCESS.
     */
    final int GETPARENTNOTICE = 1;
    final int GETTEACHERNOTICE = 2;
    final int GETCONFIRMLIST = 3;
    final int GETREADLIST = 4;
    final int GETNOTICECOMMENTLIST = 5;
    final int HTTPSUCCESS = 6;
    /**
     * Shared by all requests, so a reply is decoded with the kind set by the most recent request
     * method call.
     */
    int requestType = GETPARENTNOTICE;



    /**
     * Failures reported by Api reach the listener unchanged; successes go through the switch
     * below.
     */
    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // Every request method below sets one of the six kinds, so each reply reaches a case.
            // Each case forwards an error model as is, otherwise parses the JSON, and turns any
            // exception, such as a non-String reply or a JSON mismatch, into a generic error.
            switch (requestType) {

                case GETPARENTNOTICE:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;
                            HomeParentNoticeModel info = ParseJsonUtils.getBean(json, HomeParentNoticeModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Replies from getTeacherNotice, parsed into the teacher notice model rather than
                // the parent one.
                case GETTEACHERNOTICE:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;
                            HomeTeacherNoticeModel info = ParseJsonUtils.getBean(json, HomeTeacherNoticeModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                case GETCONFIRMLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;
                            HomeNoticeDetailConfirmListModel info = ParseJsonUtils.getBean(json, HomeNoticeDetailConfirmListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // getReadList sets GETREADLIST for either type, so read and unread list replies
                // both land here and are parsed as the same model.
                case GETREADLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;
                            HomeNoticeDetailReadListModel info = ParseJsonUtils.getBean(json, HomeNoticeDetailReadListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Teacher and parent comment list replies share this case and this model.
                case GETNOTICECOMMENTLIST:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;
                            HomeNoticeDetailCommentListModel info = ParseJsonUtils.getBean(json, HomeNoticeDetailCommentListModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
                // Reply to every write action; if it cannot be parsed, the listener gets a generic
                // error instead of a success model.
                case HTTPSUCCESS:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                        } else {
                            String json = (String) object;
                            HttpSuccessModel info = ParseJsonUtils.getBean(json, HttpSuccessModel.class);
                            mListener.onLoadComplete(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }

    };

    /**
     * 获取家长通知列表
     * @param context
     * @param type
     */
    public void getParentNotice(Context context, String class_id, String page, String type) {
        requestType = GETPARENTNOTICE;
        Map<String, String> params = new HashMap<String, String>();
        // Unlike getTeacherNotice, the class comes from the argument and no page size is sent; the
        // user id goes under teacher_id.
        params.put("token", user.getToken());
        params.put("page", page);
        params.put("class_id", class_id);
        params.put("teacher_id", user.getData().getId());
        params.put("type", type);
        Api.getInstance(context).getData(Api.Link.GETPARENTNOTICE, params, customHttpHandler);
    }

    /**
     * 获取老师通知列表
     * @param context
     * @param page
     * @param type
     */
    public void getTeacherNotice(Context context, String page, String type) {
        requestType = GETTEACHERNOTICE;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());
        // The page size is fixed at 10 and the class is the application's current class, so
        // callers choose only page and type.
        params.put("pagesize",String.valueOf(10));
        params.put("page", page);
        params.put("class_id", LebaosApplication.getCurrentClassId());
        params.put("type", type);
        params.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData(Api.Link.GETTEACHERNOTICE, params, customHttpHandler);
    }

    /**
     * 增加家长通知
     * @param context
     * @param title
     * @param content
     * @param class_id
     * @param is_confirm
     * @param is_top
     * @param links
     */
    public void addParentNotice(Context context, String title, String content, String class_id, String is_confirm, String is_top, String links) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());
        // The poster's id is sent under account_id rather than teacher_id; is_confirm, is_top and
        // links are passed through unchanged as strings.
        params.put("account_id", user.getData().getId());
        params.put("title", title);
        params.put("content", content);
        params.put("class_id", class_id);
        params.put("is_top", is_top);
        params.put("is_confirm", is_confirm);
        params.put("links", links);
        Api.getInstance(context).getData(Api.Link.ADDPARENTNOTICE, params, customHttpHandler);
    }

    /**
     * 增加通知点赞
     * @param context
     * @param notice_id
     */
    public void addNoticePraise(Context context, String notice_id, int type) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", user.getToken());
        params.put("notice_id", notice_id);
        params.put("teacher_id",user.getData().getId());
        // type 0 uses ADDNOTICEPRAISET and any other value uses ADDNOTICEPRAISE; both get the same
        // parameters, for example type 1 goes to ADDNOTICEPRAISE.
        if (type == 0) {
            Api.getInstance(context).getData(Api.Link.ADDNOTICEPRAISET, params, customHttpHandler);
        }else {
            Api.getInstance(context).getData(Api.Link.ADDNOTICEPRAISE, params, customHttpHandler);
        }
    }

    /**
     * 全部已读
     * @param context
     * @param ids
     */
    public void readBatch(Context context, String ids) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        // ids is sent as one string, so the caller decides how several ids are joined; this method
        // has no type switch and always uses READBATCHT.
        params.put("ids", ids);
        params.put("token", user.getToken());
        params.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData(Api.Link.READBATCHT, params, customHttpHandler);
    }

    /**
     * 获取已读，未读
     * @param context
     * @param id
     * @param type
     */
    public void getReadList(Context context, String id, int type) {
        requestType = GETREADLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("token", user.getToken());
        // type 0 asks for the read list and any other value for the unread list; only id and token
        // are sent, with no teacher_id.
        if (type == 0) {
            Api.getInstance(context).getData(Api.Link.GETREADLIST, params, customHttpHandler);
        }else{
            Api.getInstance(context).getData(Api.Link.GETNOREADLIST, params, customHttpHandler);
        }
    }

    /**
     * 进去查看确认名单
     * @param context
     * @param id
     */
    public void getConfirmList(Context context, String id) {
        requestType = GETCONFIRMLIST;
        Map<String, String> params = new HashMap<String, String>();
        // The notice id goes under the key id here, while deleteNotice and cancelTop send it under
        // notice_id.
        params.put("id", id);
        params.put("token", user.getToken());
        params.put("teacher_id", user.getData().getId());
        Api.getInstance(context).getData(Api.Link.GETCONFIRMLIST, params, customHttpHandler);
    }

    /**
     * 获取通知评论列表
     * @param context
     * @param id
     * @param type
     */
    public void getNoticeCommentList(Context context, String id, int type) {
        requestType = GETNOTICECOMMENTLIST;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("token", user.getToken());
        // type 0 selects GETNOTICETCOMMENTLIST and any other value GETNOTICECOMMENTLIST; both
        // replies are parsed the same way.
        if (type == 0) {
            Api.getInstance(context).getData(Api.Link.GETNOTICETCOMMENTLIST, params, customHttpHandler);
        }else{
            Api.getInstance(context).getData(Api.Link.GETNOTICECOMMENTLIST, params, customHttpHandler);
        }
    }

    /**
     * 增加通知评论
     * @param context
     * @param notice_id
     * @param content
     * @param type
     */
    public void addNoticeComment(Context context, String notice_id, String content, int type) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("notice_id", notice_id);
        params.put("content", content);
        params.put("token", user.getToken());
        // The author id is sent under account_id; type 0 posts through ADDNOTICETCOMMENT and any
        // other value through ADDNOTICECOMMENT.
        params.put("account_id", user.getData().getId());
        if (type == 0) {
            Api.getInstance(context).getData(Api.Link.ADDNOTICETCOMMENT, params, customHttpHandler);
        }else{
            Api.getInstance(context).getData(Api.Link.ADDNOTICECOMMENT, params, customHttpHandler);
        }
    }

    /**
     * 点击立即确认
     * @param context
     * @param notice_id
     */
    public void addConfirm(Context context, String notice_id) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        // The notice_id argument is sent under the key id, not notice_id.
        params.put("id", notice_id);
        params.put("token", user.getToken());
        params.put("teacher_id",user.getData().getId());
        Api.getInstance(context).getData(Api.Link.ADDCONFIRM, params, customHttpHandler);
    }

    /**
     * 删除通知
     * @param context
     * @param notice_id
     */
    public void deleteNotice(Context context, String notice_id) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("notice_id", notice_id);
        params.put("token", user.getToken());
        params.put("teacher_id", user.getData().getId());
        // Deletion goes through the shared HTTPSUCCESS path, so the listener receives an
        // HttpSuccessModel or an error model.
        Api.getInstance(context).getData(Api.Link.DELETENOTICE, params, customHttpHandler);
    }

    /**
     * 取消通知置顶
     * @param context
     * @param notice_id
     */
    public void cancelTop(Context context, String notice_id) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("notice_id", notice_id);
        params.put("token", user.getToken());
        params.put("teacher_id",user.getData().getId());
        Api.getInstance(context).getData(Api.Link.CANCELTOP, params, customHttpHandler);
    }

    /**
     * 加已读未读时间
     * @param context
     * @param notice_id
     * @param type
     */
    public void addReadTime(Context context, String notice_id,int type) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        // The notice id is again sent as id, and no user id is added; type 0 chooses ADDREADTIMET
        // and any other value ADDREADTIME.
        params.put("id", notice_id);
        params.put("token", user.getToken());
        if (type == 0){
            Api.getInstance(context).getData(Api.Link.ADDREADTIMET, params, customHttpHandler);
        }else{
            Api.getInstance(context).getData(Api.Link.ADDREADTIME, params, customHttpHandler);
        }
    }

    /**
     * 删除老师，家长端的评论
     * @param context
     * @param id
     * @param type
     */
    public void delComment(Context context, String id,int type) {
        requestType = HTTPSUCCESS;
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("token", user.getToken());
        params.put("teacher_id",user.getData().getId());
        // type 0 deletes through DELNOTICETCOMMENT and any other value through DELNOTICECOMMENT;
        // for example, type 2 goes to DELNOTICECOMMENT.
        if (type == 0){
            Api.getInstance(context).getData(Api.Link.DELNOTICETCOMMENT, params, customHttpHandler);
        }else{
            Api.getInstance(context).getData(Api.Link.DELNOTICECOMMENT, params, customHttpHandler);
        }
    }
}
