/*
 * Shows a teacher's remarks for a child in a list under a swipeable month calendar. onCreate sets
 * up the calendar first, which fills mDate from the intent's date. It then calls init, whose
 * initData shows a wait dialog and asks HomeRemarkPresenter for remarks using the class id, mDate
 * and kid_id. Results come back through onLoadComplete, which refills mDataList, the same list the
 * adapter was given. Paging the calendar updates curPage and mDate and reloads; tapping a day
 * scrolls the list to that day's remark or the nearest one.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import com.velneto.model.home.sign.HomeTeacherRemarkModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeRemarkPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeRemarkActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.list)
    ListView mListView;
    /**
     * Shared by reference with mAdapter. onLoadComplete clears and refills it in place, then
     * passes it back through refreshData.
     */
    private List<HomeTeacherRemarkModel.DataBean> mDataList = new ArrayList<>();
    private HomeRemarkAdapter mAdapter;
    @InjectView(R.id.id_data_tv)
    TextView mDateTv;
    private HomeRemarkPresenter mHomeRemarkPresenter = new HomeRemarkPresenter(this);
    private Context mContext;
    private MaterialDialog waitDialog;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;//日历父布局
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    /**
     * Holds the selected day as year-month-day text. The calendar cell whose date string equals it
     * gets the id_today_bg highlight, and a tap on a day in the displayed month overwrites it.
     */
    private String date = "";
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds the period sent to the presenter. initCalendarDateView sets it to year-month, and each
     * page change sets it to the full sdf format of the page date.
     */
    private String mDate = "";
    /**
     * Captured once when the activity is constructed, so cells are compared against that moment
     * rather than the current time.
     */
    private long curTimeMillis = System.currentTimeMillis();
    private String kid_id = ""; //孩子id
    private int curPage = 0; //当前页相对初始月份的偏移
    String data = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_signin_listdata_activity_layout);
        // inject must follow setContentView so the views exist. initCalendarDateView must come
        // before init because initData reads mDate, which is still empty until the calendar setup.
        ButterKnife.inject(this);
        mContext = this;
        initCalendarDateView();
        init();
    }

    private void init() {
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        Intent intent = getIntent();
        CalendarUtil calendarUtil = new CalendarUtil();
        // An empty or missing date extra falls back to CalendarUtil.getdate(0), the same rule
        // initCalendarDateView applies, so both compute date alike.
        if (TextUtils.isEmpty(intent.getStringExtra("date"))) {
            date = calendarUtil.getdate(0);
        } else {
            date = intent.getStringExtra("date");
        }
        if (getIntent().getStringExtra("kid_id") != null) {
            kid_id = getIntent().getStringExtra("kid_id");
        }
        if (TextUtils.isEmpty(LebaosApplication.getCurrentClassId()) || TextUtils.isEmpty(date)) {
            finish();
        }
        mTitle.setText("老师备注");
        initData();
        // The adapter wraps mDataList itself, not a copy, so later in-place changes to that list
        // are what it displays.
        mAdapter = new HomeRemarkAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
    }


    private void initData() {
        // Created lazily once and reused for every reload triggered by page changes.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mHomeRemarkPresenter.getTeacherRemarkList(mContext, LebaosApplication.getCurrentClassId(), mDate,kid_id);
    }

    private void initCalendarDateView() {
        //日历选择层
        date = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            date = new CalendarUtil().getdate(0);
        }
        // date must contain at least one '-', otherwise index [1] throws. The month part goes
        // through CommonUtil.zeroFillNew both for mDate and for the header text.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                // Recycled cells keep their inflated layout and 28 by 37 dp size. Only text,
                // colour and visibility are set below, so each bind must set all three views.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28),
                            (int) Utils.dip2px(mContext, 37));

                    convertView.setLayoutParams(params);
                }

                // A cell is labelled 今 when its bean's year, zero-filled month and day, joined
                // with '-', equal today's date formatted by sdf. Every other cell shows its day
                // number.
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                //今天
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }

                // A mothFlag other than 0 marks a day outside the displayed month, which is drawn
                // in white. In-month days use the dark text colour on either side of
                // curTimeMillis.
                if (bean.mothFlag != 0) {
                    //不是当前月
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else {
                    if (bean.data.getTime() > curTimeMillis) {//之后的时间
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    } else {//之前的时间
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }
                // The highlight follows the selected date field, not today's date.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }
        });

        //跳转到对应月份
        curPage = getIntent().getIntExtra("curPage", 0);
        // Each nexMonth or preMonth call moves one page. An intent curPage of 2 pages forward
        // twice, and -2 pages back twice, from the starting month.
        if (curPage > 0) {
            for (int i = 0; i < curPage; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (curPage < 0) {
            for (int i = 0; i < Math.abs(curPage); i++) {
                mCalendarDateView.preMonth();
            }
        }
        //点击日期滚动到对应记录
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Taps on days outside the displayed month are ignored.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);

                    List<Date> dateList = new ArrayList<Date>();
                    Boolean isHaveDate = false;
                    try {
                        Date selectDate = sdf.parse(date);
                        // The loop stops at the first remark whose date text equals the tapped
                        // date. Until then, each non-matching entry is parsed and added at index
                        // i. Because a match breaks the loop, dateList positions line up with
                        // mDataList positions, so the index findDate returns is valid for
                        // setSelection.
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getDate().equals(date)) {//寻找相同日期
                                mListView.setSelection(i);
                                isHaveDate = true;
                                break;
                            } else {
                                dateList.add(i, sdf.parse(mDataList.get(i).getDate()));
                            }
                        }
                        if (!isHaveDate) { //没有相同日期寻找时间相近日期
                            mListView.setSelection(CalendarUtil.findDate(dateList, selectDate));
                        }
                    } catch (ParseException e) {
                        // Reached when the tapped date, or any remark date checked before a match,
                        // fails to parse with sdf. No list position is set in that case.
                        e.printStackTrace();
                    }
                }

            }
        });

        //月份切换
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // position becomes the new offset from the starting month, which the today button
                // later steps back through.
                curPage = position;
                mDate = sdf.format(ymData);
                String[] data = mDate.split("-");
                // sdf output is year-MM-dd, so data[0] is the year and data[1] the two-digit month
                // shown in the header. This local data hides the field of the same name.
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                // Each page change reloads remarks through the presenter with the new mDate, and
                // the list is replaced when the result arrives.
                initData();
            }
        });

        // 列表的滑动监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The calendar layout is told it is "in top" only when the first row sits flush
                // with the list's top edge. While row 0 is partly scrolled, it is cleared.
                if (firstVisibleItem == 0) {
                    // getChildAt(0) is null while the list has no rows laid out, and that case
                    // also counts as not at the top.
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
        // Umeng session tracking; each onResume call here is paired with the onPause call below.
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
        // Dismissed before super.onDestroy so the wait dialog of a pending load does not outlive
        // the activity's window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay,R.id.id_today,R.id.id_preweek_img,R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today://今日按钮
                // 翻页会回调更新curPage，先保存当前偏移
                if (curPage > 0) {
                    // Stepping back curPage pages returns to the starting month. With curPage 3,
                    // this calls preMonth three times.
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
            case R.id.id_preweek_img:
                // These buttons step the calendar one month. curPage, mDate and the list change
                // only in onCurSelectPage, not here.
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            default:
                break;
        }
    }
    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // State "404" is treated as no remarks and empties the list so the placeholder row
            // shows. Any other error keeps the previous remarks and shows the message in a
            // Snackbar.
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
            }
            // refreshData on an empty list gives the adapter a fresh list, so the adapter stops
            // sharing mDataList until a later non-empty refresh passes it back.
            mAdapter.refreshData(mDataList);

        } else if (object instanceof HomeTeacherRemarkModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HomeTeacherRemarkModel info = (HomeTeacherRemarkModel) object;
            mDataList.clear();
            // An empty result leaves mDataList cleared, which the adapter shows as the no-remarks
            // row.
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
            mAdapter.refreshData(mDataList);

        }

    }

    /**
     * This screen does not use the two-argument callback; its results arrive through
     * onLoadComplete(Object).
     */
    @Override
    public void onLoadComplete(Object object, Class mclass) {

    }
}
