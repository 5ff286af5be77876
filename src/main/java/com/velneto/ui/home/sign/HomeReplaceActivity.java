/*
 * Shows a month calendar beside a list of dated entries for that month and keeps the two in step.
 * The starting month and selected day come from intent extras. onResume and each month change call
 * initData, which shows a wait dialog and asks HomeReplacePresenter for the month's entries.
 * onLoadComplete takes the reply, refills the shared mDataList and redraws both list and calendar.
 * The calendar adapter marks each day that has an entry and the selected day, tapping a day
 * scrolls the list to it, and curPage tracks how many months the calendar is away from its
 * starting month.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeReplaceModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeReplacePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeReplaceActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_instead_lv)
    LinearLayout mInsteadLv;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.list)
    ListView mListView;

    @InjectView(R.id.id_data_tv)
    TextView mDateTv;

    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;

    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    private Context mContext;
    private HomeReplaceAdapter mAdapter;
    /**
     * Shared by the adapter, the calendar cell renderer and the day-click handler. It is cleared
     * and refilled in place and never replaced, so the adapter built in init keeps seeing the
     * current entries.
     */
    private List<HomeReplaceModel.DataBean> mDataList = new ArrayList<>();
    private MaterialDialog waitDialog;
    /**
     * The activity passes itself as the ILoadPVListener, and its onLoadComplete handles the
     * replies to getReplaceList.
     */
    private HomeReplacePresenter mHomeReplacePresenter = new HomeReplacePresenter(this);
    /**
     * Selected day as year-month-day. The cell renderer compares each cell against it to place the
     * selection marker, and a day click overwrites it.
     */
    private String date = "";
    /**
     * One pattern serves for formatting today's date, parsing entry days and formatting the shown
     * month's date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Query value sent to the presenter. It is set from the date extra at start and from the shown
     * page on each month change.
     */
    private String mDate = "";
    private String kid_id = "";
    /**
     * Month offset of the calendar from the month it opened on: positive means forward, negative
     * means back.
     */
    private int curPage = 0;
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_new_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // Both setup steps rely on the views injected just above, and neither loads data; onResume
        // does that.
        initCalendarDateView();
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // kid_id stays an empty string when the extra is absent and is passed to the presenter as
        // is.
        if (intent.getStringExtra("kid_id") != null) {
            kid_id = intent.getStringExtra("kid_id");
        }
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("代接报备");
        mInsteadLv.setVisibility(View.VISIBLE);
        mAdapter = new HomeReplaceAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
    }

    private void initData() {
        // The wait dialog is built once and reused on later loads; onLoadComplete and onDestroy
        // dismiss it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mHomeReplacePresenter.getReplaceList(mContext,
                LebaosApplication.getCurrentClassId(), mDate, kid_id);
    }

    private void initCalendarDateView() {

        // Requires a date extra with at least two dash-separated parts, year then month. Only
        // those two parts go into mDate and the header, while the whole string becomes the
        // selected day.
        date = getIntent().getStringExtra("date");

        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");

        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext())
                            .inflate(R.layout.home_sign_calendar_item_layout, null);
                    // Each newly inflated cell is sized to 28 by 37 dp, and recycled cells keep
                    // that size.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28), (int)Utils.dip2px(mContext, 37)));
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // 如果是今天
                if (sdf.format(new Date(System.currentTimeMillis()))
                        .equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth)
                                + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    // Today's cell shows a one-character label in place of its day number. The
                    // match compares the cell's zero-filled year-month-day with today formatted by
                    // sdf.
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }
                // 如果日历数据不为空，与list事件进行模拟数据，找到与对应日历上同天的数据
                for (int i = 0; i < mDataList.size(); i++) {
                    // Only the part of add_time before the first space is compared, so an entry's
                    // time of day is ignored. This local date hides the selected-day field only
                    // inside the loop.
                    String date = mDataList.get(i).getAdd_time().split(" ")[0];
                    if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                        // The first matching entry ends the loop and leaves the marker icon
                        // visible with white text.
                        img.setImageResource(R.drawable.home_sign_perfect1_icon);
                        img.setVisibility(View.VISIBLE);
                        text.setTextColor(getResources().getColor(R.color.white));
                        break;
                    } else {
                        // A non-matching entry resets the cell to its plain look: white text when
                        // mothFlag is nonzero, dark grey otherwise. A later entry can still match
                        // and override it.
                        if (bean.mothFlag != 0) {
                            text.setTextColor(getResources().getColor(R.color.white));
                            img.setVisibility(View.GONE);
                        } else {
                            text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            img.setVisibility(View.GONE);
                        }
                    }
                }
                // 没有数据
                if (mDataList.size() == 0) {
                    // With an empty list the loop above never runs, so this block gives recycled
                    // cells their plain colours and hides the marker icon.
                    if (bean.mothFlag != 0) {
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }

                // 判断是否选中
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                        + CommonUtil.zeroFillNew("" + bean.day))) {
                    // Here date is the selected-day field again, so only the selected cell shows
                    // the selection background; every other cell hides it with INVISIBLE.
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        // Moves the calendar from its starting month by the curPage extra, one call per month. A
        // value of -2 calls preMonth twice, 3 calls nexMonth three times, and 0 leaves it in
        // place.
        curPage = getIntent().getIntExtra("curPage", 0);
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
                // Only cells whose mothFlag is 0 respond to a tap.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                            + CommonUtil.zeroFillNew("" + bean.day);
                    // Redrawing after date changes moves the selection marker to the tapped cell.
                    mCalendarDateView.refreshCalendarView(curPage);
                    // 点击的时候滚动到相应的那天的事件去
                    List<Date> dateList = new ArrayList<Date>();
                    Boolean isHaveDate = false;
                    try {
                        Date selectDate = sdf.parse(date);
                        // Entries are scanned in list order, and the first whose day equals the
                        // selected day is scrolled to. Until then each entry's day is parsed into
                        // dateList at its own list index. If none matches, dateList holds all
                        // entries in order and CalendarUtil.findDate picks the position.
                        for (int i = 0; i < mDataList.size(); i++) {
                            String[] addTime = mDataList.get(i).getAdd_time().split(" ");
                            if (addTime[0].equals(date)) {
                                mListView.setSelection(i);
                                isHaveDate = true;
                                break;
                            }
                            dateList.add(i, sdf.parse(addTime[0]));
                        }
                        if (!isHaveDate) {
                            mListView.setSelection(CalendarUtil.findDate(dateList, selectDate));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
            }
        });


        // 切换月份的回调
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // curPage takes the position the calendar reports, and mDate becomes ymData
                // formatted as yyyy-MM-dd. The header shows only its year and month parts.
                curPage = position;
                mDate = sdf.format(ymData);
                // This local array hides the data field.
                String[] data = mDate.split("-");
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);

                // Each month change reloads entries for the new mDate.
                initData();
            }
        });

        // 列表滑动的时候回退
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Tells the calendar layout that the list is at its very top only when the first
                // row is fully visible. A partly scrolled first row clears it.
                if (firstVisibleItem == 0) {

                    // getChildAt(0) is the first attached row, which is row 0 here. It is null
                    // when the list has no rows, and that also clears the flag.
                    View firstVisibleItemView = mListView.getChildAt(0);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means returning to the screen refreshes the entries for the
        // current mDate.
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
        // Dismissing before super.onDestroy keeps a showing dialog from outliving its window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }


    @OnClick({R.id.id_leftLay, R.id.id_today, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:

                // 翻页会改变 curPage，先记下当前页数
                if (curPage > 0) {
                    // Steps back by the saved count, returning the calendar to its starting month;
                    // for example, curPage 3 calls preMonth three times. Page callbacks during the
                    // loop may change curPage, which is then set to 0 below.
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
                curPage = 0;
                break;
            // These two cases move one month back or forward. If the calendar reports the new
            // page, onCurSelectPage updates curPage and the header and reloads.
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
        }
    }

    private void onLoad() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    public void onLoadComplete(Object object) {

        // Both an error and a success dismiss the wait dialog first.
        if (object instanceof HttpErrorModel) {

            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A state of 400 is treated as having no entries, so the list is emptied and the
            // calendar redrawn without markers. Any other state only shows its message in a
            // Snackbar anchored on the title and keeps the current entries.
            if (!errorModel.getState().equals("400")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
                mCalendarDateView.refreshCalendarView(curPage);
            }

            onLoad();

        } else if (object instanceof HomeReplaceModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HomeReplaceModel info = (HomeReplaceModel) object;
            // Clearing before adding makes a reply replace the previous entries rather than append
            // to them. Redrawing the calendar lets its cells recompute their markers from the new
            // list.
            mDataList.clear();
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
            mAdapter.refreshData(mDataList);
            mCalendarDateView.refreshCalendarView(curPage);
            onLoad();
        }
    }
}
