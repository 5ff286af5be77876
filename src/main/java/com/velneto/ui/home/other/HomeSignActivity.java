/*
 * Shows one month of attendance as a calendar with a status icon per day, above a list of the days
 * that have sign records, where entries can be commented on. HomeTSignPresenter fetches the month
 * for mDate and hands results back through onLoadComplete. That result fills allSignList for the
 * calendar cells and a filtered mSignList for the list adapter, then both are redrawn. Paging the
 * calendar changes mDate and fetches again, and tapping a day scrolls the list to that day.
 * Comment add and delete go through the presenters, and a success model reaching onLoadComplete
 * triggers a fresh fetch.
 */
package com.velneto.ui.home.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLeavePresenter;
import com.velneto.presenter.home.other.HomeTSignPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 考勤界面
 */

public class HomeSignActivity extends AppCompatActivity implements ILoadPVListener {
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_black_view)
    View mBlackView;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_month_tv)
    TextView mMonthTv;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;

    /**
     * Set to this in onCreate and used for the presenters, inflation and dp-to-pixel conversion.
     */
    private Context mContext;
    private HomeSignAdapter mAdapter;
    /**
     * Every day entry of the loaded month as returned. Each load replaces the list object rather
     * than clearing it, and the calendar adapter reverses it in place before reading it by day
     * number.
     */
    private List<HomeSignListNewModel.DataBean> allSignList = new ArrayList<>();
    /**
     * The adapter receives this same list object in its constructor. The activity only clears and
     * refills it, keeping the days whose sign_data is non-empty.
     */
    private List<HomeSignListNewModel.DataBean> mSignList = new ArrayList<>();
    private MaterialDialog waitDialog;
    private HomeTSignPresenter mPresenter;
    private HomeTSignLeavePresenter homeTSignLeavePresenter;
    /**
     * Tells the calendar adapter whether allSignList has already been reversed for the current
     * load. initSubview resets it to false.
     */
    private Boolean isSort = false;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    /**
     * Request parameter for getSignList. It holds a full yyyy-MM-dd date at start and only year
     * and month after the first page change.
     */
    private String mDate = "";
    /**
     * Selected day as a zero-filled yyyy-MM-dd string. Calendar cells compare against it for the
     * highlight, and the popup passes it to the screens it opens.
     */
    private String date = "";
    /**
     * Position of the shown calendar page as reported by the page-change listener. The today
     * button treats 0 as the starting month.
     */
    private int curPage = 0;
    /**
     * leave_id, content and the reply_to fields are filled by onComment and the send click, and
     * addComment reads them.
     */
    private String leave_id;
    private String content;
    private String reply_to_account_id;
    private String reply_to_account_name;
    /**
     * Captured once when the activity is created. Calendar days after this instant are drawn as
     * future days, even if the screen stays open past midnight.
     */
    private long curTimeMillis = System.currentTimeMillis();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_new_activity_layout);
        // Must follow setContentView, because the view lookups need the inflated layout and throw
        // when an id is missing.
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new HomeTSignPresenter(this);
        homeTSignLeavePresenter = new HomeTSignLeavePresenter(this);
        init();
        // Sets the check-in count on the application's shared reminder model to 0 when the screen
        // opens.
        LebaosApplication.getHomeRemindModel().setCheckin(0);
    }

    private void init() {
        mBlackView.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageDrawable(getResources().getDrawable(R.drawable.home_sign_right_icon));
        mRightText.setVisibility(View.GONE);
        mTitle.setText("我的考勤");
        initView();
    }

    private void initView() {
        // Built first because the mRightLay click shows this popup.
        initPopupwindow();
        mDate = sdf.format(new Date(System.currentTimeMillis()));
        // The zero-filled form matches the strings built from CalendarBean fields in getView and
        // onItemClick, so today starts out highlighted.
        date = mDate.split("-")[0] + "-" + CommonUtil.zeroFillNew(mDate.split("-")[1] + "") + "-" + CommonUtil.zeroFillNew(mDate.split("-")[2] + "");
        mMonthTv.setText(mDate.split("-")[0] + "年" + mDate.split("-")[1] + "月");
        //初始化日历控件
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    // The 28 x 37 dp size is applied only when a cell is inflated. Recycled cells
                    // keep the size they already have.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28), (int) Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                TextView origin = (TextView) convertView.findViewById(R.id.id_leave);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                origin.setVisibility(View.GONE);
                // A cell whose zero-filled date equals today's shows the today label instead of
                // its day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }
                if (bean.mothFlag != 0) {//不是本月的日期
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else if (bean.data.getTime() > curTimeMillis) {//大于当前日期
                    text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    img.setVisibility(View.GONE);
                } else {//本月已到的日期
                    text.setTextColor(Color.WHITE);
                    img.setVisibility(View.VISIBLE);
                    // The first past day drawn after a load reverses allSignList once. From then
                    // on each day reads index day - 1, so day 5 reads element 4 of the reversed
                    // list.
                    if (!isSort) {
                        isSort = true;
                        Collections.reverse(allSignList);
                    }
                    // Days beyond the list length draw no status. With 3 entries, only days 1 to 3
                    // get an icon or a leave marker.
                    if (allSignList.size() >= bean.day) {
                        //设置请假的状态
                        if (allSignList.get(bean.day - 1).getSign_data() != null && allSignList.get(bean.day - 1).getSign_data().size() > 0) {
                            for (int i = 0; i < allSignList.get(bean.day - 1).getSign_data().size(); i++) {
                                switch (allSignList.get(bean.day - 1).getSign_data().get(i).getCateg()) {
                                    case "leave":
                                        origin.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }
                        //设置考勤状态
                        switch (allSignList.get(bean.day - 1).getFlag()) {
                            case "0":
                                img.setImageResource(R.drawable.home_sign_signin1_icon);
                                break;
                            case "1":
                                img.setImageResource(R.drawable.home_sign_perfect1_icon);
                                break;
                            case "-1":
                                img.setImageResource(R.drawable.home_sign_unsign1_icon);
                                break;
                            case "-2":
                                img.setImageResource(R.drawable.home_sign_late_icon);
                                break;
                            case "-3":
                                img.setImageResource(R.drawable.home_sign_early_icon);
                                break;
                            case "-4":
                                img.setImageResource(R.drawable.home_sign_late_early);
                                break;
                        }
                    }
                }
                // Marks the selected day held in date, which starts as today and changes when a
                // day is tapped.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        //日历item的点击事件
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                // Redraws the current page so the highlight moves to the newly selected day.
                mCalendarDateView.refreshCalendarView(curPage);
                List<Date> dateList = new ArrayList<>();
                Boolean isHaveDate = false;
                try {
                    Date selectDate = sdf.parse(date);
                    // Looks for a list entry whose date part, the text before the first space,
                    // equals the selected day. If one is found, the list scrolls to its index plus
                    // one.
                    for (int i = 0; i < mSignList.size(); i++) {
                        String[] addTime = mSignList.get(i).getDate().split(" ");
                        if (addTime[0].equals(date)) {
                            mListView.setSelection(i + 1);//设置滚动到
                            isHaveDate = true;
                            break;
                        } else {
                            // While no match is found, every entry's date is collected at the same
                            // index it has in mSignList.
                            dateList.add(i, sdf.parse(addTime[0]));
                        }
                    }
                    if (!isHaveDate) {
                        // With no exact match, the position from CalendarUtil.findDate over the
                        // collected dates is used, with the same offset of one.
                        mListView.setSelection(CalendarUtil.findDate(dateList, selectDate) + 1);//设置滚动到
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        //日历的翻页事件
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // Each page change stores the new position, shows year and month, narrows mDate to
                // year and month, and fetches that month.
                curPage = position;
                mDate = sdf.format(ymData);
                String[] data = mDate.split("-");
                mMonthTv.setText(data[0] + "年" + data[1] + "月");
                mDate = data[0] + "-" + CommonUtil.zeroFillNew(data[1]);
                getSignList();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 判断滚动到顶部
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        calendarLayout.setInTop(true);
                    } else {
                        calendarLayout.setInTop(false);
                    }
                }
                else {
                    calendarLayout.setInTop(false);
                }
            }
        });
        // The adapter works on mSignList and calls back here for comment actions and to learn the
        // shown month.
        mAdapter = new HomeSignAdapter(this, mSignList, new HomeSignAdapter.OperCallBack() {
            @Override
            public void onOper(String gid, int posion, int oper) {

            }

            @Override
            public void onComment(String groupid, String accountId, String accountName) {
                // The ids of the entry and of the person being replied to are kept for addComment.
                // An empty account id means a plain comment rather than a reply.
                leave_id = groupid;
                reply_to_account_id = accountId;
                reply_to_account_name = accountName;
                mCommentLin.setVisibility(View.VISIBLE);
                if (null != mComment_et && null != mAddcomment_tv) {
                    mComment_et.requestFocus();
                    Utils.openInputPad(HomeSignActivity.this);
                    if (!TextUtils.isEmpty(reply_to_account_id)) {
                        mComment_et.setHint("回复 " + reply_to_account_name + ":");
                    } else {
                        mComment_et.setHint("说点什么吧...");
                    }
                    // The send listener is set again on each onComment. It reads the stored fields
                    // at click time, so it always sends for the last entry chosen.
                    mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Trimmed text is sent only if non-empty. After sending, the field is
                            // cleared, the keyboard is closed and the bar is hidden 200 ms later.
                            content = mComment_et.getText().toString().trim();
                            if (!TextUtils.isEmpty(content)) {
                                addComment();
                                mComment_et.setText("");
                                Utils.closeInputPad(HomeSignActivity.this);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCommentLin.setVisibility(View.GONE);
                                    }
                                }, 200);
                                // The presenter's success result reloads the list in onLoadComplete.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void delComment(String id) {
                homeTSignLeavePresenter.delComment(mContext, id);
            }

            @Override
            public String getYM() {
                // The first seven characters give year and month for both forms mDate can take. An
                // empty mDate yields an empty string.
                return !TextUtils.isEmpty(mDate) ? mDate.substring(0, 7) : "";
            }
        });
        mListView.setAdapter(mAdapter);
        getSignList();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch-down outside the comment bar closes the keyboard and hides the bar. The event
        // is still passed on, so the touched view reacts as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, ev)) {
                Utils.closeInputPad(HomeSignActivity.this);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //考勤列表
    private void getSignList() {
        // Sends mDate as it stands, so the first fetch carries a full date and later ones carry
        // only year and month.
        mPresenter.getSignList(mContext, mDate);
    }

    //添加评论
    private void addComment() {
        // Uses the entry and reply target stored by onComment and the text stored by the send
        // click.
        mPresenter.addComment(mContext, leave_id, content, reply_to_account_id, "2");
    }

    private void initSubview(HomeSignListNewModel info) {
        // A new load must be reversed again on its next draw, so the flag is cleared before
        // allSignList is replaced.
        isSort = false;
        allSignList = info.getData();
        // Missing data is treated as a month with no entries, so the calendar shows no statuses
        // and the list is empty.
        if (allSignList == null) {
            allSignList = new ArrayList<>();
        }
        mSignList.clear();
        for (int i = 0; i < allSignList.size(); i++) {
            if (allSignList.get(i).getSign_data() != null && allSignList.get(i).getSign_data().size() > 0) {
                mSignList.add(allSignList.get(i));
            }
        }
        mAdapter.setTeacherInfo(info.getTeacher());
        mAdapter.refreshData(mSignList);
        // Redraws the current page so the cells pick up the new allSignList.
        mCalendarDateView.refreshCalendarView(curPage);
    }

    //初始化更多弹框
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_sign_choose_pop_layout, null);
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        // The popup takes a quarter of the display width plus 50 pixels. On a display 1080 pixels
        // wide that is 270 + 50 = 320.
        int width = getWindowManager().getDefaultDisplay().getWidth()/4+50;
        mPopupWindow.setWidth(width);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.theme_color));//设置背景
        mPopupWindow.setOutsideTouchable(true);//点击外部可关闭
        LinearLayout addLeaveLin = (LinearLayout) mPopupwindView.findViewById(R.id.id_addleave_lin);
        LinearLayout logLin = (LinearLayout) mPopupwindView.findViewById(R.id.id_log_lin);
        addLeaveLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both screens get the selected day and the calendar page, and the popup closes
                // after starting them.
                startActivity(new Intent(mContext, HomeTSignLeaveaddActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        logLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, HomeTSignLogActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        // Fetches the shown month on every resume, so changes made on the leave or log screens
        // appear on return.
        getSignList();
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

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_today, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                mPopupWindow.showAsDropDown(mRightLay, 0, 0);
                break;
            case R.id.id_today:
                // Steps back one month per page away from the start, or forward for negative
                // pages. With curPage 2, preMonth runs twice. curPage is then set to 0 regardless
                // of what the page-change listener reported meanwhile.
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
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
        }
    }


    @Override
    public void onLoadComplete(Object object) {
        // The wait dialog is dismissed only if it exists and is showing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A "404" state is a month without records: the calendar and the list are emptied.
            // Other errors are ignored.
            if (errorModel.getState().equals("404")) {
                allSignList = new ArrayList<HomeSignListNewModel.DataBean>();
                mSignList.clear();
                mAdapter.refreshData(mSignList);
                mCalendarDateView.refreshCalendarView(curPage);
            }
        } else if (object instanceof HomeSignListNewModel) {
            HomeSignListNewModel info = (HomeSignListNewModel) object;
            initSubview(info);
        }else if (object instanceof HttpSuccessModel) {
            // Both success models come from comment add or delete, and the month is fetched again
            // so the list shows the change.
            getSignList();
        }else if (object instanceof HttpSuccessNoDataModel) {
            getSignList();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
