/*
 * Shows one month's card-swipe records under a pageable month calendar. The caller supplies a date
 * and a month offset curPage in the intent; initCalendarDateView pages the calendar to that
 * offset, and every page change stores the shown month in mDate, updates the month label and
 * reloads data. getDataList shows a wait dialog and asks HomeTSignLogPresenter for mDate's
 * records; results come back through onLoadComplete, which refills mDataList and refreshes
 * HomeTSignLogAdapter. Tapping a day scrolls the list to that day's first record or to the row
 * CalendarUtil.findDate picks, and every resume triggers a fresh load.
 */
package com.velneto.ui.home.other;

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
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.other.HomeTSignLogModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLogPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Desc:刷卡记录
 */
public class HomeTSignLogActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener {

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
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout; //日历控件

    private Context mContext;
    private HomeTSignLogAdapter mAdapter;
    /**
     * Shared with the adapter and with the day-click search; onLoadComplete refills it in place.
     */
    private List<HomeTSignLogModel.DataBean> mDataList = new ArrayList<HomeTSignLogModel.DataBean>();
    private HomeTSignLogPresenter mPresenter;
    private MaterialDialog waitDialog;
    /**
     * Month offset of the shown calendar page: read from the intent, then overwritten with the
     * position of each page change, and set to 0 by the today button.
     */
    private int curPage = 0;

    private String date = "";//选中的时间yyyy-MM-dd
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Query value sent to the presenter: year and month from the intent at first, then the page
     * date formatted with the full yyyy-MM-dd pattern after any page change.
     */
    private String mDate = ""; //当前查询时间
    /**
     * Taken once when the activity is created and compared with each day cell's date in the
     * calendar adapter.
     */
    private long curTimeMillis = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_signin_listdata_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeTSignLogPresenter(this);
        init();
    }


    private void init() {
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("刷卡记录");

        mAdapter = new HomeTSignLogAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);

        initCalendarDateView();
    }


    private void initCalendarDateView() {
        // The intent must carry a date with at least year and month separated by '-': a missing
        // extra or a date without '-' makes the split or the index 1 access throw here.
        date = getIntent().getStringExtra("date");
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");

        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).
                            inflate(R.layout.home_sign_calendar_item_layout, null);
                    // Cells are inflated once and reused through convertView; new ones get a fixed
                    // 28 by 37 dp size.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)Utils.dip2px(mContext,28), (int)Utils.dip2px(mContext,37));
                    convertView.setLayoutParams(params);
                }

                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // Today's cell, matched by building the bean's date in the same year-month-day
                // form that sdf produces for the current time, shows a label instead of its day
                // number.
                if(sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "")) ){
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }

                // Cells with a nonzero mothFlag get white text, and the item click handler ignores
                // them.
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

                // The background image marks the cell whose date string equals date: the intent
                // date at first, later the last tapped day.
                if(date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))){ //选中的日期
                    todayBg.setVisibility(View.VISIBLE);
                }else{
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });

        curPage = getIntent().getIntExtra("curPage", 0);
        // Pages the calendar curPage months forward or back so it opens on the caller's month; for
        // example -2 calls preMonth twice.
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
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);// 更新日历
                    List<Date> dateList = new ArrayList<Date>();
                    Boolean isHaveDate = false;
                    try {
                        Date selectDate = sdf.parse(date);
                        for (int i = 0; i < mDataList.size(); i++) {
                            // do_time's part before the first space is compared as text, e.g.
                            // "2024-03-15 08:30" gives "2024-03-15"; the first record of the
                            // tapped day is scrolled to and the search stops.
                            String[] addTime = mDataList.get(i).getDo_time().split(" ");
                            if (addTime[0].equals(date)) {//直接有日期
                                mListView.setSelection(i);
                                isHaveDate = true;
                                break;
                            }
                            // A parsed date is appended for every row checked, so when the loop
                            // ends without a match, dateList index i lines up with list row i for
                            // findDate.
                            dateList.add(i, sdf.parse(addTime[0]));
                        }
                        if (!isHaveDate) {//没有相应日期，找到最近日期
                            mListView.setSelection(CalendarUtil.findDate(dateList, selectDate));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // Keeping curPage in step with the shown page lets the today button page back the
                // right number of months.
                curPage = position;
                mDate = sdf.format(ymData);
                String[] data = mDate.split("-");
                // mDate here has the full yyyy-MM-dd form, so the label takes only its first two
                // fields.
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // setInTop gets true only when the first row is showing and its top edge is
                // exactly at 0, meaning the list is scrolled fully up; any other position sends
                // false.
                if (firstVisibleItem == 0) {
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
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 数据加载
     */
    private void getDataList(){
        // The dialog is created once and reused for every load.
        if(waitDialog == null){
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();

        mPresenter.getSignLogList(mContext,mDate);
    }

    @Override
    protected void onResume() {
        // Loading on every resume refreshes the records whenever the screen comes back into view,
        // in addition to the loads started by page changes.
        getDataList();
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
        // Dismissing a showing dialog before the activity goes away keeps its window from
        // outliving the activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
        super.onDestroy();
    }


    @OnClick({R.id.id_leftLay,R.id.id_today, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                this.finish();
                break;
            case R.id.id_today: //返回到今天
                // curPage changes while paging, so loop over a copy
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
                curPage = 0;
                break;
            case R.id.id_preweek_img:
                // Each arrow moves one month; the resulting page change updates curPage and
                // reloads the records.
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
        }
    }


    @Override
    public void onLoadComplete(Object object) {
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }

        if(object instanceof HttpErrorModel){
            HttpErrorModel errorModel = (HttpErrorModel)object;
            // Errors with state "401" show no message; every other error shows its msg in a short
            // Snackbar anchored to the title.
            if(!errorModel.getState().equals("401")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }else if(object instanceof HomeTSignLogModel){
            HomeTSignLogModel info = (HomeTSignLogModel)object;

            // Refilled in place so mDataList stays the same object the adapter was given; the list
            // is made visible only when records exist, and an empty result leaves its visibility
            // unchanged.
            mDataList.clear();
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
            if (mDataList.size() > 0) {
                mListView.setVisibility(View.VISIBLE);
            }
            mAdapter.refreshData(mDataList);
        }

    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // This overload only closes the wait dialog; its result is not used.
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
    }
}
