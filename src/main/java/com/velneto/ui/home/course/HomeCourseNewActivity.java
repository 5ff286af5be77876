/*
 * Shows a class's course schedule for the date picked in a week calendar. It also lets the user
 * choose a class in a popup before opening a publish screen. onCreate restores the class list from
 * CacheUtils, injects the views, and then init sets up the title bar, the calendar and the popup;
 * the popup adapter is built from the list loaded earlier. Picking a date asks CoursePresenter,
 * which was created with this activity as its ILoadPVListener, for courses. onLoadComplete passes
 * a HomeCourseNewModel to showData, which picks one of three panels: images with a remark,
 * morning/afternoon text, or no data.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.CoursePresenter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.home.notice.HomeNoticeClassAdapter;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class HomeCourseNewActivity extends Activity implements ILoadPVListener, HomeNoticeClassAdapter.OperCallBack {
    private Context mContext;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_black_view)
    View mBlackView;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_rightText)
    TextView mRightText;
    @InjectView(R.id.id_rightImage)
    ImageView mRightImage;
    @InjectView(R.id.calendar)
    CollapseCalendarView mCalendar;
    @InjectView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    @InjectView(R.id.id_morning)
    FrameLayout mMorningFl;
    @InjectView(R.id.id_afternoon)
    FrameLayout mAfternoonFl;
    @InjectView(R.id.id_morning_content_lin)
    LinearLayout mMorningContentLin;
    @InjectView(R.id.id_morning_content_tv)
    TextView mMorningContent;
    @InjectView(R.id.id_afternoon_content_tv)
    TextView mAfternoonContent;
    @InjectView(R.id.id_week_course_lin)
    LinearLayout mWeekCourseLin;
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @InjectView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @InjectView(R.id.id_week_content)
    TextView mWeekContent;
    @InjectView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @InjectView(R.id.id_scroll)
    ScrollView mScroll;
    @InjectView(R.id.view1)
    View view1;
    private CoursePresenter mPresenter;
    private MaterialDialog waitDialog;
    private CalendarManager mManager;
    private RequestManager requestManager;
    /**
     * Starts as an empty list and is replaced in onCreate only when both the cached model and its
     * data are non-null. The popup adapter receives this same list reference in initPopupwindow.
     */
    public List<ClassListModel.DataBean> mClassList = new ArrayList<>();
    public HomeNoticeClassAdapter mAdapter;
    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    /**
     * Set only by onOper from a popup selection, and the confirm button treats null or empty as
     * "no class chosen". It is separate from the class_id intent extra used for course queries.
     */
    private String class_id;
    private String class_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_course_new_activity);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter = new CoursePresenter(this);
        // A cache entry that is missing or has null data leaves mClassList as the empty list
        // created at declaration.
        ClassListModel classListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
        if (classListModel != null && classListModel.getData() != null) {
            mClassList = classListModel.getData();
        }
        //获取glide对象
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        init();
    }

    private void init() {
        // The shared title bar shows a drawable in mToday, and its right side shows an icon
        // instead of text.
        mTitle.setText("课程安排");
        mToday.setBackgroundResource(R.drawable.lebaos_this_week);
        mToday.setVisibility(View.VISIBLE);
        mBlackView.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.drawable.home_mail_add_icon);

        // The manager starts on today in WEEK state. Its range runs from the same month and day in
        // year 100 to the date 100 years ahead, so the calendar can move far in either direction.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        // getCourseInfo is reached only through this listener. Joda's LocalDate.toString gives the
        // ISO yyyy-MM-dd form, which is passed on as time.
        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                getCourseInfo(date.toString());
            }
        });
        mCalendar.init(mManager);
        initPopupwindow();
    }

    private void initPopupwindow() {
        //设置contentView
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
        // A width and height of -1 equal MATCH_PARENT, so the popup covers the window. true makes
        // it focusable, so it receives touch and key input.
        mPopupWindow = new PopupWindow(mPopupwindView, -1, -1, true);
        mPopupWindow.setContentView(mPopupwindView);
        // Sets the alpha of the popup layout's background drawable to 40 of 255, leaving the child
        // views fully opaque.
        mPopupwindView.getBackground().setAlpha(40);
        mPopupWindow.setOutsideTouchable(true);
        ListView listview = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView confirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        TextView textview = (TextView) mPopupwindView.findViewById(R.id.id_notice_tv);
        textview.setText("请选择要发布的班级");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // class_id holds the last class picked through onOper. If none was picked, a
                // Snackbar asks for one. The popup is dismissed in both cases, so the user has to
                // reopen it to choose again.
                if (class_id != null && !class_id.equals("")) {
                    startActivity(new Intent(HomeCourseNewActivity.this, HomePublishNewActivity.class).putExtra("class_id", class_id).putExtra("class_name", class_name));
                } else {
                    Snackbar.make(mTitle, "请选择班级", Snackbar.LENGTH_SHORT).show();
                }
                mPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mAdapter = new HomeNoticeClassAdapter(mContext, mClassList, this);
        listview.setAdapter(mAdapter);
    }

    private void getCourseInfo(String time) {
        // The class comes from the intent extra, not from the popup selection. Appending "" turns
        // a missing extra into the text "null" instead of a null argument.
        mPresenter.getCourseList(mContext, getIntent().getStringExtra("class_id") + "", time);
    }

    /**
     * One handler serves all three bound views: the left layout finishes the activity, the right
     * layout shows the class popup centred on the window, and mToday rebuilds the calendar.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            case R.id.id_today:
                // The calendar gets null first and then a manager built the same way as in init,
                // so it returns to the current week. mManager is replaced so the field keeps
                // pointing at the manager in use.
                mCalendar.init(null);
                mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;
        }
    }

    /**
     * Chooses a panel from the response. Non-empty data with a course object gives the image or
     * text panel; a course object alone shows only its remark; anything else shows the no-data
     * panel.
     */
    private void showData(final HomeCourseNewModel info) {
        if (info.getData() != null && info.getData().size() > 0 && info.getCourse() != null) {//课程
            mNodataLin.setVisibility(View.GONE);
            // Only the first entry's res decides between image mode and text mode. In image mode
            // every entry's res is collected, so three entries give a three-item list for the
            // adapter.
            if (info.getData().size() > 0 && info.getData().get(0).getRes() != null) {//图片
                mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
                mWeekCourseLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                /**
                 * 图片
                 */
                mImgsLin.setVisibility(View.VISIBLE);
                mImgsRecy.setVisibility(View.VISIBLE);
                ArrayList<String> mImgsIV = new ArrayList<>();
                for (int i = 0; i < info.getData().size(); i++) {
                    mImgsIV.add(info.getData().get(i).getRes());
                }
                AlbumImgsNewAdapter mImgsAdapter = new AlbumImgsNewAdapter(HomeCourseNewActivity.this, mImgsIV, mImgsRecy, 1);
                mImgsRecy.setAdapter(mImgsAdapter);

                /**
                 * 备注
                 */
                mWeekContent.setText(info.getCourse().getRemark());
            } else {
                mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
                mWeekCourseLin.setVisibility(View.GONE);
                mCourseLin.setVisibility(View.VISIBLE);
                /**
                 * 早课
                 */
                if (!info.getData().get(0).getShang().equals("")) {
                    mMorningFl.setVisibility(View.VISIBLE);
                    mMorningContentLin.setVisibility(View.VISIBLE);
                    mMorningContent.setText(info.getData().get(0).getShang());
                } else {
                    mMorningFl.setVisibility(View.GONE);
                    mMorningContentLin.setVisibility(View.GONE);
                }
                /**
                 * 下午课
                 */
                if (!info.getData().get(0).getXia().equals("")) {
                    mAfternoonFl.setVisibility(View.VISIBLE);
                    mAfternoonContent.setVisibility(View.VISIBLE);
                    mAfternoonContent.setText(info.getData().get(0).getXia());
                    // When getXia is empty, view1 becomes INVISIBLE rather than GONE, so it keeps
                    // its space in the layout.
                    view1.setVisibility(View.VISIBLE);
                } else {
                    mAfternoonFl.setVisibility(View.GONE);
                    mAfternoonContent.setVisibility(View.GONE);
                    view1.setVisibility(View.INVISIBLE);
                }
                // When both strings are empty, the no-data panel replaces the text panel and
                // overrides the visibility set just above.
                if (info.getData().get(0).getShang().equals("") && info.getData().get(0).getXia().equals("")) {
                    mWeekCourseLin.setVisibility(View.GONE);
                    mNodataLin.setVisibility(View.VISIBLE);
                    mCourseLin.setVisibility(View.GONE);
                }
            }
        } else if (info.getCourse() != null) {//备注
            mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
            mNodataLin.setVisibility(View.GONE);
            mWeekCourseLin.setVisibility(View.VISIBLE);
            mCourseLin.setVisibility(View.GONE);
            mWeekContent.setText(info.getCourse().getRemark());
        } else {//nodata
            mWeekCourseLin.setVisibility(View.GONE);
            mNodataLin.setVisibility(View.VISIBLE);
            mCourseLin.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadComplete(Object object) {
        // The dialog is dismissed only if it exists and is showing, so this does nothing when no
        // dialog was opened.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        if (object instanceof HttpErrorModel) {
            // Every error state replaces whatever was shown before with the no-data panel.
            mWeekCourseLin.setVisibility(View.GONE);
            mNodataLin.setVisibility(View.VISIBLE);
            mCourseLin.setVisibility(View.GONE);
        } else if (object instanceof HomeCourseNewModel) {
            HomeCourseNewModel info = (HomeCourseNewModel) object;
            showData(info);
        }
    }

    /**
     * This two-argument callback is empty; the screen reacts only to the one-argument form.
     */
    @Override
    public void onLoadComplete(Object object, Class aClass) {

    }

    /**
     * The OperCallBack the adapter received as this in initPopupwindow. It stores gid and name for
     * the confirm button and tells the adapter which position to mark as selected. oper is not
     * read here.
     */
    @Override
    public void onOper(String gid, String name, int posion, int oper) {
        class_id = gid;
        class_name = name;
        mAdapter.setSelectPosition(posion);
    }

    /**
     * MobclickAgent.onResume is paired with the onPause call below, so analytics tracking for this
     * screen starts and stops with its visibility.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
