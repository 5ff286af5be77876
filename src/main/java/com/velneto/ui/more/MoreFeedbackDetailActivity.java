/*
 * Shows one feedback entry and its replies, and lets the user post a new reply. The entry comes
 * from the launching intent as an id, a serialized model, or both. The screen first shows any
 * cached reply list, then always asks FeedbackPresenter for fresh data. Results come back through
 * onLoadComplete, which branches on the result type: an error, a posted reply, or a reply list.
 * The cache key is built from the user's account and the feedback id, so a user must be stored in
 * LebaoDataBase before init runs.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFeedbackDetailActivity extends AppCompatActivity implements ILoadPVListener, XListView.IXListViewListener {

    @InjectView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_emoji_view)
    ImageView mEmojiView;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcommentTv;
    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @InjectView(R.id.emojiconMenuContainer)
    FrameLayout emojiconMenuContainer;

    private Activity mActivity;
    /**
     * Backing list shared with mAdapter; it is changed in place and then handed back through
     * refreshData.
     */
    private List<FeedbackReplyModel.DataBean> mDataList = new ArrayList<>();
    private MoreFeedbackDetailAdapter mAdapter;
    private String id;
    private int communityPosition;
    private int type;
    private FeedbackPresenter mPresenter;
    private FeedbackListModel.DataBean mFeedbackModel;
    private UserInfoModel user;
    /**
     * Only ever set to 1 in this class, so every reply list that arrives replaces the rows already
     * shown.
     */
    private int curPage = 1;
    /**
     * Kept as a field because the posting success branch of onLoadComplete reads it to build the
     * local row for the reply just sent.
     */
    private String commentStr = "";
    private MaterialDialog waitDialog;
    private Context mContext;
    /**
     * Holds the last refresh date, which onRefresh compares against to choose the label shown on
     * the list header.
     */
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBundle may call finish; checking isFinishing right after skips inflating and
        // injecting views for a screen that is closing.
        processBundle();
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.more_feedback_detail_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // Must come before init, which reads user.getData().getAccount() to build the cache key.
        this.user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        init();
    }

    /**
     * Reads the feedback id, position and model from the intent, and closes the screen only when
     * both the model and the id are missing.
     */
    private void processBundle() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        communityPosition = intent.getIntExtra("position", -1);
        mFeedbackModel = (FeedbackListModel.DataBean) getIntent().getSerializableExtra("model");
        if (mFeedbackModel == null && TextUtils.isEmpty(id)) {
            finish();
        }
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mCommentLin.setVisibility(View.VISIBLE);
        mEmojiView.setVisibility(View.GONE);
        mAddcommentTv.setText("回复");
        mAdapter = new MoreFeedbackDetailAdapter(this, mFeedbackModel, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // The cache key joins FEEDBACKREPLY_URL, the account, "_" and the intent id, falling back
        // to the model's id when the intent id is empty; for account "abc" and id "42" it ends in
        // "abc_42".
        FeedbackReplyModel model = (FeedbackReplyModel) CacheUtils.getInstance().loadCache(StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount() + "_" + (TextUtils.isEmpty(id) ? mFeedbackModel.getId() : id));
        // Cached replies are shown at once, so the user sees the old list while the fresh one
        // loads.
        if (model != null && model.getData().size() > 0) {
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }
        // The wait dialog appears only when nothing is cached; a cached list that is empty still
        // skips it.
        if (model == null) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }
        // Runs whether or not the cache was used, so cached rows are always followed by a network
        // reload.
        getDataList();
    }

    private void getDataList() {
        mPresenter.getFeedbackReply(mContext, TextUtils.isEmpty(id) ? mFeedbackModel.getId() : id);
    }

    private void addComComment(String commentStr) {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // Posts under the id from mFeedbackModel, which onLoadComplete replaces with the detail of
        // the latest reply list.
        mPresenter.addFeedbackReply(mContext, mFeedbackModel.getId(), commentStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed keeps Android from
        // reporting a leaked window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_addcomment_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_addcomment_tv:
                mComment_et.setHint("说点什么吧...");
                // Trimmed text is checked, so a reply of only spaces counts as empty and shows the
                // Snackbar instead.
                commentStr = mComment_et.getText().toString().trim();
                if (!TextUtils.isEmpty(commentStr)) {
                    addComComment(commentStr);
                    // The input is cleared and the keyboard closed when the request is sent, not
                    // when it succeeds.
                    mComment_et.setText("");
                    Utils.closeInputPad(MoreFeedbackDetailActivity.this);
                } else {
                    Snackbar.make(mTitle, "说点什么吧？", Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onLoadComplete(Object model) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (model instanceof HttpErrorModel) {
            onLoad();
            HttpErrorModel errorModel = (HttpErrorModel) model;
            // An error state of "404" means no replies, so the empty-state text is shown instead
            // of the error message.
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mNodataTv.setVisibility(View.VISIBLE);
            }
        } else if (model instanceof HttpSuccessModel) {
            mNodataTv.setVisibility(View.GONE);
            HttpSuccessModel successModel = (HttpSuccessModel) model;
            // After a successful post the reply is added locally as a new row rather than
            // reloaded; its times are epoch seconds, so 1234567 ms becomes "1234".
            FeedbackReplyModel.DataBean dataBean = new FeedbackReplyModel.DataBean();
            dataBean.setAccount_name("我的回复");
            dataBean.setAdd_time(String.valueOf(System.currentTimeMillis() / 1000));
            dataBean.setContent(commentStr);
            dataBean.setAdd_time_i(String.valueOf(System.currentTimeMillis() / 1000));
            mDataList.add(dataBean);
            mAdapter.refreshData(mDataList);
        } else if (model instanceof FeedbackReplyModel) {
            mNodataTv.setVisibility(View.GONE);
            FeedbackReplyModel commentModel = (FeedbackReplyModel) model;
            if (curPage == 1) {
                mDataList.clear();
            }
            // The list response carries the feedback detail, which replaces the intent's model and
            // then feeds the adapter's header and the cache key.
            mFeedbackModel = commentModel.getDetail();
            if (commentModel != null && commentModel.getData().size() > 0) {
                mDataList.addAll(commentModel.getData());
            }
            mAdapter.refreshData(mFeedbackModel, mDataList);
            onLoad();
            // A full page of exactly 10 replies turns on pull-to-load; any other count turns it
            // off.
            if (commentModel.getData().size() == 10) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }
            if (curPage == 1) {
                // Saved under the id from the response detail, so the entry matches the key init
                // builds only when that id equals the one it used.
                CacheUtils.getInstance().saveCache(StaticDataUtils.FEEDBACKREPLY_URL + user.getData().getAccount() + "_" + mFeedbackModel.getId(), commentModel);
            }
        }
    }

    @Override
    public void onLoadComplete(Object model, Class itemClass) {

    }

    /**
     * Stops both indicators, since the list may be refreshing or loading more.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        mDataList.clear();
        curPage = 1;
        getDataList();
        // The first refresh shows today's date, another one on the same day shows "刚刚", and one on
        // a later day shows the previous refresh's date; data is then set to today in every case.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
