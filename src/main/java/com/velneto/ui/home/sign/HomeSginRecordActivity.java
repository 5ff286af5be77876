/*
 * Shows one child's attendance for a month. A paged calendar marks each past day of the shown
 * month with a status icon and a leave tag, and a list below it holds only the days that have sign
 * records. The yyyy-MM string mDate drives getSignList; its reply reaches onLoadComplete, where
 * initSubview replaces allSignList, rebuilds mSignList and redraws both views. Paging the calendar
 * updates curPage and mDate and reloads the month, and tapping a day scrolls the list to that day.
 * Comments typed in the inline box go through the leave presenter, and a success reply reloads the
 * month.
 */
package com.velneto.ui.home.sign;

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
import android.widget.RelativeLayout;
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
import com.velneto.model.home.sign.HomeSignListNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignDetailPresenter;
import com.velneto.presenter.home.sign.HomeSignLeavePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Both presenters report to onLoadComplete on this activity, which tells the replies apart by
 * their runtime class.
 */
public class HomeSginRecordActivity extends AppCompatActivity implements ILoadPVListener {

    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_black_view)
    View mBlackView;
    @InjectView(R.id.id_today)
    ImageView mToday;//今天
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;//右边按钮
    @InjectView(R.id.id_rightText)
    TextView mRightText;//右边按钮
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;

    @InjectView(R.id.id_month_tv)
    TextView mMonthTv;//月份
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;

    @InjectView(R.id.list)
    ListView mListView;

    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;//评论布局
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;//评论框
    /**
     * Trimmed text of the comment box, captured when send is tapped and read by addComment.
     */
    private String content;//评论内容

    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;//评论按钮

    /**
     * leave_id, reply_to_account_id and reply_to_account_name are set together by the adapter's
     * onComment callback and read when the comment is sent. An empty reply id means a comment with
     * no reply target.
     */
    private String leave_id;//leave_id
    private String reply_to_account_id;//回复对象id
    private String reply_to_account_name;//评论对象名称

    private HomeSignRecondAdapter mAdapter;
    private Context mContext;
    private UserInfoModel user;
    private MaterialDialog waitDialog;

    private PopupWindow mPopupWindow;//点击弹框
    private View mPopupwindView;

    private HomeSignDetailPresenter mPresenter;

    /**
     * Day entries from the latest reply. Cell drawing reverses this list in place once per load,
     * then reads entry day-1 for each day.
     */
    private List<HomeSignListNewModel.DataBean> allSignList = new ArrayList<HomeSignListNewModel.DataBean>();//所有列表
    /**
     * Backing list of the list adapter, cleared and refilled in place. Row selection uses a
     * record's index plus one.
     */
    private List<HomeSignListNewModel.DataBean> mSignList = new ArrayList<HomeSignListNewModel.DataBean>();//已打卡的列表

    /**
     * initSubview sets this false on each load; the first in-month past cell that is drawn sets it
     * true and reverses allSignList. The reversal therefore happens once per load, not once per
     * cell.
     */
    private Boolean isSort = false;
    /**
     * Shared yyyy-MM-dd formatter, used for today's comparison, for parsing tapped and record
     * dates, and for turning a page's Date into mDate.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Year and month with a zero-filled month. getSignList sends it, and getYM returns its first
     * seven characters.
     */
    private String mDate = "";
    /**
     * The selected day as year-month-day. It is first taken from the intent and replaced on each
     * day tap; the cell whose date equals it shows the highlight background.
     */
    private String date = "";
    private String kid_id;//孩子id
    /**
     * Month offset of the shown page from the first shown page, positive for later months. It is
     * passed to every screen opened from here.
     */
    private int curPage = 0;//当前是第几页返回的时候作用使用
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    /**
     * Read once at creation. Days whose date is later than this are drawn grey with no icon, so
     * the cut-off does not move while the screen stays open.
     */
    private long curTimeMillis = System.currentTimeMillis();

    private HomeSignLeavePresenter homeSignLeavePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sgin_record_activity_layout);
        ButterKnife.inject(this);
        mContext = this;
        // The cached user supplies the token, account id and kindergarten id sent with each
        // request, so it must be loaded before onResume's first getSignList.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeSignDetailPresenter(this);
        homeSignLeavePresenter = new HomeSignLeavePresenter(this);
        init();

        LebaosApplication.getHomeRemindModel().setSafe(0);
    }

    private void init() {
        // kid_id is sent with every list request and to every screen opened from here.
        kid_id = getIntent().getStringExtra("kid_id");

        mBlackView.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageDrawable(getResources().getDrawable(R.drawable.home_sign_right_icon));
        mRightText.setVisibility(View.GONE);
        mTitle.setText("学生考勤");
        initView();
    }

    private void initView() {
        initPopupwindow();
        date = getIntent().getStringExtra("date");
        // The intent date is split on dashes. mDate keeps the year and the month part passed
        // through zeroFillNew, and drops the day. A date without a dash throws here, because index
        // 1 is read.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mMonthTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        // Draws one calendar cell. It also runs for the neighbouring months' days shown on the
        // page, and it reuses convertView when one is given.
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    // New cells get a fixed size of 28 by 37 dp (10 + 18 and 12 + 25), converted
                    // to pixels.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 10.0f + 18),
                            (int) Utils.dip2px(mContext, 12.0f + 25));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                TextView origin = (TextView) convertView.findViewById(R.id.id_leave);
                // The leave tag is hidden first so that a reused cell does not keep a tag from an
                // earlier day.
                origin.setVisibility(View.GONE);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                // The cell's date is built with zeroFillNew on the month and day so it can be
                // compared with today's yyyy-MM-dd string. On a match the cell shows a label in
                // place of its day number.
                if ((sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" +
                        CommonUtil.zeroFillNew(bean.moth + "") + "-" +
                        CommonUtil.zeroFillNew(bean.day + "")))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }
                // A nonzero mothFlag marks a day outside the page's month: white text, no icon,
                // and no lookup in the sign list.
                if (bean.mothFlag != 0) {
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else if (bean.data.getTime()> curTimeMillis ) {
                    text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                    img.setVisibility(View.GONE);
                } else {
                    //正常月份
                    text.setTextColor(Color.WHITE);
                    img.setVisibility(View.VISIBLE);
                    //判断是否有考勤状态
                    if (!isSort) {
                        isSort = true;
                        Collections.reverse(allSignList);//翻转
                    }
                    // Day n reads entry n-1, so the list must hold at least n entries; for day 15
                    // it needs 15. With fewer entries, no image or tag is set for that day.
                    if (allSignList.size() >= bean.day) {
                        if (allSignList.get(bean.day - 1).getSign_data() != null && allSignList.get(bean.day - 1).getSign_data().size() > 0) {
                            // A sign record of category leave on that day shows the leave tag;
                            // other categories leave it hidden.
                            for (int i = 0; i < allSignList.get(bean.day - 1).getSign_data().size(); i++) {
                                switch (allSignList.get(bean.day - 1).getSign_data().get(i).getCateg()) {
                                    case "leave":
                                        origin.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        }
                        // The entry's flag picks the status icon. A flag outside these six values
                        // sets no image.
                        switch (allSignList.get(bean.day - 1).getFlag()) {
                            case "0"://已签到
                                img.setImageResource(R.drawable.home_sign_signin1_icon);
                                break;
                            case "-1"://未签到
                                img.setImageResource(R.drawable.home_sign_unsign1_icon);
                                break;
                            case "-2"://迟到
                                img.setImageResource(R.drawable.home_sign_late_icon);
                                break;
                            case "-3"://早退
                                img.setImageResource(R.drawable.home_sign_early_icon);
                                break;
                            case "-4"://迟到早退
                                img.setImageResource(R.drawable.home_sign_late_early);
                                break;
                            case "1":
                                img.setImageResource(R.drawable.home_sign_perfect1_icon);
                                break;
                        }
                    }
                }
                // The highlight follows the selected date, not today, so it moves with each tap.
                if(date.equals(bean.year + "-" +
                        CommonUtil.zeroFillNew(bean.moth + "") + "-" +
                        CommonUtil.zeroFillNew(bean.day + ""))){
                    todayBg.setVisibility(View.VISIBLE);
                }else{
                    todayBg.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }
        });
        // Pages the calendar by the intent's curPage months so the page shown before leaving is
        // restored. For curPage -2, preMonth runs twice.
        curPage = getIntent().getIntExtra("curPage",0);
        if(curPage >0){
            for (int i = 0; i < curPage; i++) {
                mCalendarDateView.nexMonth();
            }
        }else if(curPage < 0){
            for (int i = 0; i < Math.abs(curPage); i++) {
                mCalendarDateView.preMonth();
            }
        }
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Only days of the page's own month respond to taps.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(
                            "" + bean.day);
                    // Redraws the page so the highlight moves to the newly selected date.
                    mCalendarDateView.refreshCalendarView(curPage);
                    List<Date> dateList = new ArrayList<Date>();
                    Date selectDate = null;
                    try {
                        selectDate = sdf.parse(date);
                        Boolean isHaveDate = false;
                        // Scans the records for the tapped date and selects row i + 1 on a match.
                        // Dates passed over before the match are collected for the fallback.
                        for (int i = 0; i < mSignList.size(); i++) {
                            String[] addTime = mSignList.get(i).getDate().split(" ");
                            if (addTime[0].equals(date)) {
                                mListView.setSelection(i + 1);
                                isHaveDate = true;
                                break;
                            }
                            dateList.add(i, sdf.parse(addTime[0]));
                        }
                        if (!isHaveDate) {
                            // With no exact match, CalendarUtil.findDate picks a position from all
                            // the collected record dates, and the list scrolls one row past it.
                            int position = CalendarUtil.findDate(dateList, selectDate);
                            mListView.setSelection(position + 1);
                        }

                    } catch (ParseException e) {
                        // A record date that does not parse as yyyy-MM-dd ends the scan, leaving
                        // only a stack trace; the list keeps its current position.
                        e.printStackTrace();
                    }
                }

            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date date, int position) {
                curPage = position;
                mDate = sdf.format(date);
                String[] data = mDate.split("-");
                mMonthTv.setText(data[0] + "年" + data[1] + "月");
                mDate = data[0] + "-" + CommonUtil.zeroFillNew(data[1]);
                getSignList();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The calendar layout is told the list is at its top only when the first row is
                // visible and its top edge is at 0. An empty list reports false, because
                // getChildAt(0) returns null.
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
        // The adapter shares mSignList with this activity. initSubview refills that same list and
        // then passes it back through refreshData.
        mAdapter = new HomeSignRecondAdapter(this, mSignList, new HomeSignRecondAdapter.OperCallBack() {
            @Override
            public void onOper(String gid, int posion, int oper) {
            }

            @Override
            public void onComment(String groupid, String reply_to_account_id1, String reply_to_account_name1) {
                leave_id = groupid;
                reply_to_account_id = reply_to_account_id1;
                reply_to_account_name = reply_to_account_name1;
                mCommentLin.setVisibility(View.VISIBLE);
                if (mComment_et != null && mAddcomment_tv != null) {
                    mComment_et.requestFocus();
                    Utils.openInputPad(HomeSginRecordActivity.this);
                    // A reply target puts its name in the hint; without one, a general prompt is
                    // shown.
                    if (!TextUtils.isEmpty(reply_to_account_id)) {
                        mComment_et.setHint("回复 " + reply_to_account_name + ":");
                    } else {
                        mComment_et.setHint("说点什么吧...");
                    }
                    mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            content = mComment_et.getText().toString().trim();
                            // Blank or whitespace-only text is not sent; a Snackbar asks for input
                            // instead.
                            if (!TextUtils.isEmpty(content)) {
                                // 添加请假评论
                                addComment();
                                mComment_et.setText("");
                                Utils.closeInputPad(HomeSginRecordActivity.this);//关闭软键盘
                                //评论框的消失 做延时显示 这样不会卡顿
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCommentLin.setVisibility(View.GONE);
                                    }
                                }, 200);
                                // The list is reloaded when the comment's reply arrives (onLoadComplete).
                            } else {
                                Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                            }

                        }
                    });

                }
            }

            @Override
            public void clickToAddSign(String kid_id) {
                Intent intent = new Intent(mContext, HomeAddSignActivity.class);
                intent.putExtra("kid_id", kid_id);
                intent.putExtra("date",date);
                intent.putExtra("curPage",curPage);
                mContext.startActivity(intent);
            }

            @Override
            public String getYM() {
                // Returns exactly the yyyy-MM prefix of mDate, or an empty string when mDate is
                // empty.
                return !TextUtils.isEmpty(mDate) ? mDate.substring(0, 7) : "";
            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * 点击评论框以外区域时收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the comment box also hides the box itself. The event is still
        // passed on, so the touched view receives it too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !CommonUtil.inRangeOfView(mCommentLin, ev)) {
            Utils.closeInputPad(this);
            mCommentLin.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void getSignList() {
        // Requests the records for mDate with the user's token, kindergarten id and account id;
        // the reply is handled in onLoadComplete.
        mPresenter.getDetailList(mContext, user.getToken(), kid_id, mDate, user.getData().getKindergarten_id(), user.getData().getId());
    }

    //评论
    private void addComment() {
        // Sends content as a comment on leave_id, addressed to reply_to_account_id. A
        // HttpSuccessModel reply makes onLoadComplete reload the month.
        homeSignLeavePresenter.addComment(mContext, user.getToken(), user.getData().getId(), leave_id, content, reply_to_account_id, "0");
    }


    /**
     * Replaces allSignList with the reply's entries, using an empty list when there are none.
     * mSignList keeps only the entries that have sign data. isSort is cleared so the next cell
     * draw reverses the new list once.
     */
    private void initSubview(HomeSignListNewModel info) {
        isSort = false;
        allSignList = info.getData();
        if(allSignList == null){
            allSignList = new ArrayList<HomeSignListNewModel.DataBean>();
        }
        mSignList.clear();
        for (int i = 0; i < allSignList.size(); i++) {
            // Entries whose getSign_data() is null or empty are skipped, as when drawing cells.
            if(allSignList.get(i).getSign_data() != null && allSignList.get(i).getSign_data().size() > 0){
                mSignList.add(allSignList.get(i));
            }
        }
        mAdapter.setKidInfo(info.getKid());
        mAdapter.refreshData(mSignList, kid_id);
        // The calendar is redrawn last, which runs the reversal and the icon lookups on the new
        // data.
        mCalendarDateView.refreshCalendarView(curPage);

    }

    /**
     * 初始化Popupwindow
     */
    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_clocking_in_popupwindow, null);

        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);//创建POP对象
        mPopupWindow.setContentView(mPopupwindView);
        // The popup width is a quarter of the screen width plus 50 px; on a 1080 px wide screen
        // that is 270 + 50 = 320 px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mPopupWindow.setWidth(width / 4 + 50);
        // A background drawable together with outside touch lets a tap outside the popup close it.
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.theme_color));
        mPopupWindow.setOutsideTouchable(true);
        RelativeLayout teacher_remark_rela = (RelativeLayout) mPopupwindView.findViewById(R.id.teacher_remark_rela);//老师评论
        RelativeLayout replace_rela = (RelativeLayout) mPopupwindView.findViewById(R.id.replace_rela);//代签
        RelativeLayout leave_record_rela = (RelativeLayout) mPopupwindView.findViewById(R.id.leave_record_rela);//请假记录
        LinearLayout student_log = (LinearLayout) mPopupwindView.findViewById(R.id.student_log);//学生日志
        // Each of the four menu entries opens its screen with kid_id, date and curPage, then
        // dismisses the popup.
        teacher_remark_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeRemarkActivity.class)
                        .putExtra("kid_id", kid_id)
                        .putExtra("date",date)
                        .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });
        replace_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeReplaceActivity.class)
                        .putExtra("kid_id", kid_id)
                        .putExtra("date",date)
                        .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });
        leave_record_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeSignLeaveActivity.class)
                        .putExtra("kid_id", kid_id)
                        .putExtra("date",date)
                        .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });
        student_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HomeSignLogActivity.class)
                .putExtra("kid_id",kid_id)
                .putExtra("date",date)
                .putExtra("curPage",curPage));
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * 刷新签到列表，友盟统计
     */
    @Override
    protected void onResume() {
        // Reloads the month on every resume, including the first, so changes made in screens
        // opened from here appear on return.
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

    /**
     * Single handler for the five bound click views, chosen by view id.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_today, R.id.id_preweek_img,R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay://返回
                finish();
                break;
            case R.id.id_rightLay:
                //右上角的弹出pop
                mPopupWindow.showAsDropDown(mRightLay, 0, 0);
                break;
            case R.id.id_today://回到今天
                // Returns to the first shown month by paging back curPage times, or forward for a
                // negative offset. The loop count is copied into page first so that it stays fixed
                // while paging runs.
                if(curPage > 0){
                    int page = curPage;
                    for (int i = 0; i < page; i++) {
                        mCalendarDateView.preMonth();
                    }
                }else if(curPage < 0){
                    int page = curPage;
                    for (int i = 0; i < Math.abs(page); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                // curPage is also reset to 0 directly after the loop.
                curPage = 0;
                break;
            case R.id.id_preweek_img://点击前一个月份
                // Month stepping relies on the page listener to update curPage and mDate and to
                // reload the month.
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img://下一个月份
                mCalendarDateView.nexMonth();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // Any open wait dialog is closed first, whatever kind of reply arrives.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            // A 404 state is a month without records: the calendar and the list are emptied.
            // Other errors only close the dialog.
            if (((HttpErrorModel) object).getState().equals("404")) {
                allSignList = new ArrayList<HomeSignListNewModel.DataBean>();
                mSignList.clear();
                mAdapter.refreshData(mSignList, kid_id);
                mCalendarDateView.refreshCalendarView(curPage);
            }
        } else if (object instanceof HomeSignListNewModel) {
            // A month reply rebuilds both the list and the calendar through initSubview.
            HomeSignListNewModel info = (HomeSignListNewModel) object;
            initSubview(info);
        } else if (object instanceof HttpSuccessModel) {
            getSignList();//评论成功，刷新签到列表
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
