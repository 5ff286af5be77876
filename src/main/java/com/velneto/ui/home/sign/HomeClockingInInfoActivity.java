/*
 * Shows one class's attendance for a chosen day: a month calendar above a list filled by
 * HomeClockingInInfoAdapter. The selected day (date) and the month offset (curPage) are read from
 * the launching intent, changed by calendar taps and paging, sent with every presenter request,
 * and passed on to every screen opened from here. Requests start in getData and return through
 * onLoadComplete, which refreshes the list and rebuilds the make-up sign popup from the unsigned
 * students. The adapter calls back through addSign and clickToSignRecord. init must run after
 * ButterKnife.inject, and it builds the top-right menu before that button can be tapped.
 */
package com.velneto.ui.home.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.sign.HomeAddSignList;
import com.velneto.model.home.sign.HomeClockingInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignStudentPresenter;
import com.velneto.ui.widget.SquareTypeOneViewGroup;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 班级考勤详情
 */
public class HomeClockingInInfoActivity extends AppCompatActivity implements ILoadPVListener, HomeClockingInInfoAdapter.OperCallBack {
    /**
     * Lets the anonymous listeners below refer to the activity, since inside them this is the
     * listener.
     */
    HomeClockingInInfoActivity mActivity = this;
    @InjectView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;
    @InjectView(R.id.date_tv)
    TextView mDateTv; //日历顶部显示年月
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.list)
    ListView mList;
    @InjectView(R.id.id_title_view)
    View mTitleView;
    @InjectView(R.id.id_black_view)
    View mBlackView;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_titleLay)
    LinearLayout mTitleLay;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    private HomeClockingInInfoAdapter mAdapter;
    /**
     * Starts as an empty model so the adapter created in setHeardView has data before the first
     * response; onLoadComplete replaces it.
     */
    private HomeClockingInfoModel.DataBean mData = new HomeClockingInfoModel.DataBean();
    @InjectView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    private Context mContext;
    /**
     * The presenter gets this activity as its ILoadPVListener, so every result it produces comes
     * back to onLoadComplete.
     */
    private HomeSignStudentPresenter mHomeSignStudentPresenter = new HomeSignStudentPresenter(this);
    /**
     * Built once in init and shown below the right button on each tap.
     */
    private PopupWindow mPopupWindow; //弹出框1
    /**
     * Rebuilt from scratch each time showPopupwindow2 runs, so it always reflects the current
     * mData and isSignIn.
     */
    private PopupWindow mPopupWindow2;
    private View mPopupwindViwe;
    private View mPopupwindViwe2;
    /**
     * Selected day, in the year-month-day form the calendar cells are compared against; it is sent
     * with each data request and forwarded to other screens.
     */
    private String date = "";
    private String mDate;
    //当前时间
    private long curTimeMillis = System.currentTimeMillis();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Month offset of the visible calendar page. Today's button undoes it by stepping the opposite
     * way that many times, e.g. 2 means two preMonth calls back.
     */
    private int curPage = 0; //当前页
    /**
     * Ids picked in the make-up popup; Supplements joins them, and confirm, cancel and dismiss all
     * clear it.
     */
    private List<String> addSignIdList = new ArrayList<>(); //补签id集合

    /**
     * Chooses whether the make-up popup lists the sign-in list or the sign-out list; set by the
     * adapter through addSign.
     */
    private Boolean isSignIn = true;
    private List<HomeAddSignList> SignList = new ArrayList<>();
    int requsetCode = 1;
    String data = "";
    /**
     * Either "sign_in" or "sign_out", fixed by initKeyWordView and sent with the batch make-up
     * request.
     */
    private String categ;
    /**
     * The chip views of the make-up popup; each chip's click handler scans this array to find the
     * tapped chip.
     */
    private View[] views;

    /**
     * Created on the first request and reused for every later one.
     */
    MaterialDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_clocking_in_info_activity_layout);
        // Must precede init, which reads the injected views.
        ButterKnife.inject(this);
        mContext = this;
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means returning from any screen opened from this one fetches the selected
        // day again.
        getData();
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
        // Dismissed before destruction so the dialog window is not left attached to a finished
        // activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 界面布局初始化
     */
    private void init() {
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightLay.setVisibility(View.VISIBLE);
        mBlackView.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.more_icon);
        setHeardView();
        initCalendarDateView();
        // The menu is built here so the id_rightLay branch of onClick always has a window to show.
        showPopupwindow1();

    }

    //顶部标题设置
    private void setHeardView() {
        mTitle.setText("班级考勤");
        mTitleView.setVisibility(View.GONE);
        // Passing this as the OperCallBack lets list rows call addSign and clickToSignRecord.
        mAdapter = new HomeClockingInInfoAdapter(HomeClockingInInfoActivity.this, mData,this);
        mList.setAdapter(mAdapter);
    }

    //设置日历
    private void initCalendarDateView() {
        // Expects a "date" extra split by "-" with at least a year and month part; the header
        // shows the year, then the month part passed through CommonUtil.zeroFillNew.
        date = getIntent().getStringExtra("date");
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {


            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // Size and layout params are set only on first inflation; recycled cells keep
                // them.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext())
                            .inflate(R.layout.home_sign_calendar_new_item_layout, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28), (int) Utils.dip2px(mContext, 37));
                    convertView.setLayoutParams(params);
                }
                ImageView img = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView text = (TextView) convertView.findViewById(R.id.id_data_tv);
                // The cell whose year-month-day matches the device's current day is labelled 今
                // instead of its number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth)
                        + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    text.setText("今");
                } else {
                    text.setText("" + bean.day);
                }
                // Cells with a nonzero mothFlag get blue text and the others white; every branch
                // hides the background image.
                if (bean.mothFlag != 0) {
                    text.setTextColor(Color.parseColor("#4e9dfe"));
                    img.setVisibility(View.GONE);
                } else if (bean.data.getTime() > curTimeMillis) {
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                } else {
                    text.setTextColor(getResources().getColor(R.color.white));
                    img.setVisibility(View.GONE);
                }
                // Runs after the colouring above so the selected day always ends up with its image
                // shown and blue text.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth)
                        + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    img.setVisibility(View.VISIBLE);
                    text.setTextColor(Color.parseColor("#4e9dfe"));

                }
                return convertView;
            }
        });
        // Replays the caller's month offset so the calendar opens on the same month, e.g. -2 gives
        // two preMonth calls.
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
                // Only cells with mothFlag 0 respond; a tap stores that day, redraws the page and
                // fetches the day's attendance.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth)
                            + "-" + CommonUtil.zeroFillNew("" + bean.day);
                    mCalendarDateView.refreshCalendarView(curPage);
                    getData();
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date ymData, int position) {
                // Paging updates curPage and the header, but not date, so the list still shows the
                // previously chosen day.
                curPage = position;
                mDate = sdf.format(ymData);
                String data[] = mDate.split("-");
                mDateTv.setText(data[0] + "年" + data[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
            }
        });
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The calendar is told the list is at the top only when the first row sits exactly
                // at offset 0. A partly scrolled first row clears it.
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = mList.getChildAt(0);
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

    //获取数据
    private void getData() {
        // The same dialog is shown for every request and closed in onLoadComplete on an error or a
        // loaded model.
        if (waitDialog == null) {
            waitDialog = MaterialDialogUtils.createWaitDialog(this, R.string.common_please_wait);
        }
        waitDialog.show();
        // Uses the current class id and date; the answer arrives asynchronously in onLoadComplete.
        mHomeSignStudentPresenter.getSignStudentList(mActivity, LebaosApplication.getCurrentClassId(), date);

    }

    /**
     * Joins the picked ids with "|" and no trailing separator, e.g. ids a, b, c give "a|b|c" and a
     * single id gives just that id. With no picks it shows a hint and sends nothing. A successful
     * reply comes back as HttpSuccessModel and triggers a reload.
     */
    private void Supplements(){
        String kid_ids = "";
        if (addSignIdList.size() > 0) {
            for (int i = 0; i < addSignIdList.size(); i++) {
                if (i != addSignIdList.size() - 1) {
                    kid_ids = kid_ids + addSignIdList.get(i) + "|";
                } else {
                    kid_ids = kid_ids + addSignIdList.get(i);
                }
            }
            mHomeSignStudentPresenter.addSignStudentInfoBatch(mActivity, LebaosApplication.getCurrentClassId(), kid_ids, date,categ);
        } else {
            Snackbar.make(mTitle, "请选择你要补签的学员", Snackbar.LENGTH_SHORT).show();
        }
    }

    //点击事件
    @OnClick({
            R.id.id_leftLay,
            R.id.id_rightLay,
            R.id.id_today,
            R.id.id_preweek_img,
            R.id.id_nextweek_img
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Relies on init having built mPopupWindow.
                mPopupWindow.showAsDropDown(mRightLay, 0, 0);
                break;

            case R.id.id_today:
                // The step count is taken into a local before moving, e.g. curPage 3 gives three
                // preMonth calls, after which curPage is reset to 0. date is not changed, so the
                // list keeps its day.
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

    //设置右上角弹出菜单
    private void showPopupwindow1() {
        mPopupwindViwe = LayoutInflater.from(mActivity).inflate(R.layout.home_clocking_info_popupwindow, null);
        mPopupWindow = new PopupWindow(mPopupwindViwe, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(mPopupwindViwe);
        WindowManager wm = this.getWindowManager();
        // Menu width is a quarter of the display width in pixels plus 50, e.g. 1080 gives 320.
        int width = wm.getDefaultDisplay().getWidth();
        mPopupWindow.setWidth(width / 4 + 50);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.theme_color));
        // Together with the focusable flag and the background set above, this lets a tap outside
        // close the menu.
        mPopupWindow.setOutsideTouchable(true);

        RelativeLayout teacher_remark_rela = (RelativeLayout) mPopupwindViwe.findViewById(R.id.teacher_remark_rela);

        RelativeLayout replace_rela = (RelativeLayout) mPopupwindViwe.findViewById(R.id.replace_rela);

        RelativeLayout leave_record_rela = (RelativeLayout) mPopupwindViwe.findViewById(R.id.leave_record_rela);

        LinearLayout student_log = (LinearLayout) mPopupwindViwe.findViewById(R.id.student_log);

        LinearLayout student_card = (LinearLayout) mPopupwindViwe.findViewById(R.id.student_card);
        teacher_remark_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry passes the same date and curPage extras this screen reads in
                // initCalendarDateView; the card entry passes only curPage.
                startActivity(new Intent(mActivity, HomeRemarkActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        replace_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, HomeReplaceActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        leave_record_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, HomeSignLeaveActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        student_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, HomeSignLogActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
        student_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, HomeSignCardActivity.class).putExtra("curPage", curPage));
                mPopupWindow.dismiss();
            }
        });
    }

    private void showPopupwindow2() {
        mPopupwindViwe2 = LayoutInflater.from(mActivity).inflate(R.layout.home_add_sign_pop, null);
        // Full-screen and focusable; the dismiss listener clears picks so an abandoned selection
        // never reaches a later submit.
        mPopupWindow2 = new PopupWindow(mPopupwindViwe2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow2.setContentView(mPopupwindViwe2);
        mPopupWindow2.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow2.setOutsideTouchable(true);
        mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                addSignIdList.clear();
            }
        });


        TextView confirm = (TextView) mPopupwindViwe2.findViewById(R.id.id_confirm);

        TextView cancel = (TextView) mPopupwindViwe2.findViewById(R.id.id_cancel);
        SquareTypeOneViewGroup goodsDetailPopViewGroup = (SquareTypeOneViewGroup) mPopupwindViwe2.findViewById(R.id.myviewgroup);
        // Chips are built only when both lists are present, since initKeyWordView reads one of
        // them depending on isSignIn.
        if (mData.getIn_sign_list() != null && mData.getOut_sign_list() != null) {
            initKeyWordView(goodsDetailPopViewGroup);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Supplements reads addSignIdList, so it must run before the clear on the next
                // line.
                Supplements();
                addSignIdList.clear();
                mPopupWindow2.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSignIdList.clear();
                mPopupWindow2.dismiss();
            }
        });
    }

    /**
     *    初始化补签标签
     * @param goodsDetailPopViewGroup
     */
    public void initKeyWordView(SquareTypeOneViewGroup goodsDetailPopViewGroup) {
        // Clearing the old chips and SignList first keeps repeated rebuilds from duplicating
        // entries.
        goodsDetailPopViewGroup.removeAllViews();
        goodsDetailPopViewGroup.setMarginRight(55);
        SignList.clear();
        // Copies only students whose state is false, so the popup offers just those not yet signed
        // for the chosen list.
        if (isSignIn) {
            categ = "sign_in";
            for (int i = 0; i < mData.getIn_sign_list().size(); i++) {
                if (!mData.getIn_sign_list().get(i).getState()) {
                    HomeAddSignList model = new HomeAddSignList();
                    model.setId(mData.getIn_sign_list().get(i).getId());
                    model.setName(mData.getIn_sign_list().get(i).getName());
                    model.setState(mData.getIn_sign_list().get(i).getState());
                    SignList.add(model);
                }
            }

            views = new View[SignList.size()];
            for (int i = 0; i < SignList.size(); i++) {
                View view = View.inflate(mContext, R.layout.add_sign_item_pop, null);
                TextView textview = (TextView) view.findViewById(R.id.id_name_tv);
                textview.setText(SignList.get(i).getName());
                // The tag carries the student id so the click handler can match the tapped chip in
                // views.
                view.setTag(SignList.get(i).getId());
                if (SignList.get(i).getState()) {
                    textview.setTextColor(Color.WHITE);
                    textview.setBackgroundResource(R.drawable.blue_radius_full_bg);
                } else {
                    textview.setTextColor(Color.parseColor("#353535"));
                    textview.setBackgroundResource(R.drawable.gray_radius_slid_bg);

                }
                addSignAction(view, i, SignList, textview);
                views[i] = view;
                goodsDetailPopViewGroup.addView(views[i]);
            }
        } else {
            categ = "sign_out";
            for (int i = 0; i < mData.getOut_sign_list().size(); i++) {
                if (!mData.getOut_sign_list().get(i).getState()) {
                    HomeAddSignList model = new HomeAddSignList();
                    model.setId(mData.getOut_sign_list().get(i).getId());
                    model.setName(mData.getOut_sign_list().get(i).getName());
                    model.setState(mData.getOut_sign_list().get(i).getState());
                    SignList.add(model);
                }
            }

            views = new View[SignList.size()];
            for (int i = 0; i < SignList.size(); i++) {
                View view = View.inflate(mContext, R.layout.add_sign_item_pop, null);
                TextView textview = (TextView) view.findViewById(R.id.id_name_tv);
                textview.setText(SignList.get(i).getName());
                view.setTag(SignList.get(i).getId());
                if (SignList.get(i).getState()) {
                    textview.setTextColor(Color.WHITE);
                    textview.setBackgroundResource(R.drawable.blue_radius_full_bg);
                } else {
                    textview.setTextColor(Color.parseColor("#353535"));
                    textview.setBackgroundResource(R.drawable.gray_radius_slid_bg);

                }
                addSignAction(view, i, SignList, textview);
                views[i] = view;
                goodsDetailPopViewGroup.addView(views[i]);
            }
        }


    }

    /**
     * 选中或取消选中学员
     *
     * @param view
     * @param i
     * @param list
     * @param textView
     */
    private void addSignAction(final View view, final int i, final List<HomeAddSignList> list, final TextView textView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each chip whose tag equals the tapped chip's tag toggles entry i of list: its
                // state flips, its colours switch, and its id is added to or removed from
                // addSignIdList.
                for (View item : views) {
                    if (item.getTag().toString().equals(v.getTag().toString())) {
                        if (!list.get(i).getState()) {
                            //select
                            textView.setTextColor(Color.WHITE);
                            textView.setBackgroundResource(R.drawable.blue_radius_full_bg);
                            addSignIdList.add(list.get(i).getId());
                            list.get(i).setState(true);

                        } else {
                            textView.setTextColor(Color.parseColor("#353535"));
                            textView.setBackgroundResource(R.drawable.gray_radius_slid_bg);
                            addSignIdList.remove(list.get(i).getId());
                            list.get(i).setState(false);
                        }
                    }
                }
            }
        });
    }


    //数据回调
    @Override
    public void onLoadComplete(Object object) {
        // A state other than "404" shows a fixed message that only attendance before today can be
        // viewed; "404" shows the server's own message.
        if (object instanceof HttpErrorModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HttpErrorModel errorModel = (HttpErrorModel) object;
            if(!errorModel.getState().equals("404"))
            {
                Snackbar.make(mTitle, "只能查看今天之前的考勤", Snackbar.LENGTH_SHORT).show();
            }else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeClockingInfoModel) {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            HomeClockingInfoModel info = (HomeClockingInfoModel) object;
            // Null data leaves the previous model, list and popup unchanged.
            if (info.getData() != null) {
                mData = info.getData();
               mAdapter.refreshData(mData);
                // Rebuilding the popup keeps its chips in step with the new lists; it is not shown
                // until addSign.
                showPopupwindow2();
            }
        } else if (object instanceof HttpSuccessModel) {
            // A success reply follows a batch make-up, so the day is fetched again to show the new
            // state.
            getData();
        }
    }

    /**
     * Results of this form are ignored.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    @Override
    public void addSign(Boolean isSignIn) {
        // The flag changes which list feeds the chips, so the popup is rebuilt before it is shown
        // centred.
        this.isSignIn = isSignIn;
        showPopupwindow2();
        mPopupWindow2.showAtLocation(mPopupwindViwe2,Gravity.CENTER, 0, 0);
    }

    @Override
    public void clickToSignRecord(String kid_id) {
        // Opens one student's record with its kid_id plus the current date and curPage.
        startActivity(new Intent(mContext,HomeSginRecordActivity.class).putExtra("kid_id",kid_id).putExtra("date", date).putExtra("curPage", curPage));
    }
}
