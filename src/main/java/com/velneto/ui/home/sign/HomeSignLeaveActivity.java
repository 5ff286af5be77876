/*
 * Shows a month calendar above a list of leave records and lets the user approve or reject leave
 * and post or delete comments. onCreate binds the views and loads the user before
 * initCalendarDateView and init run. initCalendarDateView reads the "date" and "curPage" extras
 * and wires the calendar cells and listeners, and init builds the list adapter. getDataList runs
 * from onResume and on each calendar page change and asks the presenter for records; the results
 * come back through onLoadComplete, which refills mDataList, a list that the adapter and the
 * calendar cells both read. Adapter callbacks send approve, reject and comment actions through the
 * presenter, and a success result reloads the list.
 */
package com.velneto.ui.home.sign;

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
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessReplyModel;
import com.velneto.model.home.sign.HomeSignLeaveListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignLeavePresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.NewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc: 请假记录
 */
public class HomeSignLeaveActivity extends AppCompatActivity implements ILoadPVListener,HomeSignLeaveAdapter.OperCallBack{

    /**
     * calendarLayout is told through setInTop whether the list is scrolled to its very top.
     */
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;

    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;//确定提交

    @InjectView(R.id.id_title)
    TextView mTitle;

    @InjectView(R.id.id_today)
    ImageView mToday;

    @InjectView(R.id.id_leave_lv)
    LinearLayout mLeaveLv;

    @InjectView(R.id.list)
    ListView mListView;

    @InjectView(R.id.id_data_tv)
    TextView mDateTv;

    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;

    @InjectView(R.id.id_comment_lin)
    LinearLayout mCommentLin;

    @InjectView(R.id.id_comment_et)
    EditText mComment_et;

    @InjectView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;/** 点击回复  */

    /**
     * mDataList is the same list instance that the adapter holds and that the calendar cell
     * renderer reads. It is cleared and refilled in place, never replaced.
     */
    private List<HomeSignLeaveListModel.DataEntity> mDataList = new ArrayList<>();
    private HomeSignLeaveAdapter mAdapter;
    private MaterialDialog waitDialog;
    private UserInfoModel user;
    private HomeSignLeavePresenter mPresenter;
    private Context mContext;
    /**
     * sdf formats today's date and parses the date part of each add_time, so both must be in
     * year-month-day form with dashes.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * mDate is the month sent with the list request. It first holds the year part of date, a dash
     * and the month part passed through zeroFillNew, and page changes later overwrite it with
     * sdf's format of the page date.
     */
    private String mDate = "";
    /**
     * date is the selected day as year-month-day. The calendar compares it with each cell to show
     * the selection background.
     */
    private String date = "";//获取选中的日期
    /**
     * curPage is the month offset applied to the calendar at start. It is later overwritten by the
     * page-change position and passed to every refreshCalendarView call.
     */
    private int curPage = 0;//当前月份

    /**
     * content, leave_id and reply_to_account_id are filled by onComment and the send click, and
     * addComment reads them.
     */
    private String content;
    private String leave_id,reply_to_account_id;

    /**
     * dialog is kept in a field so that its button listeners can dismiss it.
     */
    private NewDialog dialog;

    /**
     * kid_id stays empty unless the intent carries a "kid_id" extra. It is sent with every list
     * request.
     */
    private String kid_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_new_activity_layout);
        // inject must run after setContentView, because it looks the views up in the inflated
        // layout. Everything below uses the bound fields.
        ButterKnife.inject(this);
        mContext = this;
        // user must be loaded here, before any presenter call, because every request reads its
        // token and id.
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        mPresenter = new HomeSignLeavePresenter(this);
        initCalendarDateView();
        init();
    }


    private void init() {
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        if(getIntent().getStringExtra("kid_id") != null){
            kid_id = getIntent().getStringExtra("kid_id");
        }

        mTitle.setText("请假记录");
        mLeaveLv.setVisibility(View.VISIBLE);
        // The activity is passed as the adapter's callback, so onComment, onOper and delComment
        // arrive here.
        mAdapter = new HomeSignLeaveAdapter(this, mDataList,this);
        mListView.setAdapter(mAdapter);
    }

    private void initCalendarDateView() {

        if (getIntent().getStringExtra("date") != null){
            date = getIntent().getStringExtra("date");
        }
        // This requires date to hold at least one dash. Without a "date" extra it stays "", and
        // indexing the split at [1] fails.
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {

                // Recycled cells keep their views, so the fixed 28x37 dp size is set only when a
                // cell is first inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(
                            R.layout.home_sign_calendar_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            (int) Utils.dip2px(mContext, 28),
                            (int) Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }

                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);//背景
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView todayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                // The cell date is built in the same pattern as sdf's output so the strings
                // compare equal. The cell for today shows the fixed text and not its number.
                if (sdf.format(new Date(System.currentTimeMillis()))
                        .equals(bean.year + "-"
                                + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                                + CommonUtil.zeroFillNew("" + bean.day))) {
                    text.setText("今");
                } else {
                    text.setText(bean.day + "");
                }

                // The loop scans records in order. A record whose add_time date part (before the
                // first space) equals the cell date shows the marker in white and stops the loop.
                // Each miss before it resets the style by mothFlag, so the last write wins: with a
                // match at index 1, index 0 sets the plain style first and index 1 then overrides
                // it. The local date declared inside the loop hides the field only within the
                // loop.
                for (int i = 0; i < mDataList.size(); i++) {
                    String date = mDataList.get(i).getAdd_time().split(" ")[0];
                    if (date.equals(bean.year
                            + "-"
                            + CommonUtil.zeroFillNew("" + bean.moth)
                            + "-"
                            + CommonUtil.zeroFillNew("" + bean.day))) {
                        img.setImageResource(R.drawable.home_sign_perfect1_icon);
                        img.setVisibility(View.VISIBLE);
                        text.setTextColor(getResources().getColor(R.color.white));
                        break;
                    } else {
                        if (bean.mothFlag != 0) {
                            text.setTextColor(getResources().getColor(R.color.white));
                            img.setVisibility(View.GONE);
                        } else {
                            text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            img.setVisibility(View.GONE);
                        }

                    }
                }

                //如果没有数据
                if (mDataList.size() == 0) {
                    if (bean.mothFlag != 0) {
                        text.setTextColor(getResources().getColor(R.color.white));
                        img.setVisibility(View.GONE);
                    } else {
                        text.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        img.setVisibility(View.GONE);
                    }
                }

                //选中日期显示背景
                if (date.equals(bean.year
                        + "-"
                        + CommonUtil.zeroFillNew("" + bean.moth)
                        + "-"
                        + CommonUtil.zeroFillNew("" + bean.day))) {
                    todayBg.setVisibility(View.VISIBLE);
                } else {
                    todayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });

        //获取当前月位置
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
                    date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-"
                            + CommonUtil.zeroFillNew("" + bean.day);
                    // The redraw moves the selection background to the newly chosen date.
                    mCalendarDateView.refreshCalendarView(curPage);

                    List<Date> dateList = new ArrayList<Date>();
                    Date selectDate = null;
                    Boolean isHaveDate = false;
                    try {
                        // If a record has the tapped date, the list scrolls to it. Otherwise every
                        // record's date is collected at its list index, and dateList.add(i, …)
                        // lines up with mDataList because the loop adds at every index until it
                        // breaks. CalendarUtil.findDate then supplies the row to scroll to. An
                        // add_time that does not parse stops the scan, and no scroll happens.
                        selectDate = sdf.parse(date);
                        for (int i = 0; i < mDataList.size(); i++) {
                            String[] addTime = mDataList.get(i).getAdd_time().split(" ");
                            if (addTime[0].equals(date)) {
                                mListView.setSelection(i);
                                isHaveDate = true;
                                break;
                            } else {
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
            }
        });

        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // Every page change updates curPage and mDate, rewrites the month title from the
                // formatted date's first two parts, redraws the cells and fetches that month's
                // records.
                curPage = position;
                mDate = sdf.format(ymData);
                String[] data = mDate.split("-");
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();

            }
        });

        //listview滑动接口监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // setInTop(true) is sent only when item 0 is the first visible item and its top
                // edge sits exactly at 0. An item 0 scrolled 10 px up has a getTop of -10 and
                // gives false.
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


    private void getDataList() {
        // The wait dialog is created once and reused. onLoadComplete dismisses it.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }

        waitDialog.show();
        // The result is delivered asynchronously to onLoadComplete as an error model or a
        // HomeSignLeaveListModel.
        mPresenter.getSignLeaveList(mContext, user.getToken(), user.getData().getId(),kid_id, mDate, LebaosApplication.getCurrentClassId());
    }

    /**
     * 请假许可
     * @param state 状态 2：同意； -1：不同意
     * @param leave_id
     */
    private void LeavePermit(String state,String leave_id) {
        // state is "2" to approve and "-1" to reject. A success result leads to a reload in
        // onLoadComplete.
        mPresenter.leavePermit(mContext, user.getToken(), user.getData().getId(), state,leave_id);
    }

    /**
     * 添加评论
     */
    private void addComment() {
        // This sends the comment text and the reply target captured by onComment for the record in
        // leave_id.
        mPresenter.addComment(mContext, user.getToken(), user.getData().getId(),leave_id,content,reply_to_account_id,"0");

    }


    /**
     * 删除评论
     */
    private void deleteComment(String id){
        // The presenter's delete result also reaches onLoadComplete.
        mPresenter.delComment(mContext,user.getToken(),id, user.getData().getId());

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded every time the activity comes to the foreground, including the
        // first start after onCreate.
        getDataList();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, because a dialog still showing on
        // a destroyed activity leaks its window.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.id_leftLay, R.id.id_today, R.id.id_preweek_img, R.id.id_nextweek_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay://左上角布局
                finish();
                break;
            case R.id.id_today://回到当前日期

                // The calendar steps back by the opposite of curPage and curPage is then reset to
                // 0. For example, 3 calls preMonth three times. curPage is copied to page first so
                // that the loop bound stays fixed if the page listener updates curPage while
                // stepping.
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
            case R.id.id_preweek_img://上个月
                // Month stepping triggers the page-change listener, which reloads data.
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img://下个月
                mCalendarDateView.nexMonth();
                break;
        }

    }

    private void onLoad() {
    }

    /**
     * 加载完成
     *
     * @param object
     */
    @Override
    public void onLoadComplete(Object object) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Error state "404" is treated as an empty month: the list is cleared and the calendar and
        // list are redrawn. Any other error shows its message.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if (!errorModel.getState().equals("404")) {
                onLoad();
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            } else {
                mDataList.clear();
                mCalendarDateView.refreshCalendarView(curPage);
                mAdapter.refreshData(mDataList);
            }

        } else if (object instanceof HomeSignLeaveListModel) {

            HomeSignLeaveListModel info = ((HomeSignLeaveListModel) object);
            // The records are replaced wholesale. The calendar is redrawn so that its markers
            // match the new records.
            mDataList.clear();
            if (info.getData().size() > 0) {
                mDataList.addAll(info.getData());
            }
            onLoad();
            mCalendarDateView.refreshCalendarView(curPage);
            mAdapter.refreshData(mDataList);

        } else if (object instanceof HttpSuccessModel) {
            // A plain or reply success result from approve, reject, comment or delete reloads the
            // current month.
            getDataList();

        }else if (object instanceof HttpSuccessReplyModel){
            getDataList();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class itemClass) {
        // This variant only closes the wait dialog. The result object is ignored.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

    }

    @Override
    public void onComment(String groupid, String reply_to_account_id,String reply_to_account_name, int position) {
        // The ids are stored for addComment, and the comment bar is shown with a hint that depends
        // on whether a reply target was given.
        leave_id = groupid;
        this.reply_to_account_id = reply_to_account_id;
        mCommentLin.setVisibility(View.VISIBLE);
        if(mComment_et != null && mAddcomment_tv != null){
            mComment_et.requestFocus();
            Utils.openInputPad(this);

            if(!TextUtils.isEmpty(reply_to_account_id)){
                mComment_et.setHint("回复 " + reply_to_account_name + ":");
            }else {
                mComment_et.setHint("说点什么吧...");
            }


            // The send listener is replaced on each call. Empty or whitespace-only text shows a
            // prompt and sends nothing.
            mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    content = mComment_et.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        addComment();
                        mComment_et.setText("");
                        Utils.closeInputPad(HomeSignLeaveActivity.this);
                        // The bar is hidden 200 ms after the keyboard close is requested.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mCommentLin.setVisibility(View.GONE);
                            }
                        }, 200);
                    } else {
                        Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press that starts outside the comment bar closes the keyboard and hides the bar. The
        // event is still dispatched, so the tap reaches its target as well.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (!CommonUtil.inRangeOfView(mCommentLin, ev)) {
                Utils.closeInputPad(HomeSignLeaveActivity.this);
                mCommentLin.setVisibility(View.GONE);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onOper(final String gid,final Boolean isAgree) {

        // A new confirmation dialog is built on each call, and its text is chosen by isAgree. Only
        // the right button sends a permit request.
        String s = isAgree?"给予关怀，同意请假？":"残忍拒绝该请假？";

        dialog = new NewDialog(mContext);
        dialog.show();
        dialog.initTipView(s);
        dialog.initLeftButton(getString(R.string.prompt_no),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消，不做任何操作
                dialog.dismiss();
            }
        });
        dialog.initRightButton(getString(R.string.prompt_yes),new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isAgree){
                    //同意
                    LeavePermit("2",gid);

                }else{
                    //拒绝
                    LeavePermit("-1",gid);
                }
                dialog.dismiss();
            }

        });
    }

    @Override
    public void delComment(String id) {
        // This adapter callback forwards to deleteComment.
        deleteComment(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause is paired with the onResume call.
        MobclickAgent.onPause(this);
    }



}
