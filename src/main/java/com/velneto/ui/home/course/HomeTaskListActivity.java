/*
 * Shows one week's parent-child tasks for the current class in a pull-to-refresh list. Title-bar
 * buttons go back or open the publish screen, and prev, today and next buttons move the week. The
 * week offset weekNum is sent to ParentingTaskPresenter, and every result comes back through
 * onLoadComplete, which handles errors, task lists (also cached) and delete results. A delete runs
 * adapter delete, then Click records the row and asks for confirmation, then delParentingTask
 * shows a wait dialog and calls the presenter, and the DelTaskModel branch removes the recorded
 * row. A publish that returns RESULT_OK triggers onRefresh.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.course.DelTaskModel;
import com.velneto.model.home.course.ParentingTaskModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.ParentingTaskPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.WeekCalendarView.manager.Week;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/***
 * 亲子任务list
 */
public class HomeTaskListActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener, HomeTaskListAdapter.DelListener, HomeTaskListAdapter.OperCallBack {

    private Context mContext = this;

    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_xListView)
    XListView mXListView;

    /**
     * The same list object is handed to the adapter and is cleared and refilled in place, never
     * replaced.
     */
    private List<ParentingTaskModel.DataBean> mDataList = new ArrayList<>();
    private HomeTaskListAdapter mAdapter;
    /**
     * The presenter reports back to this activity through ILoadPVListener.onLoadComplete.
     */
    private ParentingTaskPresenter mParentingTaskPresenter = new ParentingTaskPresenter(this);
    private UserInfoModel user;
    private MaterialDialog waitDialog;

    /**
     * Week offset from the current week: 0 is this week and -1 is the week before. It is sent to
     * the server as a string.
     */
    private int weekNum = 0;
    @InjectView(R.id.id_time_tv)
    TextView mTime;
    private LocalDate localDate;
    private Week week;
    private LocalDate today;
    private String date;
    private List<LocalDate> dayList = new ArrayList<>();
    /**
     * Set true when the list is idle and false while touched or flinging.
     */
    boolean isScroll = true;
    /**
     * Last refresh-time label value, compared on the next pull-to-refresh.
     */
    String data = "";
    /**
     * Row index awaiting delete confirmation; -1 means none has been chosen.
     */
    private int position = -1;

    @Override
    public void onRefresh() {
        // Reloads the week, then picks the header's refresh-time text.
        getDataList();
        CalendarUtil calendarUtil = new CalendarUtil();
        // The first refresh shows the getTayDate value. A later refresh whose stored value equals
        // the current one shows "刚刚" instead. The stored value is then reset to the current one
        // for the next comparison.
        if (data.equals("")) {
            data = calendarUtil.getTayDate();
        } else {
            if (data.equals(calendarUtil.getTayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        data = calendarUtil.getTayDate();
    }

    /**
     * Paging is switched off in init, so there is nothing to load here.
     */
    @Override
    public void onLoadMore() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_task_list_activity_layout);
        ButterKnife.inject(this);
        // The user must be loaded before init, because caching and deleting read user.getData().
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();

        init();
    }

    private void init() {
        mTitle.setText("亲子任务");
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发布");
        // The activity serves as both the adapter's delete listener and its operation callback.
        mAdapter = new HomeTaskListAdapter(this, mDataList, this,this);
        mXListView.setAdapter(mAdapter);
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isScroll = true;
                        break;
                    // 正在滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isScroll = false;
                        break;
                    // 手指抬起时，即手指离开屏幕时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isScroll = false;
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // Only pull-to-refresh is used; there is no footer paging.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        localDate = new LocalDate();
        today = LocalDate.now();
        date = today.toString();
        // The Week is built around today, with a lower bound in year 100 and an upper bound 100
        // years ahead. Its dates are indexed 0 to 6 for the range label.
        week = new Week(localDate, today, LocalDate.now().withYear(100), LocalDate.now()
                .plusYears(100));
        dayList = week.getmDates();
        mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));

        getDataList();
    }

    private void getDataList() {
        // Sends the current class id and the offset, for example "-2" for two weeks back.
        mParentingTaskPresenter.getParentingTaskList(mContext, LebaosApplication.getCurrentClassId(), weekNum + "");
    }

    private void delParentingTask(String homework_id) {
        // The wait dialog is created once and reused; onLoadComplete dismisses it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.
                    createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mParentingTaskPresenter.delParentingTask(mContext, user.getData().getId(), homework_id);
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
        // Dismissing a showing dialog before destruction keeps it from outliving the window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Stops both the header refresh and the footer load animations after any result.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    public void onLoadComplete(Object object) {
        // Every result, whether success or error, ends the wait dialog and the refresh animation
        // first.
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
        onLoad();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // State "404" means the week has no tasks, so the list is emptied. Any other error
            // state only shows the server message and keeps the current rows.
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
            }
        } else if (object instanceof ParentingTaskModel) {
            ParentingTaskModel info = (ParentingTaskModel) object;
            // An empty data list leaves the previously shown rows in place.
            if (info.getData().size() > 0) {
                mDataList.clear();
                mDataList.addAll(info.getData());
                mAdapter.refreshData(mDataList);

                // The cache key joins the list URL constant, the account, the Week's string form,
                // "classId=" and the class id.
                CacheUtils.getInstance().saveCache(StaticDataUtils.WORKLIST_URL
                        + user.getData().getAccount() + week + "classId=" +
                        LebaosApplication.getCurrentClassId(), info);
            }
        } else if (object instanceof DelTaskModel) {
            DelTaskModel info = (DelTaskModel) object;
            // "200" marks a successful delete; the row recorded by Click is then removed.
            if (info.getState().equals("200")) {
                Snackbar.make(mTitle, "删除亲子任务成功！", Snackbar.LENGTH_SHORT).show();
                if (position!= -1)
                    mDataList.remove(position);
                mAdapter.refreshData(mDataList);
            } else
                Snackbar.make(mTitle, info.getMsg(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_prev_lin, R.id.id_today_tv, R.id.id_next_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            // Week navigation keeps three things in step: the Week object, today shifted by 7
            // days, and weekNum changed by one. For example, two prev taps give weekNum -2 and
            // today 14 days earlier, then the label and the list reload.
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                startActivityForResult(new Intent(this, HomePublishTaskActivity.class), 1001);
                break;
            case R.id.id_prev_lin:

                week.prev();
                today = today.minusDays(7);
                date = today.toString();
                dayList = week.getmDates();
                weekNum--;
                mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));
                getDataList();
                break;
            case R.id.id_today_tv:

                // Rebuilds the week from the current date and resets the offset to 0, rather than
                // stepping back.
                today = LocalDate.now();
                date = today.toString();
                week = new Week(localDate, today, LocalDate.now().withYear(100),
                        LocalDate
                                .now().plusYears(100));
                dayList = week.getmDates();
                weekNum = 0;
                mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));
                getDataList();
                break;
            case R.id.id_next_lin:

                week.next();
                today = today.plusDays(7);
                date = today.toString();
                dayList = week.getmDates();
                weekNum++;
                mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));
                getDataList();
                break;
            default:
                break;
        }
    }

    /**
     * Type code Click uses for the delete action.
     */
    public static final int DELTASK = 0;

    @Override
    public void Click(int Type, final String homework_id, int position) {
        // The position is stored before the dialog, so the later DelTaskModel result knows which
        // row to remove.
        this.position = position;
        if (Type == DELTASK) {
            new MaterialDialog.Builder(mContext)
                    .title(getResources().getString(R.string.prompt_title))
                    .content("你确定删除这条亲子任务吗？")
                    .positiveText(getResources().getString(R.string.prompt_yes))
                    .negativeText(getResources().getString(R.string.prompt_no))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            dialog.dismiss();
                            delParentingTask(homework_id);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    public void delete(String id, int position) {
        // The adapter's delete request is routed through the same confirmation path with DELTASK.
        Click(DELTASK, id, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity with RESULT_OK reloads the list. Only the publish screen is
        // started here, with request code 1001.
        if (resultCode== Activity.RESULT_OK){
            onRefresh();
        }
    }
}
