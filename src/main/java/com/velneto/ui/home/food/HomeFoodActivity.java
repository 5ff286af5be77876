/*
 * Shows a class's meal plan for a date picked on a collapsible week calendar. onCreate builds the
 * views and a presenter that has this activity as its listener. Picking a date sends the current
 * class id and the date string to the presenter. onLoadComplete then shows the no-data panel for
 * an HttpErrorModel or passes a HomeFoodNewModel to showData. showData branches on the food type.
 * Type "1" shows a remark and an image list built from every data entry. Any other type fills five
 * meal slots from the first data entry, hides the divider under the last shown slot and builds an
 * image list from that entry's image fields.
 */
package com.velneto.ui.home.food;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.food.HomeDayFoodModel;
import com.velneto.model.home.food.HomeFoodNewModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.food.HomeFoodPresenter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Implementing ILoadPVListener is what lets the presenter built in onCreate hand loaded models
 * back to onLoadComplete.
 */
public class HomeFoodActivity extends AppCompatActivity implements
        ILoadPVListener {

    /**
     * These fields stay null until ButterKnife.inject in onCreate assigns them, so no method that
     * touches them may run before that.
     */
    @InjectView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @InjectView(R.id.id_scroll)
    ScrollView mScroll;
    @InjectView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @InjectView(R.id.id_title)
    TextView mTitle;
    @InjectView(R.id.id_today)
    ImageView mToday;
    @InjectView(R.id.id_week_content)
    TextView mWeekContent;//一周的描述
    @InjectView(R.id.id_week_food_lin)
    LinearLayout mWeekFoodLin;//一周模式
    @InjectView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;//图片集合
    @InjectView(R.id.id_breakfast_content_tv)
    TextView mBreakFasttv;
    @InjectView(R.id.id_morning_meal_content_tv)
    TextView mMorningMealtv;
    @InjectView(R.id.id_lunch_content_tv)
    TextView mLunchtv;
    @InjectView(R.id.id_lunch_meal_content_tv)
    TextView mLunchMealtv;
    @InjectView(R.id.id_dinner_content_tv)
    TextView mDinnertv;
    @InjectView(R.id.calendar)
    CollapseCalendarView mCalendar;
    @InjectView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    @InjectView(R.id.id_breakfast)
    FrameLayout mBreakfastFl;
    @InjectView(R.id.id_morning_meal)
    FrameLayout mMorningMealFl;
    @InjectView(R.id.id_lunch)
    FrameLayout mLunchFl;
    @InjectView(R.id.id_lunch_meal)
    FrameLayout mLunchMealFl;
    @InjectView(R.id.id_dinner)
    FrameLayout mDinnerFl;
    @InjectView(R.id.view1)
    View view1;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.view3)
    View view3;
    @InjectView(R.id.view4)
    View view4;

    /**
     * Holds this activity; passed to Glide and to the presenter's requests.
     */
    private Context mContext;
    private RequestManager requestManager;
    private MaterialDialog waitDialog;
    /**
     * Replaced with a fresh instance whenever the today button is pressed.
     */
    private CalendarManager mManager;

    private HomeFoodPresenter mPresenter;
    /**
     * Reused across loads. showData clears it on each day-mode pass, then adds one bean per
     * non-empty meal slot, in slot order. Only the time of each bean is set, and it is used only
     * to pick which divider to hide.
     */
    private List<HomeDayFoodModel.DataBean> dayFoodList=new ArrayList<>();
    /**
     * setContentView must come before ButterKnife.inject because inject finds views in that
     * layout. init comes last because it uses the injected views and the manager fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_food_new_activity);
        ButterKnife.inject(this);
        mContext = this;
        mPresenter=new HomeFoodPresenter(this);
        // Glide.with(context) ties image requests made through this manager to the activity's
        // lifecycle.
        requestManager=Glide.with(mContext);
        requestManager.onLowMemory();
        init();
    }

    /**
     * Sets up the title bar, then builds a calendar manager in WEEK state. Its current date is
     * today, its lower bound is today with the year set to 100, and its upper bound is 100 years
     * ahead. The listener is set before the manager is handed to the calendar.
     */
    private void init() {
        mToday.setBackgroundResource(R.drawable.lebaos_this_week);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("营养餐谱");
        mManager=new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Joda LocalDate.toString gives the ISO year-month-day form, and that string is
                // what the presenter receives as the date.
                getFoodInfo(date.toString());
            }
        });
        mCalendar.init(mManager);
    }

    /**
     * Every request uses the class id held by LebaosApplication at the time of the call, so
     * changing the class and picking a date again loads the other class's menu.
     */
    private void getFoodInfo(String date) {
        mPresenter.getFoodList(mContext,LebaosApplication.getCurrentClassId(),date);
    }

    /**
     * Both ids are wired to this method by the injector, through debounced listeners.
     */
    @OnClick({R.id.id_leftLay,R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // Calls init with null first, then with a new manager whose current date is today,
                // so the calendar returns to the present week.
                mCalendar.init(null);
                mManager=new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;
        }
    }

    /**
     * dataList collects image URLs for whichever branch runs and becomes the adapter's data.
     */
    private void showData(HomeFoodNewModel info) {
        List<String> dataList=new ArrayList<>();
        // The type is compared as a string. Only "1" takes the week path, and every other value,
        // including an empty one, takes the day path.
        if(info.getFood().getType().equals("1")){//周饮食
            mWeekFoodLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.GONE);
            mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
            // The remark is shown only when it is neither null nor empty. Otherwise its view is
            // hidden, so text from an earlier load does not remain.
            if(info.getFood().getRemark()!=null&&!info.getFood().getRemark().equals("")){
                mWeekContent.setVisibility(View.VISIBLE);
                mWeekContent.setText(info.getFood().getRemark());
            }else{
                mWeekContent.setVisibility(View.GONE);
            }
            // One image per data entry, taken from getRes in list order. An empty data list hides
            // the image list.
            for(int i=0;i<info.getData().size();i++){
                dataList.add(info.getData().get(i).getRes());
            }
            if(dataList.size()>0){
                mImgsRecy.setVisibility(View.VISIBLE);
                // The week path always passes 1 as the adapter's last argument, whatever the
                // number of images.
                AlbumImgsNewAdapter adapter=new AlbumImgsNewAdapter(HomeFoodActivity.this,dataList,mImgsRecy, 1);
                mImgsRecy.setAdapter(adapter);
            }else{
                mImgsRecy.setVisibility(View.GONE);
            }
        }else{//日餐谱
            mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            mWeekFoodLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            // Cleared so beans from a previous date do not change which divider is hidden.
            dayFoodList.clear();

            // Each of the five slots follows this pattern. A non-empty string shows the slot's
            // frame and text and adds a bean tagged "1" to "5" in slot order. An empty string
            // hides both. The last bean therefore always matches the last visible slot.
            if(!info.getData().get(0).getZao().equals("")){
                mBreakFasttv.setVisibility(View.VISIBLE);
                mBreakfastFl.setVisibility(View.VISIBLE);
                mBreakFasttv.setText(info.getData().get(0).getZao());
                HomeDayFoodModel.DataBean bean=new HomeDayFoodModel.DataBean();
                bean.setTime("1");
                dayFoodList.add(bean);
            }else{
                mBreakFasttv.setVisibility(View.GONE);
                mBreakfastFl.setVisibility(View.GONE);
            }

            if(!info.getData().get(0).getZao_plus().equals("")){
                mMorningMealFl.setVisibility(View.VISIBLE);
                mMorningMealtv.setVisibility(View.VISIBLE);
                mMorningMealtv.setText(info.getData().get(0).getZao_plus());
                HomeDayFoodModel.DataBean bean=new HomeDayFoodModel.DataBean();
                bean.setTime("2");
                dayFoodList.add(bean);
            }else{
                mMorningMealFl.setVisibility(View.GONE);
                mMorningMealtv.setVisibility(View.GONE);
            }

            if(!info.getData().get(0).getWu().equals("")){
                mLunchFl.setVisibility(View.VISIBLE);
                mLunchtv.setVisibility(View.VISIBLE);
                mLunchtv.setText(info.getData().get(0).getWu());
                HomeDayFoodModel.DataBean bean=new HomeDayFoodModel.DataBean();
                bean.setTime("3");
                dayFoodList.add(bean);
            }else{
                mLunchFl.setVisibility(View.GONE);
                mLunchtv.setVisibility(View.GONE);
            }

            if(!info.getData().get(0).getWu_plus().equals("")){
                mLunchMealFl.setVisibility(View.VISIBLE);
                mLunchMealtv.setVisibility(View.VISIBLE);
                mLunchMealtv.setText(info.getData().get(0).getWu_plus());
                HomeDayFoodModel.DataBean bean=new HomeDayFoodModel.DataBean();
                bean.setTime("4");
                dayFoodList.add(bean);
            }else{
                mLunchMealFl.setVisibility(View.GONE);
                mLunchMealtv.setVisibility(View.GONE);
            }

            if(!info.getData().get(0).getWan().equals("")){
                mDinnerFl.setVisibility(View.VISIBLE);
                mDinnertv.setVisibility(View.VISIBLE);
                mDinnertv.setText(info.getData().get(0).getWan());
                HomeDayFoodModel.DataBean bean=new HomeDayFoodModel.DataBean();
                bean.setTime("5");
                dayFoodList.add(bean);
            }else{
                mDinnerFl.setVisibility(View.GONE);
                mDinnertv.setVisibility(View.GONE);
            }
            // hide the divider below the last meal shown
            if(dayFoodList.size()>0){
                // Example: if only getZao and getWu are non-empty, the tags are "1" and "3". The
                // last is "3", so view1 and view2 become visible and view3 invisible, while view4
                // keeps whatever visibility it had. INVISIBLE keeps the divider's space in the
                // layout, unlike GONE.
                switch (dayFoodList.get(dayFoodList.size()-1).getTime()){
                    case "1":
                        view1.setVisibility(View.INVISIBLE);
                        break;
                    case "2":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.INVISIBLE);
                        break;
                    case "4":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        break;
                    case "5":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // When all five strings are empty, no bean was added and the divider switch was
            // skipped. This then replaces the course layout, made visible above, with the no-data
            // panel.
            if(info.getData().get(0).getZao().equals("")&&
                    info.getData().get(0).getZao_plus().equals("")&&
                        info.getData().get(0).getWu().equals("")&&
                            info.getData().get(0).getWu_plus().equals("")&&
                                info.getData().get(0).getWan().equals("")){
                mWeekFoodLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }
            // Images are collected apart from the text checks, skipping null and empty values, in
            // the same slot order. A slot may therefore show text with no image, or the reverse.
            if(info.getData().get(0).getZao_img()!=null&&!info.getData().get(0).getZao_img().equals("")){
                dataList.add(info.getData().get(0).getZao_img());
            }
            if(info.getData().get(0).getZao_plus_img()!=null&&!info.getData().get(0).getZao_plus_img().equals("")){
                dataList.add(info.getData().get(0).getZao_plus_img());
            }
            if(info.getData().get(0).getWu_img()!=null&&!info.getData().get(0).getWu_img().equals("")){
                dataList.add(info.getData().get(0).getWu_img());
            }
            if(info.getData().get(0).getWu_plus_img()!=null&&!info.getData().get(0).getWu_plus_img().equals("")){
                dataList.add(info.getData().get(0).getWu_plus_img());
            }
            if(info.getData().get(0).getWan_img()!=null&&!info.getData().get(0).getWan_img().equals("")){
                dataList.add(info.getData().get(0).getWan_img());
            }
            // Two or more images use 4 as the adapter's last argument and exactly one uses 1. For
            // example, a day with three image fields set passes 4.
            if(dataList.size()>1){
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsNewAdapter adapter=new AlbumImgsNewAdapter(HomeFoodActivity.this,dataList,mImgsRecy, 4);
                mImgsRecy.setAdapter(adapter);
            }else if(dataList.size()==1){
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsNewAdapter adapter=new AlbumImgsNewAdapter(HomeFoodActivity.this,dataList,mImgsRecy, 1);
                mImgsRecy.setAdapter(adapter);
            }else{
                mImgsRecy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses the wait dialog only when it exists and is showing. A result of any type other
     * than the two checked below changes nothing on screen.
     */
    @Override
    public void onLoadComplete(Object object) {
        if(waitDialog != null && waitDialog.isShowing()){
            waitDialog.dismiss();
        }
        if(object instanceof HttpErrorModel){
            // Every error state switches to the no-data view so content of a previously picked
            // date is not left on screen.
            mWeekFoodLin.setVisibility(View.GONE);
            mNodataLin.setVisibility(View.VISIBLE);
            mCourseLin.setVisibility(View.GONE);
            mImgsRecy.setVisibility(View.GONE);
        }else if(object instanceof HomeFoodNewModel){
            HomeFoodNewModel info=(HomeFoodNewModel) object;
            showData(info);
        }
    }

    /**
     * The two-argument callback is left empty, so nothing is shown for results delivered through
     * it.
     */
    @Override
    public void onLoadComplete(Object object, Class itemClass) {

    }

    /**
     * Paired with the MobclickAgent.onPause call below, so the analytics agent can track when this
     * page is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
