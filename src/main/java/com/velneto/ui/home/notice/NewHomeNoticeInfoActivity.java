/*
 * Shows one notice in detail, either a teacher notice (type 0) or a parent notice (type 1), taken
 * as a serialized model from the launching intent, with its read list, confirm list and comments
 * in a single list adapter. Loading is chained through the presenter's one onLoadComplete
 * callback: the read-list result requests the comments, the first comment result records a read
 * time, and the first success response then fetches the confirm list (parent) or marks the notice
 * read (teacher). oldOper holds the last user action (1 praise, 3 comment, 4 delete, 12 confirm),
 * so a generic success or error response can be matched to it. Share results are reposted through
 * UIHandler to handleMessage.
 */
package com.velneto.ui.home.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.notice.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.notice.HomeNoticeDetailConfirmListModel;
import com.velneto.model.home.notice.HomeNoticeDetailReadListModel;
import com.velneto.model.home.notice.HomeParentNoticeModel;
import com.velneto.model.home.notice.HomeTeacherNoticeModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.notice.HomeNoticePresenter;
import com.velneto.ui.widget.LebaosDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明: 通知详情
 */
public class NewHomeNoticeInfoActivity extends AppCompatActivity implements ILoadPVListener, HomeNoticeDetailCommentAdapter.OperCallBack, PlatformActionListener, Handler.Callback {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_comment_list)
    ListView mCommentList;
    @InjectView(R.id.id_comment_et)
    EditText mCommentEt;
    @InjectView(R.id.id_right_layout)
    LinearLayout mBottomRight;
    @InjectView(R.id.id_submit_comment)
    TextView mSubmitComment;
    @InjectView(R.id.id_comment_num)
    TextView mCommentNum;
    @InjectView(R.id.id_praise_icon)
    ImageView mPraiseIcon;
    @InjectView(R.id.id_praise_num)
    TextView mPraiseNum;
    @InjectView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;

    /**
     * The presenter gets this activity as its listener, so every request's result comes back
     * through onLoadComplete.
     */
    private HomeNoticePresenter mPresenter = new HomeNoticePresenter(this);
    /**
     * Starts as an empty model so the adapter can be built before any response; it is replaced by
     * the response object later.
     */
    private HomeNoticeDetailReadListModel mReadDataList = new HomeNoticeDetailReadListModel();
    private HomeNoticeDetailConfirmListModel mConfirmDataList = new HomeNoticeDetailConfirmListModel();
    private List<HomeNoticeDetailCommentListModel.Data> mDataCommentList = new ArrayList<HomeNoticeDetailCommentListModel.Data>();
    /**
     * Only one of the two notice models is set, chosen by type; the other stays null, and most
     * methods branch on type to pick one.
     */
    private HomeParentNoticeModel.DataBean mDataParentModel;
    private HomeTeacherNoticeModel.DataBean mDataTeacherModel;
    private HomeNoticeDetailCommentAdapter homeNoticeDetailCommentAdapter;
    private Context mContext = this;
    /**
     * Action code read by onLoadComplete: 1 praise, 3 add comment, 4 delete comment, 12 confirm.
     * It is set just before the matching request is sent.
     */
    private int oldOper = 0;
    private int type = 0;// 0.老师通知 1.家长通知
    private SharePopupWindow share;
    private MaterialDialog waitDialog;
    private LebaosDialog lebaosDialog;
    /**
     * Stays 0 until the first HttpSuccessModel arrives, and gates the one-time follow-up requests
     * in onLoadComplete.
     */
    private int isFirstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_notice_info_activity_layout);
        // Injection must come after setContentView, because the views are looked up by id in the
        // layout just set.
        ButterKnife.inject(this);
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a showing wait dialog before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which treats the notice as a teacher notice.
            type = intent.getIntExtra("type", 0);
            if (type == 1) {
                mDataParentModel = (HomeParentNoticeModel.DataBean) intent.getSerializableExtra("model");
                // Starts the load chain; the rest of the data is requested from onLoadComplete as
                // each result arrives.
                getReadList();
                //加载评论和点赞数据
                mCommentNum.setText(mDataParentModel.getComment_num() + "");
                mPraiseNum.setText(mDataParentModel.getPraise_num() + "");
                // An isPraise of 1 picks the filled praise icon, the same one a successful praise
                // sets.
                if (mDataParentModel.getIsPraise() == 1) {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
                } else {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_up_icon);
                }
            } else if (type == 0) {
                mDataTeacherModel = (HomeTeacherNoticeModel.DataBean) intent.getSerializableExtra("model");
                getReadList();
                //加载评论和点赞数据
                mCommentNum.setText(mDataTeacherModel.getComment_num() + "");
                mPraiseNum.setText(mDataTeacherModel.getPraise_num() + "");
                if (mDataTeacherModel.getIsPraise() == 1) {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
                } else {
                    mPraiseIcon.setBackgroundResource(R.drawable.home_notice_up_icon);
                }
            }
            // The adapter is built for both types with the current, still empty, lists and then
            // refreshed from onLoadComplete.
            initAdapter();
            mTitle.setText("园区通知");
            // The right-hand title button is made visible and given the share background; its
            // clicks open the share popup.
            mRightLay.setVisibility(View.VISIBLE);
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setBackgroundResource(R.drawable.lebaos_detail_share_btn);
        }
    }

    /**
     * 获取已读列表
     */
    public void getReadList() {
        // Any non-zero type takes the parent model's id.
        if (type == 0) {
            mPresenter.getReadList(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.getReadList(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 获取确认列表
     */
    public void getConfirmList() {
        // Reads only the parent model; onLoadComplete calls it only when type is 1.
        mPresenter.getConfirmList(mContext, mDataParentModel.getId());
    }

    /**
     * 确认通知
     */
    public void addConfirm(String id) {
        // The caller sets oldOper to 12 first, so the success response updates the confirm state.
        mPresenter.addConfirm(mContext, id);
    }

    /**
     * 获取通知评论
     */
    public void getNoticeCommentList() {
        if (type == 0) {
            mPresenter.getNoticeCommentList(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.getNoticeCommentList(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 添加通知评论
     */
    public void addNoticeComment(String content) {
        // Set before the request so the success branch bumps the comment count and reloads the
        // comments.
        oldOper = 3;
        if (type == 0) {
            mPresenter.addNoticeComment(mContext, mDataTeacherModel.getId(), content, type);
        } else {
            mPresenter.addNoticeComment(mContext, mDataParentModel.getId(), content, type);
        }
    }

    /**
     * 添加点赞
     */
    private void addPraise() {
        // The wait dialog is created once and reused; onLoadComplete dismisses it on any result.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        if (type == 0) {
            mPresenter.addNoticePraise(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.addNoticePraise(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 添加阅读时间
     */
    private void addReadTime() {
        // Called once the first comment list arrives, or on an early error whose state is not 403,
        // 405 or 408.
        if (type == 0) {
            mPresenter.addReadTime(mContext, mDataTeacherModel.getId(), type);
        } else {
            mPresenter.addReadTime(mContext, mDataParentModel.getId(), type);
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment(String id) {
        // The id is the comment's id, passed up from the adapter's delete callback.
        oldOper = 4;
        mPresenter.delComment(mContext, id, type);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        // The adapter gets the comment list, the notice model of the current type and both list
        // models; later data reaches it through refreshData rather than through these references.
        if (type == 0) {
            homeNoticeDetailCommentAdapter = new HomeNoticeDetailCommentAdapter(mContext, mDataCommentList, mDataTeacherModel, mReadDataList, mConfirmDataList, type, this);
        } else {
            homeNoticeDetailCommentAdapter = new HomeNoticeDetailCommentAdapter(mContext, mDataCommentList, mDataParentModel, mReadDataList, mConfirmDataList, type, this);
        }
        mCommentList.setAdapter(homeNoticeDetailCommentAdapter);
        homeNoticeDetailCommentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_submit_comment, R.id.id_praise_icon})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                //分享
                ShareSDK.initSDK(this);
                share = new SharePopupWindow(this);
                share.setPlatformActionListener(this);
                ShareModel model = new ShareModel();
                if (type == 1) {
                    model.setUrl(mDataParentModel.getShare_url());
                } else {
                    model.setUrl(mDataTeacherModel.getShare_url());
                }
                share.initShareParams(model);
                share.showShareWindow();
                // The popup is shown at the bottom of the window, centred horizontally, using the
                // right layout only to reach the window.
                share.showAtLocation((View) NewHomeNoticeInfoActivity.this
                        .findViewById(R.id.id_rightLay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.id_submit_comment:
                // Sends the typed text and then collapses the input bar: keyboard hidden,
                // right-side buttons shown, submit hidden, field cleared. This is the same reset a
                // touch outside the bar performs.
                addNoticeComment(mCommentEt.getText().toString());
                Utils.closeInputPad(this);
                mBottomRight.setVisibility(View.VISIBLE);
                mSubmitComment.setVisibility(View.GONE);
                mCommentEt.setText("");
                break;
            case R.id.id_praise_icon:
                // oldOper becomes 1 even when no request follows, because the praise is already
                // recorded.
                oldOper = 1;
                // The null checks let one condition serve both types, since only the current
                // type's model is set.
                if ((mDataTeacherModel != null && mDataTeacherModel.getIsPraise() == 1) || (mDataParentModel != null && mDataParentModel.getIsPraise() == 1)) {
                    Snackbar.make(mTitle, "您已经点赞过了", Snackbar.LENGTH_SHORT).show();
                } else {
                    addPraise();
                }
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // While isFirstTime is 0, any error other than 403, 405 or 408 still records a read
            // time. The 404 branch is reached only after the first success; for example, a 404
            // with isFirstTime at 1 and oldOper at 4 empties the shown comments.
            if (isFirstTime == 0 && (!errorModel.getState().equals("403") && !errorModel.getState().equals("405") && !errorModel.getState().equals("408"))) {
                addReadTime();
            } else if (errorModel.getState().equals("404")) {
                if (oldOper == 4) {
                    mDataCommentList.clear();
                    homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                }
            }
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            // isFirstTime is incremented only here, so these follow-ups run for the first success
            // response only.
            if (isFirstTime == 0) {//只执行一次
                isFirstTime++;
                if (type == 1) {
                    getConfirmList();
                } else {
                    // An is_read of 0 means this teacher notice was not yet read, so a batch read
                    // is sent once.
                    if (mDataTeacherModel.getIs_read() == 0) {//如果没有，第一次需要添加已读
                        mPresenter.readBatch(mContext, mDataTeacherModel.getId());
                    }
                }
            }
            // The shown count is the model count plus one, while the model's praise_num is left as
            // it was; for example, 5 shows 6. isPraise is set to 1 so later taps only show the
            // notice message.
            if (oldOper == 1) {//点赞成功
                mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
                if (type == 0) {
                    mPraiseNum.setText((mDataTeacherModel.getPraise_num() + 1) + "");
                    mDataTeacherModel.setIsPraise(1);
                } else {
                    mPraiseNum.setText((mDataParentModel.getPraise_num() + 1) + "");
                    mDataParentModel.setIsPraise(1);
                }
            } else if (oldOper == 3) {//评论成功
                // Both the label and the model count move together, for example 3 to 4, and then
                // the comments are reloaded to show the new one.
                if (type == 0) {
                    mCommentNum.setText((mDataTeacherModel.getComment_num() + 1) + "");
                    mDataTeacherModel.setComment_num(mDataTeacherModel.getComment_num() + 1);
                } else {
                    mCommentNum.setText((mDataParentModel.getComment_num() + 1) + "");
                    mDataParentModel.setComment_num(mDataParentModel.getComment_num() + 1);
                }
                getNoticeCommentList();
            } else if (oldOper == 4) {//删除评论成功
                // This mirrors the comment case: for example, 4 becomes 3, and then the list is
                // reloaded.
                if (type == 0) {
                    mCommentNum.setText((mDataTeacherModel.getComment_num() - 1) + "");
                    mDataTeacherModel.setComment_num(mDataTeacherModel.getComment_num() - 1);
                } else {
                    mCommentNum.setText((mDataParentModel.getComment_num() - 1) + "");
                    mDataParentModel.setComment_num(mDataParentModel.getComment_num() - 1);
                }
                getNoticeCommentList();
            } else if (oldOper == 12) {
                mDataTeacherModel.setIf_confirm(1);
                homeNoticeDetailCommentAdapter.refreshData(mDataTeacherModel);
            }
        } else if (object instanceof HomeNoticeDetailReadListModel) {
            HomeNoticeDetailReadListModel info = (HomeNoticeDetailReadListModel) object;
            // The read list replaces the field and is handed to the adapter, then the comments are
            // requested as the next step of the chain.
            mReadDataList = info;
            homeNoticeDetailCommentAdapter.refreshData(mReadDataList);
            getNoticeCommentList();
        } else if (object instanceof HomeNoticeDetailConfirmListModel) {
            HomeNoticeDetailConfirmListModel info = (HomeNoticeDetailConfirmListModel) object;
            mConfirmDataList = info;
            homeNoticeDetailCommentAdapter.refreshData(mConfirmDataList);
        } else if (object instanceof HomeNoticeDetailCommentListModel) {
            HomeNoticeDetailCommentListModel info = (HomeNoticeDetailCommentListModel) object;
            // An empty result keeps whatever comments are already shown; clearing after a delete
            // is handled by the 404 error branch.
            if (info.getData().size() > 0) {
                mDataCommentList.clear();
                // The field now points at the response's list object, and the adapter is given
                // that same object.
                mDataCommentList = info.getData();
                homeNoticeDetailCommentAdapter.refreshData(mDataCommentList);
                if (oldOper == 3) {//如果评论成功，则滚动
                    // After a new comment, this selects the position equal to the comment count.
                    mCommentList.setSelection(info.getData().size());
                }
            }
            // The first comment result, arriving while isFirstTime is still 0, records the read
            // time.
            if (isFirstTime == 0) {
                addReadTime();
            }
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the bottom bar, the input is collapsed; a touch down inside the
        // edit text swaps the right-side buttons for the submit button. The event is always passed
        // on, so normal touch handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !CommonUtil.inRangeOfView(mBottomLin, ev)) {
            Utils.closeInputPad(this);
            mBottomRight.setVisibility(View.VISIBLE);
            mSubmitComment.setVisibility(View.GONE);
            mCommentEt.setText("");
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN && CommonUtil.inRangeOfView(mCommentEt, ev)) {
            mBottomRight.setVisibility(View.GONE);
            mSubmitComment.setVisibility(View.VISIBLE);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 弹出提示
     */
    private void dialog(final ImageView mConfirmIv) {
        // A new dialog is built on each call. The yes button updates the confirm icon and the
        // adapter at once, without waiting for the server response.
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.is_confirm_notice));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 确认该通知
                 **/
                oldOper = 12;
                // oldOper 12 is set just before this request, so its success response marks the
                // teacher model as confirmed.
                addConfirm(mDataTeacherModel.getId());
                mConfirmIv.setBackgroundResource(R.drawable.is_confirm);
                homeNoticeDetailCommentAdapter.setConfirm(true);
                lebaosDialog.dismiss();
            }
        });
    }

    @Override
    public void onConfirm(ImageView mConfirmIv) {
        dialog(mConfirmIv);
    }

    @Override
    public void delComment(String id) {
        deleteComment(id);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // what is left at 0, so handleMessage treats a completed share like a cancel: it shows no
        // message and only dismisses the popup.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what is 1 only when sent from onError, which shows the failure message. In every case
        // the popup is dismissed, and returning false leaves the message unmarked as handled.
        if (msg.what == 1) {//分享失败
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

}
