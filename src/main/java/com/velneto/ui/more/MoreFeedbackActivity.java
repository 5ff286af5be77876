/*
 * Shows the signed-in user's feedback entries in a paged pull-to-refresh list and opens the screen
 * for adding one. onCreate loads the user, the presenter and the wait dialog, then init shows any
 * cached first page and asks FeedbackPresenter for page curPage. Every answer comes back through
 * onLoadComplete, which fills mDataList, caches page 1 under the feedback URL plus account, and
 * switches load-more on or off from the isNext flag. onRefresh and onLoadMore move curPage and
 * request again. A RESULT_OK from the add screen triggers onRefresh.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFeedbackActivity extends AppCompatActivity implements ILoadPVListener, XListView.IXListViewListener {

    @InjectView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @InjectView(R.id.id_xListView)
    XListView mXListView;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;


    private Context mContext;
    private UserInfoModel user;
    private MaterialDialog waitDialog;

    private MoreFeedbackAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in init, so it is always changed in place and
     * never reassigned.
     */
    private List<FeedbackListModel.DataBean> mDataList = new ArrayList<>();
    private FeedbackPresenter mPresenter;

    /**
     * One-based page number sent to the presenter. onLoadComplete reads it to decide whether a
     * response replaces the list (page 1) or is appended to it.
     */
    private int curPage = 1;

    /**
     * Date text of the previous refresh, read and rewritten only by onRefresh to build the
     * refresh-time label.
     */
    String data = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedback_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        // The back key closes the wait dialog. Returning false leaves the key event unconsumed.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        init();
    }

    @Override
    protected void onDestroy() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mAdapter = new MoreFeedbackAdapter(this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        // The cache key is the feedback URL plus the account, the same key that onLoadComplete
        // saves page 1 under. It needs user and its data to be non-null.
        FeedbackListModel model = (FeedbackListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount());

        // Cached items appear at once. getDataList still runs below, and the page-1 answer clears
        // and replaces them when it arrives.
        if (model != null && model.getData().size() > 0) {
            mDataList.addAll(model.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }

        // The wait dialog is shown only when nothing is cached. A cached model with an empty list
        // shows neither items nor the dialog.
        if (model == null) {
            if (waitDialog == null) {
                waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
            }
            waitDialog.show();
        }

        getDataList();
    }

    private void getDataList() {
        mPresenter.getFeedbackList(mContext, String.valueOf(curPage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads from page 1, whatever the request code. MoreFeedbackAddActivity
        // sets this result after a successful submission.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_add_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity) mContext);
                finish();
                break;
            case R.id.id_add_lin:
                Intent intent = new Intent(mContext, MoreFeedbackAddActivity.class);
                startActivityForResult(intent, 1001);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.closeInputPad((Activity) mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            onLoad();
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // State "404" means no data: on page 1 the empty-text view is shown and curPage is
            // kept. Any other error shows its message and steps curPage back by one when it is
            // above 1, so the next load-more asks for the same page again. For example, page 3
            // failing sets curPage to 2, and the next load-more makes it 3 again.
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                if (curPage > 1) {
                    curPage = curPage - 1;
                }
            } else {
                if (curPage == 1) {
                    mNodataTv.setVisibility(View.VISIBLE);
                }
            }

        } else if (object instanceof FeedbackListModel) {
            mNodataTv.setVisibility(View.GONE);
            onLoad();
            FeedbackListModel model = (FeedbackListModel) object;
            // Page 1 clears the old items and saves the whole response to the cache, so the cache
            // only ever holds the first page.
            if (curPage == 1) {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
                CacheUtils.getInstance().saveCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount(), model);
            }
            if (model != null && model.getData().size() > 0) {
                mDataList.addAll(model.getData());
                mAdapter.refreshData(mDataList);
            }
            // Load-more is enabled only when isNext is exactly "1". An empty value or any other
            // value ends paging.
            if (!TextUtils.isEmpty(model.getIsNext()) && model.getIsNext().equals("1")) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }

        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    public void onLoadMore() {
        curPage = curPage + 1;
        getDataList();

    }

    @Override
    public void onRefresh() {
        // The list is emptied and curPage reset to 1 before the request, so the response is
        // treated as a fresh first page.
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        curPage = 1;
        getDataList();
        // First refresh: the label shows today's date. Later refresh on the same day: data equals
        // today, so the fixed "just now" text is shown. Refresh after the day changed: the
        // previous day's date is shown unchanged. data is then always set to today for the next
        // call.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    /**
     * Stops both the pull-down and the load-more indicators. It is called for error and success
     * answers alike.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }
}
