/*
 * Shows one child's card-swipe records for a month beneath a pageable calendar. onCreate binds the
 * views. initCalendarDateView then reads the "date" and "curPage" extras, pages the calendar to
 * the starting month and wires the calendar, paging and scroll listeners. init reads "kid_id",
 * shows a wait dialog and requests the records through HomeSignLogPresenter. Results arrive in
 * onLoadComplete, which refills mDataList, the list shared with HomeSignLogAdapter, and redraws
 * the calendar. Paging updates curPage and mDate and reloads; tapping a day moves the highlight
 * and scrolls the list to that day's records.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignLogModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignLogPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeSignLogActivity extends AppCompatActivity
        implements ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_data_tv)
    TextView mDateTv;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;//日历view
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    private Context mContext;
    private HomeSignLogPresenter mPresenter;
    private HomeSignLogAdapter mAdapter;
    private List<HomeSignLogModel.DataBean> mDataList = new ArrayList<>();
    /**
     * Set from the page-change listener's position; the today button steps back by this many
     * months, calling preMonth when it is positive and nexMonth when it is negative.
     */
    private int curPage = 0;//当前的选中页
    /**
     * Holds the selected day as yyyy-MM-dd; the calendar cell whose built string equals it gets
     * the highlight.
     */
    private String date = "";//当前的选中的日期
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Sent to the presenter as the month to load: at start it is the year plus the month passed
     * through CommonUtil.zeroFillNew, and after a page change it is the full yyyy-MM-dd of that
     * page's date.
     */
    private String mDate = "";
    /**
     * Captured once, when the activity is created; days after this instant count as future and
     * cannot be selected.
     */
    private long curTimeMillis = System.currentTimeMillis();

    private String kid_id = "";//传递进来的小孩id
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_signin_listdata_activity_layout);
        // Injection must come before initCalendarDateView and init, because both use the bound
        // views.
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeSignLogPresenter(this);
        // initCalendarDateView has to run before init, because init's getDataList sends mDate,
        // which initCalendarDateView sets.
        initCalendarDateView();
        init();
    }

    private void init() {
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // on to the presenter.
        kid_id = getIntent().getStringExtra("kid_id");
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("刷卡记录");
        mAdapter = new HomeSignLogAdapter(HomeSignLogActivity.this, mDataList);
        mListView.setAdapter(mAdapter);

        // The dialog is created once and reused; it is dismissed in either onLoadComplete overload
        // or in onDestroy.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this,
                    R.string.common_please_wait);
        }
        waitDialog.show();
        getDataList();
    }

    private void initCalendarDateView() {
        date = getIntent().getStringExtra("date");
        // Expects the "date" extra to be present and to contain a "-", because index 1 of the
        // split is read here and on the next line.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Cells are inflated once at 28×37 dp; recycled cells keep those layout params.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(
                            R.layout.home_sign_calendar_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            (int) Utils.dip2px(mContext, 28),
                            (int) Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                // Today's date is recomputed for each cell, so the cell for the current day shows
                // "今" in place of its day number.
                String today = sdf.format(new Date(System.currentTimeMillis()));
                if (today.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                        + CommonUtil.zeroFillNew("" + bean.day))) {
                    text.setText("今");
                } else {
                    text.setText("" + bean.day);
                }
                // A nonzero mothFlag marks a cell outside the shown month; such cells are drawn in
                // white, and the click listener ignores them.
                if (bean.mothFlag != 0) {
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else {
                    if (bean.data.getTime() > curTimeMillis) {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }
                // The highlight follows the date field, so calling refreshCalendarView after date
                // changes moves it to the new cell.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                        + CommonUtil.zeroFillNew("" + bean.day))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        // This paging runs before the page listener is attached, so stepping to the start month
        // triggers no loads; for example, curPage 2 calls nexMonth twice.
        curPage = getIntent().getIntExtra("curPage", 0);//当前的选中页
        if (curPage > 0) {
            for (int i = 0; i < curPage; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (curPage < 0) {
            for (int i = 0; i < Math.abs(curPage); i++) {
                mCalendarDateView.preMonth();
            }
        }
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Taps on out-of-month days or on days after curTimeMillis are ignored.
                if (bean.mothFlag != 0 || bean.data.getTime() > curTimeMillis) {
                    return;
                }
                date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth)
                        + "-" + CommonUtil.zeroFillNew("" + bean.day);
                // Redraws the current page so the highlight moves to the tapped day.
                mCalendarDateView.refreshCalendarView(curPage);
                List<Date> dateList = new ArrayList<>();
                Boolean isHaveDate = false;
                try {
                    Date selectDate = sdf.parse(date);
                    // Scrolls to the first record whose do_time date part equals the selected day;
                    // the break keeps the earliest matching position.
                    for (int i = 0; i < mDataList.size(); i++) {
                        String[] addTime = mDataList.get(i).getDo_time().split(" ");
                        if (addTime[0].equals(date)) {
                            mListView.setSelection(i);
                            isHaveDate = true;
                            break;
                        } else {
                            // Every earlier index was already added, so i equals the list size
                            // here and this simply appends; without a match, dateList ends up
                            // holding every record's date in list order for CalendarUtil.findDate
                            // to choose from.
                            dateList.add(i, sdf.parse(addTime[0]));
                        }
                    }
                    if (!isHaveDate) {
                        mListView.setSelection(CalendarUtil.findDate(dateList, selectDate));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // The new position replaces curPage, which the today button later counts back
                // from.
                curPage = position;
                mDate = sdf.format(ymData);
                // mDate is now a full yyyy-MM-dd string, so the split keeps only the year and
                // month for the title.
                String[] data = mDate.split("-");
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                // Reloads the records for the newly shown month; the wait dialog is not shown for
                // these loads.
                getDataList();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // setInTop(true) is sent only when the first row is shown with no offset at the
                // top, which tells calendarLayout that the list cannot scroll up any further.
                if (firstVisibleItem == 0) {
                    //ListView的第一个条目，不一定是0，
                    View firstVisibleItemView = mListView.getChildAt(0);
                    //如果第一个条目可见 并且顶部距离为0
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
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

    private void getDataList() {
        mPresenter.getSignLogList(mContext, LebaosApplication.getCurrentClassId(),
                kid_id, mDate);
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
        // The dialog is dismissed here so it does not outlive the activity when a load is still
        // pending.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * These ids are the same four that the view injector binds to this method.
     */
    @OnClick({R.id.id_leftLay, R.id.id_today, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // curPage may change while paging, so the count is taken first
                if (curPage > 0) {
                    int page = curPage;
                    for (int i = 0; i < page; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (curPage < 0) {
                    int page = curPage;
                    for (int i = 0; i < Math.abs(page); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                // Once the steps back to the starting month are done, the offset is reset; for
                // example, curPage -3 calls nexMonth three times and leaves 0.
                curPage = 0;
                break;
            case R.id.id_preweek_img:
                // The arrows move one month at a time; the page listener then updates the title
                // and reloads.
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            default:
                break;
        }
    }

    private MaterialDialog waitDialog;

    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A "404" state is treated as no records, so the list is cleared and the adapter shows
            // its placeholder; any other error keeps the current list and shows the message.
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
            }
        } else if (object instanceof HomeSignLogModel) {
            HomeSignLogModel info = (HomeSignLogModel) object;
            // A successful load replaces the list, and an empty data list leaves it cleared.
            mDataList.clear();
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
        }
        // The same list instance is passed in each time; the adapter keeps it only when it is
        // nonempty.
        mAdapter.refreshData(mDataList);
        // The calendar is redrawn on the current page after every load, whether it succeeded or
        // failed.
        mCalendarDateView.refreshCalendarView(curPage);
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

    }
}
