/*
 * Shows a month calendar and, below it, one child's sign-in details for a selected day, with an
 * entry to a remark screen. The child id, the starting date and a month offset come from the
 * launching intent. Tapping a day stores it in date and asks HomeSignStudentPresenter for that
 * day. The reply arrives through onLoadComplete and is pushed into HomeAddSignAdapter. A wait
 * dialog covers each request and is dismissed on any reply.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import com.velneto.model.home.sign.HomeSignStudentInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeAddSignActivity extends Activity implements ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_data_tv)
    TextView mDateTv;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    private MaterialDialog waitDialog;

    private HomeSignStudentPresenter mPresenter;

    private Context mContext;

    private HomeAddSignAdapter mAdapter;

    private HomeSignStudentInfoModel.DataBean mData = new HomeSignStudentInfoModel.DataBean();

    /**
     * date is the selected day, sent with each request and compared against calendar cells; mDate
     * follows the month page currently on show.
     */
    private String date = "", mDate;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured once when the activity is created, so it does not move forward while the screen
     * stays open.
     */
    private long curTimeMillis = System.currentTimeMillis();

    /**
     * Starts as the intent's month offset and is later overwritten with the page position reported
     * by the calendar.
     */
    private int curPage = 0;

    /**
     * kid_id stays empty if the intent has none; content holds the remark text from the latest
     * reply and is passed to the remark screen.
     */
    private String kid_id = "",  content = "";

    /**
     * initCalendarDateView must run before init, because init ends in initData, which sends the
     * date read from the intent by initCalendarDateView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_add_sign_activity_layout);
        ButterKnife.inject(this);

        mContext = this;

        mPresenter = new HomeSignStudentPresenter(this);

        initCalendarDateView();

        init();
    }

    private void init() {
        if (getIntent().getStringExtra("kid_id") != null) {
            kid_id = getIntent().getStringExtra("kid_id");
        }
        mTitle.setText("签到补签");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("备注");

        initData();
        mAdapter = new HomeAddSignAdapter(mContext, mData);
        mListView.setAdapter(mAdapter);
    }

    /**
     * The wait dialog is built once and then reused; each call shows it and requests the data for
     * the current class, kid_id and date.
     */
    private void initData() {
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();

        mPresenter.getSignStudentInfo(mContext, LebaosApplication.getCurrentClassId(), kid_id, date);
    }

    private void initCalendarDateView() {

        // The date extra is required: a missing value gives null, and a value without a hyphen
        // fails at index 1. mDate is the year, a hyphen and the month part after
        // CommonUtil.zeroFillNew.
        date = getIntent().getStringExtra("date");
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);

        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");

        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28f), (int) Utils.dip2px(mContext, 37f));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // The cell's year, month and day are joined in the yyyy-MM-dd shape of the
                // formatted current time; if they match, a single character replaces the day
                // number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") +
                        "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }

                // Cells with a non-zero mothFlag get white text; the other two branches set the
                // same colour, and all three hide the background image.
                if (bean.mothFlag != 0) {
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else if (bean.data.getTime() > curTimeMillis) {
                    text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    img.setVisibility(View.GONE);
                } else {
                    text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    img.setVisibility(View.GONE);
                }
                // Only the cell equal to date shows the highlight; INVISIBLE rather than GONE
                // keeps the space of the hidden view in every other cell.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") +
                        "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }
        });

        // The calendar is stepped one month at a time from its starting page; for curPage 2,
        // nexMonth runs twice, and for -3, preMonth runs three times.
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

        // Taps on cells whose mothFlag is non-zero are ignored; a valid tap stores the new date,
        // redraws the page so the highlight moves, then reloads the list.
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") +
                            "-" + CommonUtil.zeroFillNew(bean.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);
                    initData();
                }
            }
        });

        // A swipe updates only curPage, mDate and the header, while date and the list keep their
        // values until a cell is tapped. Here mDate is a full yyyy-MM-dd string, so its first two
        // parts are the year and the month.
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                curPage = position;
                mDate = sdf.format(ymData);
                String[] datas = mDate.split("-");
                mDateTv.setText(datas[0] + "年" + datas[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    View firstChildView = mListView.getChildAt(0); // 得到当前第一个可见的View
                    if (firstChildView != null && firstChildView.getTop() == 0) { // 如果firstChildView不为空并且top为0,也就是滑动到顶端了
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

    /**
     * This also runs right after onCreate, so the first start sends the request from init and
     * again from here; later resumes reload the selected day, for example after the remark screen
     * closes.
     */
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
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Back closes the screen, and the arrows move the calendar by one month. The remark entry
     * passes kid_id, the selected date under the key data, and the last remark text.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                startActivity(new Intent(this, HomeRemarkRatifyActivity.class).putExtra("kid_id", kid_id)
                        .putExtra("data", date).putExtra("content", content));
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object model, Class clazz) {

    }

    /**
     * Both kinds of reply dismiss the wait dialog. An error with state "400" is not shown; any
     * other error message appears in a short Snackbar. A reply whose data is null leaves mData,
     * content and the list unchanged.
     */
    @Override
    public void onLoadComplete(Object obj) {
        if (obj instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel error = (HttpErrorModel) obj;
            if (!error.getState().equals("400"))
                Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof HomeSignStudentInfoModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HomeSignStudentInfoModel signStudentInfoModel = (HomeSignStudentInfoModel) obj;
            if (signStudentInfoModel.getData() != null) {
                mData = signStudentInfoModel.getData();
                content = signStudentInfoModel.getData().getRemarks().getTeacher_remark();
                mAdapter.refreshData(mData, kid_id);
            }
        }
    }

}
