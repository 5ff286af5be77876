/*
 * Shows one parenting task in a pull-to-refresh list and lets the user add, reply to and delete
 * comments. onCreate loads the stored user and calls init. init reads the homework_id extra, shows
 * a wait dialog and asks ParentingTaskPresenter for the task. Presenter replies arrive in
 * onLoadComplete, which sorts an error, the task data and a success reply by type. The adapter
 * calls back into comment and delComment; a success reply triggers onRefresh to reload. A touch
 * outside the comment bar closes it, and onDestroy stops the adapter's player when music is
 * active.
 */
package com.velneto.ui.home.course;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.course.ParentingTaskInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeCheckTaskListActivity extends AppCompatActivity implements ILoadPVListener, XListView.IXListViewListener, HomeCheckTaskListAdapter.OperCallBack {

    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;
    @InjectView(R.id.id_emoji_view)
    ImageView idEmojiView;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_comment_lin)
    LinearLayout idCommentLin;
    private MaterialDialog waitDialog;
    private Context mContext = this;
    /**
     * Built during field initialization with this activity as its listener, so its replies are
     * handled by onLoadComplete.
     */
    private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);
    private HomeCheckTaskListAdapter mAdapter;
    private List<ParentingTaskInfoModel.DataBean.HandsBean> mHandsBean;
    private ParentingTaskInfoModel.DataBean mDataList = new ParentingTaskInfoModel.DataBean();
    private ParentingTaskInfoModel info = new ParentingTaskInfoModel();
    private UserInfoModel user;


    /**
     * Stays empty unless the launching intent carries a non-empty homework_id extra.
     */
    String homework_id = "";
    /**
     * onActivityResult acts only on a result that carries this request code.
     */
    int requsetCode = 1001;
    /**
     * Holds the refresh time that the next pull-to-refresh shows in the list header. It is empty
     * until the first refresh.
     */
    String data = "";
    /**
     * Stored by comment. The send listener uses its own captured parameters, not these fields.
     */
    private String reply_to_account_name = "";
    private String reply_to_account_id = "";
    private AudioManager audioManager;

    /**
     * Position of the row whose comment bar was opened last.
     */
    private int operPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_check_task_list_activity_layout);
        ButterKnife.inject(this);
        // The stored user supplies the token for add-comment and delete-comment requests, so it
        // must be loaded before either can be sent.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        Intent intent = getIntent();
        // TextUtils.isEmpty treats both a missing extra and an empty string as absent.
        if (!TextUtils.isEmpty(intent.getStringExtra("homework_id"))) {
            homework_id = intent.getStringExtra("homework_id");
        }
        mTitle.setText("亲子任务");
        // The wait dialog is created once and reused. It is dismissed when data or an error
        // arrives, and in onDestroy if it is still showing.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mAdapter = new HomeCheckTaskListAdapter(this, this);
        mXListView.setAdapter(mAdapter);
        // Paging is off and onLoadMore does nothing, so new data comes only from pull-to-refresh
        // or an explicit reload.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        initData();
    }

    private void initData() {
        mParentingTaskPresenter.getParentingTaskInfo(mContext, homework_id);
    }

    //删除评论
    private void deleteComment(String id) {
        mParentingTaskPresenter.delcomment(mContext, user.getToken(), id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can track time on this screen.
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

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            // The right header id is wired to onClick but takes no action.
            case R.id.id_rightLay:

                break;
        }

    }

    @Override
    public void onLoadMore() {

    }

    private void onLoad() {
        mXListView.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets the cached task data before asking for it again.
        mDataList = new ParentingTaskInfoModel.DataBean();
        initData();
        CalendarUtil calendarUtil = new CalendarUtil();
        // On the first refresh, the header shows today's getTayDate value. If the stored value
        // equals today's value again, it shows "刚刚". Otherwise it shows the stored earlier value.
        // For example, two pulls on the same day show the date and then "刚刚". The stored value is
        // then set to today's value for the next pull.
        if (data.equals("")) {
            data = calendarUtil.getTayDate();
        } else if (data.equals(calendarUtil.getTayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = calendarUtil.getTayDate();
    }

    @Override
    public void onLoadComplete(Object object) {
        // Stops the list's refresh header first, whichever kind of reply arrives.
        onLoad();
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A 404 state shows no message. The list stays visible so it can be pulled to reload.
            if (!errorModel.getState().equals("404"))
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            mXListView.setVisibility(View.VISIBLE);
        } else if (object instanceof ParentingTaskInfoModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            mXListView.setVisibility(View.VISIBLE);
            info = (ParentingTaskInfoModel) object;
            mAdapter.refreshData(info);
        } else if (object instanceof HttpSuccessReplyModel) {
            // This branch does not touch the wait dialog. It shows the reply's message and reloads
            // the task through onRefresh, which also updates the header time.
            Snackbar.make(mTitle, ((HttpSuccessReplyModel) object).getMsg(), Snackbar.LENGTH_SHORT).show();
            onRefresh();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class modelClass) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The task reloads only for a RESULT_OK result with requsetCode whose intent has bl set to
        // true. In that case this screen also reports RESULT_OK to its own caller.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requsetCode == requestCode) {
                    boolean bl = data.getBooleanExtra("bl", false);
                    if (bl) {
                        initData();
                        setResult(RESULT_OK);
                    }
                }
            }
        }
    }


    @Override
    public void comment(int position, final String homework_id, final String homework_hand_id, final String reply_to_account_id, final String replyer_to_type, final String reply_to_account_name) {
        operPosition = position;
        idCommentLin.setVisibility(View.VISIBLE);
        this.reply_to_account_name = reply_to_account_name;
        this.reply_to_account_id = reply_to_account_id;
        if (mComment_et != null && mAddcomment_tv != null) {
            mComment_et.requestFocus();
            Utils.openInputPad(this);
            if (!TextUtils.isEmpty(reply_to_account_id)) {
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            } else {
                mComment_et.setHint("说点什么吧...");
            }
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Whitespace-only input counts as empty and only shows a prompt. A non-empty
                    // comment is sent, and the field is cleared and the bar hidden without waiting
                    // for the reply.
                    String commentStr = mComment_et.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentStr)) {

                        mParentingTaskPresenter.addcomment(HomeCheckTaskListActivity.this, user.getToken(), homework_id, homework_hand_id, commentStr, reply_to_account_id, replyer_to_type);
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeCheckTaskListActivity.this);
                        idCommentLin.setVisibility(View.GONE);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    @Override
    public void delComment(String id) {
        deleteComment(id);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(idCommentLin, ev)) {
                Utils.closeInputPad(this);
                idCommentLin.setVisibility(View.GONE);
                mComment_et.setText("");
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's player is stopped only when music is active and the adapter holds a
        // player.
        if (audioManager != null && audioManager.isMusicActive() && mAdapter.getPlayer() != null) {
            mAdapter.getPlayer().stop();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
