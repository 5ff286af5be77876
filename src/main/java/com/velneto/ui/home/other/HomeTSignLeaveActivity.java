/*
 * Shows a teacher's leave records for one month, with a calendar above a list. The month comes
 * from the intent's date and curPage offset; each calendar page change or resume asks
 * HomeTSignLeavePresenter for that month, and every reply returns through onLoadComplete, which
 * refills mDataList and redraws both the list adapter and the calendar. The calendar adapter reads
 * mDataList on each redraw to mark days on which a leave starts, and tapping a day scrolls the
 * list to the matching record. Comment and delete actions come back from HomeTSignLeaveAdapter
 * through the OperCallBack methods, go to the presenter, and a success reply reloads the list.
 */
package com.velneto.ui.home.other;

import android.content.Context;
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.other.HomeTSignLeaveModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.other.HomeTSignLeavePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.LebaosDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 老师 请假管理
 */
public class HomeTSignLeaveActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener,
        HomeTSignLeaveAdapter.OperCallBack {

    private Context mContext;
    /**
     * Built with this activity as its listener, so every request result is delivered to one of the
     * onLoadComplete overloads.
     */
    private HomeTSignLeavePresenter mPresenter;

    //头部
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_leave_lv)
    LinearLayout mLeaveLv;

    @InjectView(R.id.list)
    ListView mListView;
    private HomeTSignLeaveAdapter mAdapter;
    private MaterialDialog waitDialog;

    // 头部 日历
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.id_data_tv)
    TextView mDateTv;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;

    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @InjectView(R.id.id_comment_et)
    EditText mComment_et;
    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    /**
     * content and reply_to_account_id are filled by the comment bar in onComment and read by
     * addComment when the send button is pressed.
     */
    private String content;
    private String reply_to_account_id;

    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    /**
     * Shared by the list adapter and the calendar cell renderer; onLoadComplete replaces it, and
     * getView reads the field at draw time, so the calendar always sees the latest list.
     */
    private List<HomeTSignLeaveModel.DataEntity> mDataList = new ArrayList<>();
    /**
     * Month offset of the visible calendar page, as set by the intent and then by page-change
     * callbacks; passed to refreshCalendarView on each redraw.
     */
    private int curPage = 0;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month sent to the presenter: first year plus zero-filled month from the intent date, later
     * the full yyyy-MM-dd of the page date from onCurSelectPage.
     */
    private String mDate = "";
    /**
     * Leave record that the comment being written belongs to, set by onComment.
     */
    private String leave_id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, and init runs after both because it
        // uses the injected views.
        setContentView(R.layout.home_sign_instead_new_activity_layout);
        ButterKnife.inject(this);

        mContext = this;
        mPresenter = new HomeTSignLeavePresenter(this);

        init();
    }

    private void init() {
        mTitle.setText("请假记录");
        mLeaveLv.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        // The activity is passed as the OperCallBack, so comment and delete taps in a row call
        // back into this class.
        mAdapter = new HomeTSignLeaveAdapter(this, mDataList, this);
        mListView.setAdapter(mAdapter);

        initCalendarDateView();
    }

    /**
     * Selected day as yyyy-MM-dd; starts as the intent extra and is replaced when a day of the
     * current month is tapped. Cells equal to it show the selection background.
     */
    private String date = "";


    private void initCalendarDateView() {
        // The "date" extra must contain at least one "-": for "2020-3-15", split gives
        // ["2020","3","15"] and only the first two parts are used for mDate and the header.
        date = getIntent().getStringExtra("date");
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Rows are recycled, so size (28 x 37 dp) is set only when a new cell is inflated;
                // every style below must be set on each call to overwrite what a reused cell
                // showed before.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28)
                            , (int) Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // Today's cell shows a marker text instead of its number, found by building the
                // cell's yyyy-MM-dd string and comparing it with today's formatted date.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }

                // A cell is marked when any record's start_time date part (before the space)
                // equals the cell date; break keeps the marked style from being overwritten by
                // later records, and unmatched cells get white text when mothFlag is nonzero, dark
                // text otherwise.
                for (int i = 0; i < mDataList.size(); i++) {
                    String date = mDataList.get(i).getStart_time().split(" ")[0];
                    if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                        img.setImageResource(R.drawable.home_sign_perfect1_icon);
                        img.setVisibility(View.VISIBLE);
                        text.setTextColor(getResources().getColor(R.color.white));
                        break;
                    } else if (bean.mothFlag != 0) {
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }

                // The loop above does not run on an empty list, so this resets text color and
                // hides the marker for recycled cells.
                if (mDataList.size() == 0) {
                    if (bean.mothFlag != 0) {
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }
                // 选中的日期
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + ""))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });

        // curPage from the intent is replayed as that many month flips, so e.g. curPage -2 calls
        // preMonth twice and the calendar opens two months back.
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
                // Only cells with mothFlag 0 react to taps.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");

                    // Redraws the calendar so the selection background moves to the newly tapped
                    // day.
                    mCalendarDateView.refreshCalendarView(curPage);
                    List<Date> dateList = new ArrayList<>();
                    Boolean isHaveDate = false;
                    try {
                        Date selectDate = sdf.parse(date);
                        // Scans the records by add_time date: an exact match scrolls the list to
                        // that row; otherwise the parsed dates gathered so far go to
                        // CalendarUtil.findDate to choose the row.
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

        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // Each page change stores the new offset, updates the header and fetches that
                // month, so every flip costs one request and one wait dialog.
                curPage = position;
                mDate = sdf.format(ymData);
                // sdf output is zero-padded, so "2020-04-01" gives the header "2020年04月".
                String[] data = mDate.split("-");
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
                // CalendarLayout is told the list is at the top only when row 0 sits exactly at
                // offset 0. A partly scrolled row 0 clears it.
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

    // 得到列表数据
    private void getDataList() {
        // The wait dialog is created once and reused; onLoadComplete dismisses it when the reply
        // arrives.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        mPresenter.getSignLeaveList(mContext, mDate);
    }


    private void addComment() {
        // Uses leave_id and reply_to_account_id stored by onComment and content read from the
        // comment field.
        mPresenter.addComment(mContext, leave_id, content, reply_to_account_id, "2");
    }

    // 删除评论
    private void deleteComment(String id) {
        mPresenter.delComment(mContext, id);
    }

    // 删除请假
    private void delLeave(String content_id) {
        mPresenter.delLeave(mContext, content_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well as on every return to the screen, so the list is reloaded
        // each time the activity comes back.
        getDataList();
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
        // Closing the dialog before super.onDestroy keeps its window from staying attached to a
        // destroyed activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_today, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // 翻页会回调并改写 curPage，先记下页数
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
                // Set to 0 after the flips so the offset matches the starting month whatever the
                // callbacks left in it.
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
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void onLoad() {
    }

    @Override
    public void onLoadComplete(Object object) {
        // Every reply closes the wait dialog first, then the branch is picked by the reply's type.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // A "404" state means the month has no leave, so list and calendar are cleared instead
            // of showing an error; any other error shows its message.
            if (errorModel.getState().equals("404")) { // 请假条数为空
                mDataList.clear();
                mCalendarDateView.refreshCalendarView(curPage);
                mAdapter.refreshData(mDataList, null);
            } else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            onLoad();
        } else if (object instanceof HomeTSignLeaveModel) {
            // A new list object is built and handed to refreshData, so the adapter and the
            // calendar both see the new records.
            mDataList = new ArrayList<>();

            HomeTSignLeaveModel info = (HomeTSignLeaveModel) object;

            mDataList.clear();
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
            // The list is made visible when records arrive; nothing here hides it when a later
            // month is empty.
            if (mDataList.size() > 0) {
                mListView.setVisibility(View.VISIBLE);
            }
            onLoad();
            mCalendarDateView.refreshCalendarView(curPage);
            // 刷新
            mAdapter.refreshData(mDataList, info.getTeacher_info());

        } else if (object instanceof HttpSuccessModel) { // 评论成功，刷新列表
            // A comment was accepted, so the month is fetched again to show it.
            getDataList();
        }else if(object instanceof HttpSuccessNoDataModel){  // 删除成功
            // A delete reply shows a notice and reloads the month.
            Snackbar.make(mTitle,"删除成功", Snackbar.LENGTH_SHORT).show();
            getDataList();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // This overload only closes the wait dialog.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch-down outside the comment bar closes the keyboard and hides the bar; super still
        // runs, so the touch also reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, ev)) { // 判断点击位置是否在评论区外
                Utils.closeInputPad(this);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private LebaosDialog lebaosDialog;

    /**
     * Records which leave and reply target the next comment is for, opens the bar and keyboard,
     * and replaces the send listener each time so it always uses these latest values.
     */
    @Override
    public void onComment(String groupid, String reply_to_account_id, String reply_to_account_name, int position) {
        leave_id = groupid;
        this.reply_to_account_id = reply_to_account_id;
        mCommentLin.setVisibility(View.VISIBLE);

        // Without the injected field and button the bar stays open but nothing is wired.
        if (mComment_et == null || mAddcomment_tv == null) {
            return;
        }
        mComment_et.requestFocus();
        Utils.openInputPad(this);
        if (!TextUtils.isEmpty(reply_to_account_id)) {
            mComment_et.setHint("回复 " + reply_to_account_name + ":");
        } else {
            mComment_et.setHint("说点什么吧...");
        }

        mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so whitespace-only input counts as empty and only shows a
                // prompt.
                content = mComment_et.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    addComment();
                    mComment_et.setText("");
                    Utils.closeInputPad(HomeTSignLeaveActivity.this);
                    // The bar is hidden 200 ms later, after the keyboard has been asked to close.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCommentLin.setVisibility(View.GONE);
                        }
                    }, 200);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void delComment(String id) {
        deleteComment(id);
    }

    @Override
    public void deleteLeave(String id) {
        dialog(id);
    }

    /**
     * Asks for confirmation before deleting; only the right button calls delLeave, whose reply
     * reloads the list through onLoadComplete.
     */
    private void dialog(final String id) {
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.is_delete_leave));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delLeave(id);
                lebaosDialog.dismiss();
            }
        });
    }
}
