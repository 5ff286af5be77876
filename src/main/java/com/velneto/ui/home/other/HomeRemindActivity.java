/*
 * Shows the parent reminders for the current class on one chosen day, which starts as today, and
 * lets a teacher confirm pending ones. The date picker and pull-to-refresh both reload through the
 * presenter. Every list, error or confirmation reply comes back through onLoadComplete, which
 * updates mDataList and pushes it to the adapter. A confirm starts at the adapter's onOper
 * callback, goes through a yes/no dialog and a wait dialog, and ends with the row updated and the
 * list fetched again.
 */
package com.velneto.ui.home.other;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeConfirmRemindModel;
import com.velneto.model.home.other.HomeRemindListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeRemindPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 孩子提醒activity
 */
public class HomeRemindActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener, HomeRemindAdapter.OperCallBack {


    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_time_tv)
    TextView mTimeTv;
    @InjectView(R.id.id_nodata_tv)
    TextView mNodata_tv;
    @InjectView(R.id.id_xListView)
    XListView mXListView;

    private HomeRemindPresenter mPresenter = new HomeRemindPresenter(this);
    private HomeRemindAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in init, so while the adapter still holds it,
     * clearing or filling it changes the adapter's data directly; each result path calls
     * refreshData to link them again, because the adapter swaps in its own list whenever it gets
     * an empty one.
     */
    private List<HomeRemindListModel.DataEntity> mDataList = new ArrayList<>();
    private UserInfoModel user;
    /**
     * Day sent with each list request; init sets it in the yyyy-MM-dd form and the date picker
     * overwrites it.
     */
    private String timeStr = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private MaterialDialog waitDialog;

    /**
     * Date of the previous refresh, used by onRefresh to pick the label above the list.
     */
    String data = "";
    /**
     * Row index of the reminder being confirmed; it is -1 until onOper sets it, and it is checked
     * against the list size before use because the list may have been reloaded in the meantime.
     */
    private int position = -1;//处理的消息位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_remind_activity_layout);
        ButterKnife.inject(this);
        // getRemindList and confirmRemind read the token and id from user without checks, so user
        // and its data must be present.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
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
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        mTitle.setText("家长留言");
        mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
        timeStr = sdf.format(new Date(System.currentTimeMillis()));
        mAdapter = new HomeRemindAdapter(this, mDataList,this);
        mXListView.setAdapter(mAdapter);
        // Load-more stays off, so only pull-to-refresh and the date row start list requests.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        getRemindList();
    }

    private void getRemindList() {
        mPresenter.getRemindList(this, user.getToken(), LebaosApplication.getCurrentClassId(), timeStr, user.getData().getId());
    }

    /**
     * The wait dialog is made once and reused; onLoadComplete and onDestroy dismiss it if it is
     * showing.
     */
    private void confirmRemind(String rid){
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.confirmRemind(this, user.getToken(), user.getData().getId(), rid);
    }

    @OnClick({R.id.id_leftLay, R.id.id_time_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_time_lin:
                DateChooseWheelViewDialog DateChooseStartDialog = new DateChooseWheelViewDialog(HomeRemindActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {

                    @Override
                    public void getMonthTime(String year, String month) {
                    }

                    @Override
                    public void getDateTime(String year, String month, String day) {
                        // The picker returns parts that carry 年, 月 and 日 markers. The year and
                        // month markers become dashes, the month and day go through
                        // CommonUtil.zeroFill, and the same text is both shown and stored as
                        // timeStr.
                        mTimeTv.setText(year.replace("年", "-") + CommonUtil.zeroFill(month).replace("月", "-")
                                + CommonUtil.zeroFill(day).replace("日", " "));
                        timeStr = year.replace("年", "-") + CommonUtil.zeroFill(month).replace("月", "-")
                                + CommonUtil.zeroFill(day).replace("日", " ");

                        // Reloads the list for the new day through the same path as a
                        // pull-to-refresh.
                        onRefresh();

                    }

                    @Override
                    public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                    }


                });
                DateChooseStartDialog.setTimePickerGone(2);
                DateChooseStartDialog.setDateDialogTitle("选择时间");
                DateChooseStartDialog.showDateChooseDialog();
                break;
        }
    }

    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    /**
     * mDataList is cleared before the request goes out, but the adapter is only notified when the
     * result arrives.
     */
    @Override
    public void onRefresh() {
        mDataList.clear();
        getRemindList();
        CalendarUtil calendarUtil = new CalendarUtil();
        // Trace: on the first refresh data is empty, so today's date from CalendarUtil is shown.
        // On a later refresh the same day, data equals that date, so "刚刚" (just now) is shown
        // instead. Either way data is then set to today for the next call.
        if (data.equals("")) {
            data = calendarUtil.getTayDate();
        }else if (data.equals(calendarUtil.getTayDate())){
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = calendarUtil.getTayDate();

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Every reply dismisses the wait dialog first, whether it is a list, an error or a
     * confirmation.
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (errorModel != null) {
                // A 404 state counts as an empty day: the list is cleared and the adapter draws
                // its empty row, with no message shown.
                if (errorModel.getState().equals("404")) {
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                } else {
                    Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
            onLoad();
        } else if (object instanceof HomeRemindListModel) {
            // Each list result hides mNodata_tv and shows the list; an empty result still shows
            // the list, because the adapter draws its own empty row.
            mNodata_tv.setVisibility(View.GONE);
            mXListView.setVisibility(View.VISIBLE);
            mDataList.clear();
            HomeRemindListModel info = (HomeRemindListModel) object;
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            } else {
                mXListView.setPullLoadEnable(false);
            }

            mAdapter.refreshData(mDataList);
            onLoad();
        }
        else if(object instanceof HomeConfirmRemindModel){
            HomeConfirmRemindModel model = (HomeConfirmRemindModel) object;

            // Setting the confirmer fields to non-empty values makes the adapter draw that row as
            // processed at once, before the list fetched on the next step replaces it.
            if(position >= 0 && position < mDataList.size()){
                mDataList.get(position).setConfirm_acc_nickname("klasjd");
                mDataList.get(position).setConfirm_acc_id("12");
                mDataList.get(position).setConfirm_acc_realname("klasjd");
            }
            mAdapter.refreshData(mDataList);
            getRemindList();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    //教师点击待处理后，弹框确认并提交处理请求
    @Override
    public void onOper(final String rid, final int posion) {
        // The position is saved before the dialog opens, so the confirm reply updates the row that
        // was tapped.
        position = posion;
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.prompt_title))
                .content("你确定要处理这条提醒吗？")
                .positiveText(getResources().getString(R.string.prompt_yes))
                .negativeText(getResources().getString(R.string.prompt_no))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        confirmRemind(rid);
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
