/*
 * Shows a month calendar above a list of classes with their attendance counts for one chosen day.
 * onCreate sets the layout, binds the views, loads the stored user and builds the calendar and the
 * list. Each onResume, each tap on a day and each refresh calls initData, which shows a wait
 * dialog and asks the presenter for the sign data of the user's id and the selected date. The
 * presenter answers through onLoadComplete, which closes the dialog and then either fills the
 * shared list or shows a message. The fields date and curPage hold the selected day and the
 * calendar page, and both are passed on to the detail screen when a class row is tapped.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.Utils;
import com.common.lib.widget.flexibleCalendar.CaledarAdapter;
import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeClassSignModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeClockingInActivity extends AppCompatActivity implements XListView.IXListViewListener,ILoadPVListener {
    /**
     * Lets the anonymous listeners below reach the activity as a Context or as the listener
     * without qualifying this.
     */
    HomeClockingInActivity mActivity = this;
    private HomeClockingInAdapter mAdapter;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.list)
    ListView mXListView;

    MaterialDialog waitDialog;
    /**
     * The presenter is given this activity as its ILoadPVListener, so its results come back
     * through onLoadComplete.
     */
    private HomeSignStudentPresenter mHomeSignStudentPresenter = new HomeSignStudentPresenter(this);
    /**
     * The adapter is handed this same list, so clearing or filling it and then calling refreshData
     * is how rows change on screen.
     */
    private List<HomeClassSignModel.DataBean> mDataList = new ArrayList<>();
    private UserInfoModel user = new UserInfoModel();
    /**
     * The selected day, built in the same year-month-day form that the calendar cells are compared
     * against; initCalendarDateView sets it to today during onCreate, before the first initData in
     * onResume.
     */
    private String date = "";
    private Context mContext;
    /**
     * Position reported by the calendar's page listener; the today button treats 0 as the page
     * shown at start.
     */
    private int curPage = 0;//当前日历页

    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.date_tv)
    TextView mDateTv;

    private String mDate = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once when the activity is created, so it does not advance while the screen stays
     * open.
     */
    private long curTimeMillis = System.currentTimeMillis();//获取当前的时间戳
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    /**
     * Holds the text written by onLoad.
     */
    String data = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_clocking_in_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // Must be loaded before onResume, since initData reads user.getData().getId() for the
        // request.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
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
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed first.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    private void init() {
        mTitle.setText("班级考勤");
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mAdapter = new HomeClockingInAdapter(this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setDivider(null);
        // The adapter's getItemId returns the position, so id is the row index into mDataList
        // here.
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The class id and name are stored in application state, while the date and page
                // go to the detail screen as intent extras.
                LebaosApplication.setCurrentClassId(mDataList.get((int) id).getId());//存储班级id
                LebaosApplication.setCurrentClassName(mDataList.get((int) id).getName());//存储班级name
                startActivity(new Intent(mActivity, HomeClockingInInfoActivity.class).putExtra("date", date).putExtra("curPage", curPage));

            }
        });
        initCalendarDateView();
    }

    private void initData() {
        // The wait dialog is created once and reused on every later load.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mHomeSignStudentPresenter.getClassSign(mActivity, user.getData().getId(), date);
    }

    /**
     * 初始化日历
     */
    private void initCalendarDateView() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added before the month goes through
        // CommonUtil.zeroFillNew.
        date = now.get(Calendar.YEAR) + "-" + CommonUtil.zeroFillNew("" + (now.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.zeroFillNew("" + now.get(Calendar.DAY_OF_MONTH));

        mDateTv.setText(now.get(Calendar.YEAR) + "年" + CommonUtil.zeroFillNew("" + (now.get(Calendar.MONTH) + 1)) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Layout params are set only when a cell is first inflated, which gives each cell
                // 28 by 37 dp; reused cells keep them.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext())
                            .inflate(R.layout.home_sign_calendar_new_item_layout, null);
                    //重写布局长宽
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28), (int) Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                // A cell whose built date string equals today's date in sdf's yyyy-MM-dd format
                // shows "今" instead of its day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    text.setText("今");
                } else {
                    text.setText("" + bean.day);
                }

                // Cells with a nonzero mothFlag get blue text and no background image; the click
                // listener below also ignores them.
                if (bean.mothFlag != 0) {
                    text.setTextColor(Color.parseColor("#4e9dfe"));
                    img.setVisibility(View.GONE);
                } else {
                    if (bean.data.getTime() > curTimeMillis) {
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    }
                }
                // This check runs last, so the selected day always ends up with its background
                // image shown and blue text, whatever the earlier branches set.
                if(date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))){
                    img.setVisibility(View.VISIBLE);
                    text.setTextColor(Color.parseColor("#4e9dfe"));
                }
                return convertView;
            }
        });
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Only cells with mothFlag 0 can be chosen. The page is redrawn so the selection
                // marker moves to the new cell, and then the data for that day is reloaded.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day);
                    mCalendarDateView.refreshCalendarView(curPage);
                    initData();
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            // Turning the page updates the header and clears the rows but does not reload them.
            // date keeps the earlier selection until a day on the new page is tapped.
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                curPage = position;
                mDate = sdf.format(ymData);
                // For a page date formatted as "2024-03-01", the parts give the header "2024年03月".
                String[] data = mDate.split("-");
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                mDataList.clear();
                mAdapter.refreshData(mDataList);
            }
        });
        mXListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Tells calendarLayout that the list is at its top only when the first row is the
                // first visible one and its top edge sits at 0; in every other case it is told
                // false.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mXListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        //到达顶部
                        calendarLayout.setInTop(true);
                    } else {
                        calendarLayout.setInTop(false);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }

            }
        });
    }

    @OnClick({R.id.id_leftLay, R.id.id_today, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // Today steps the calendar one month at a time back to page 0. For example,
                // curPage 2 calls preMonth twice and curPage -3 calls nexMonth three times. date
                // is not changed.
                if (curPage > 0) {
                    for (int i = 0; i < curPage; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (curPage < 0) {
                    for (int i = 0; i < Math.abs(curPage); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                //当前页改为0
                curPage = 0;
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
        }
    }

    /**
     * Whichever branch runs, data ends up holding calendarUtil.getTayDate().
     */
    private void onLoad() {
        CalendarUtil calendarUtil = new CalendarUtil();
        if (data.equals("")) {
            data = calendarUtil.getTayDate();
        } else if (data.equals(calendarUtil.getTayDate())) {
            data = "刚刚";
        }
        data = calendarUtil.getTayDate();
    }


    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadComplete(Object object) {
        // The dialog is closed for every result, whether it is an error or data.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        onLoad();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            onLoad();
            // Every state except "404" shows the fixed message. A "404" (no classes) clears the
            // rows and shows the server's own message.
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, "只能查看今天之前的考勤", Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeClassSignModel) {
            // info.getData() is read without a null check, so a response with no data list would
            // throw here.
            HomeClassSignModel info = (HomeClassSignModel) object;
            // An empty result clears the previous rows.
            mDataList.clear();
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
            mAdapter.refreshData(mDataList);

        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

}
