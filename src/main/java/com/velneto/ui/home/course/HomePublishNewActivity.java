/*
 * Shows one class's course schedule for a seven-day week, either as a day-by-day list or as a week
 * view of images plus a remark text. Requests go out through CoursePresenter and every result
 * comes back through onLoadComplete, which picks the view from the loaded course's type, builds a
 * blank day list on error state 40013, and reloads after a copy or delete succeeds. The fields
 * today, week, dayList and date move together when the user steps between weeks, and oldper
 * records which change was last sent so that its success can trigger a reload.
 */
package com.velneto.ui.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.course.HomeCourseNewModel;
import com.velneto.model.home.course.HomeCourseNewModel.DataBean;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.course.CoursePresenter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.widget.LebaosDialog;
import com.velneto.ui.widget.WeekCalendarView.manager.Week;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 课程发布   分为 按周发布  按天发布
 */
public class HomePublishNewActivity extends Activity implements ILoadPVListener,HomePublishNewAdapter.OperCallBack{
	@InjectView(R.id.id_title)TextView mTitle;
	@InjectView(R.id.id_list)ListView mList;
	@InjectView(R.id.id_time_tv)TextView mTime;
	@InjectView(R.id.id_imgs_recy)RecyclerView mImgsRecy;
	@InjectView(R.id.id_week_content)TextView mWeekContent;
	
	@InjectView(R.id.id_list_by_day)FrameLayout mListByDay;
	@InjectView(R.id.id_list_by_week)FrameLayout mListByWeek;
	
	
	private Context mContext;
	private RequestManager requestManager;
	
    private LocalDate localDate;
    private Week week;
    private List<LocalDate> dayList = new ArrayList<LocalDate>();
	
    /**
     * publishType holds DAY or WEEK and is sent to the edit screen, while oldper holds COPY or
     * DELCOURSEDATE to tell onLoadComplete which request a success reply answers.
     */
    public static int DAY = 0,WEEK = 1,COPY = 3,DELCOURSEDATE = 4;
    private int oldper;
	private CoursePresenter mPresenter;
	private HomePublishNewAdapter mAdapter;
	private List<DataBean> mDataList = new ArrayList<HomeCourseNewModel.DataBean>();
	
	
    private LocalDate today;
    private String class_id,date;
    private int publishType = DAY;
    private LebaosDialog lebaosDialog;
	/**
	 * Course id from the last successful load; an error resets it to the empty string, and it is
	 * passed to the adapter and the edit screen.
	 */
	private String id = "";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_publish_new_activity);
		// Injection must come before initData, which writes to mTime, and initData must come
		// before init so that class_id is set before the adapter receives it.
		ButterKnife.inject(this);
		mContext = this;
		mPresenter = new CoursePresenter(this);
		initData();
		init();
		requestManager = Glide.with(mContext);
		requestManager.onLowMemory();
		getCourseListByWeek();
	}

	private void init() {
		mTitle.setText(getIntent().getStringExtra("class_name")+"课程安排");
		
		if(publishType == DAY){
			mListByDay.setVisibility(View.VISIBLE);
			mListByWeek.setVisibility(View.GONE);
		}else{
			mListByDay.setVisibility(View.GONE);
			mListByWeek.setVisibility(View.VISIBLE);
		}
		
		mAdapter = new HomePublishNewAdapter(mContext,mDataList,id,this);
		mAdapter.setClass_id(class_id);
		mList.setAdapter(mAdapter);
		
				
	}

	private void initData() {
        localDate = new LocalDate();
        today = LocalDate.now();
        
        date = today.toString();
        week = new Week(localDate, today, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        dayList = week.getmDates();
        
        // dayList holds the week's seven dates, so indexes 0 and 6 give the range shown as
        // first-last.
        mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));
        
    	class_id = getIntent().getStringExtra("class_id");
		
	}
	
	private void getCourseListByWeek() {
		mPresenter.getCourseListByWeek(mContext, class_id, today.toString());
	}


	private void getCopyUpCoures() {
		mPresenter.copyUpCourse(mContext,class_id,today.toString());
	}
	
	private void deleteCourse(String id) {
		mPresenter.delCourseDate(mContext,id);
	}
	

	@OnClick({R.id.id_leftLay,R.id.id_rightLay,R.id.id_prev_lin,
		R.id.id_today_tv,R.id.id_next_lin,
		R.id.id_copy_btn,R.id.id_transle_to_day,
		R.id.id_change_btn})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.id_leftLay:
			this.finish();
			break;
		case R.id.id_prev_lin:
            week.prev();
            // today moves by exactly one week alongside week.prev(), so a Wednesday becomes the
            // previous Wednesday, and that date is what the following request sends.
            today = today.minusDays(7);
            date = today.toString();
            dayList = week.getmDates();
            mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));
            
            getCourseListByWeek();
			break;
		case R.id.id_today_tv:
            today = LocalDate.now();
            date = today.toString();
            week = new Week(localDate, today, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
            dayList = week.getmDates();
            mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));
            getCourseListByWeek();
			break;
		case R.id.id_next_lin:
            week.next();
            today = today.plusDays(7);
            date = today.toString();
            dayList = week.getmDates();
            mTime.setText(CommonUtil.FormatDate(dayList.get(0)) + "-" + CommonUtil.FormatDate(dayList.get(6)));
            
            getCourseListByWeek();
			break;
		case R.id.id_copy_btn:
			// Marks the copy as pending so that its success reply reloads the week; the copy
			// request itself is sent only when the dialog is confirmed.
			oldper = COPY;
			dialog("copy");
			break;
		case R.id.id_change_btn:
			// Opens the edit screen with the current class, date, mode and course id; onResume
			// reloads the week when the user returns.
			startActivity(new Intent(HomePublishNewActivity.this, HomePublishCourseNewActiviy.class)
			.putExtra("class_id", class_id).putExtra("date", date).putExtra("publishType", publishType).putExtra("id", id));
			
			break;
		case R.id.id_transle_to_day:
			dialog("toDay");
			break;
		default:
			break;
		}
	}



	/**
	 * The same action string picks both the tip text and what the confirm button does; an unknown
	 * action shows only the title and buttons, and confirming it just dismisses.
	 */
	private void dialog(final String action) {
		lebaosDialog = new LebaosDialog(mContext);
		lebaosDialog.show();
		lebaosDialog.initTitle("温馨提示");

		switch (action) {
		case "copy":
			lebaosDialog.initTipView(getResources().getString(R.string.copy_course_notice));
			break;
		case "toWeek":
			lebaosDialog.initTipView(getResources().getString(R.string.publish_course_notice_by_week));
			break;
		case "toDay":
			lebaosDialog.initTipView(getResources().getString(R.string.publish_course_notice_by_day));
			break;
		default:
			break;
		}
		
		lebaosDialog.initLeftButton(getString(R.string.prompt_no), new OnClickListener() {
			@Override
			public void onClick(View v) {
				lebaosDialog.dismiss();
			}
		});
		lebaosDialog.initRightButton(getString(R.string.prompt_yes), new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (action) {
				case "copy":
					getCopyUpCoures();
					break;
				case "toWeek":
					startActivity(new Intent(HomePublishNewActivity.this, HomePublishCourseNewActiviy.class)
						.putExtra("class_id", class_id).putExtra("date", date).putExtra("publishType", publishType).putExtra("id", id));
					break;
				case "toDay":
					publishType = DAY;
					publishByDay();
					break;
				default:
					break;
				}
				lebaosDialog.dismiss();
			}
		});
	}



	private void publishByDay() {
		mListByDay.setVisibility(View.VISIBLE);
		mListByWeek.setVisibility(View.GONE);
		mDataList.clear();
		// Builds seven placeholder entries, one per date, with week numbers as strings: i = 1
		// takes dayList[0] and week "1", and i = 7 takes dayList[6] and week "7". The adapter is
		// refreshed with an empty course id after each entry is added.
		for (int i = 1; i < 8; i++) {
			DataBean model = new DataBean();
			model.setDate(dayList.get(i-1).toString());
			model.setWeek(""+i);
			mDataList.add(model);
			mAdapter.refreshData(mDataList,"");
		}
	}
	
	@Override
	public void onLoadComplete(Object object) {
		if(object instanceof HttpErrorModel){
			HttpErrorModel errorModel = (HttpErrorModel)object;
			id = "";
			// State 40013 shows the blank day list so that a schedule can be entered; any other
			// error leaves the views unchanged.
			if(errorModel.getState().equals("40013")){
				publishByDay();
				return;
			}
			return;
		}
		
		if(object instanceof HttpSuccessModel){
			HttpSuccessModel model = (HttpSuccessModel)object;
			// oldper keeps its value after this, so any later success reply also reloads the week
			// while oldper is COPY or DELCOURSEDATE.
			if(oldper == COPY){
				getCourseListByWeek();
			}else if(oldper == DELCOURSEDATE){
				getCourseListByWeek();
			}
			return;
		}
		if(object instanceof HomeCourseNewModel){
			HomeCourseNewModel info = (HomeCourseNewModel)object;
			id = info.getCourse().getId();
			// ""+DAY is "0", so only course type "0" selects the day list; every other type,
			// including "1", selects the week view.
			if(info.getCourse().getType().equals(""+DAY)){
				mDataList.clear();
				publishType = DAY;
				mListByDay.setVisibility(View.VISIBLE);
				mListByWeek.setVisibility(View.GONE);
				// The adapter receives the server's list and mDataList now refers to it, so a
				// later publishByDay clears and refills that same list.
				mDataList = info.getData();
				mAdapter.refreshData(mDataList,id);
			}else{
				publishType = WEEK;
				mListByDay.setVisibility(View.GONE);
				mListByWeek.setVisibility(View.VISIBLE);
				// Images are shown only when data is non-empty and its first entry has a resource;
				// each entry's resource, null or not, then goes into the image adapter.
				if(info.getData()!=null&&info.getData().size()>0&&info.getData().get(0).getRes()!=null){
					if(info.getData().size()>0){
						mImgsRecy.setVisibility(View.VISIBLE);
						ArrayList<String> dataList = new ArrayList<String>();
						for (int i = 0; i < info.getData().size(); i++) {
							dataList.add(info.getData().get(i).getRes());
						}
						AlbumImgsNewAdapter adapter= new AlbumImgsNewAdapter(HomePublishNewActivity.this, dataList, mImgsRecy, 1);
						mImgsRecy.setAdapter(adapter);
						mWeekContent.setText(info.getCourse().getRemark());
					}
				}else{
					if(info.getCourse()!=null){
						mListByWeek.setVisibility(View.VISIBLE);
						mImgsRecy.setVisibility(View.GONE);
						mWeekContent.setText(info.getCourse().getRemark());
					}
				}
			}
		}
	}
	
	@Override
	public void onLoadComplete(Object object, Class objectClass) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	@Override
	protected void onResume() {
		// Reloading here refreshes the week after returning from the edit screen; together with
		// the call in onCreate, the first start sends two requests.
		getCourseListByWeek();
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onOper(String gid, int posion, int oper) {
	}

	@Override
	public void delete(String gid) {
		oldper = DELCOURSEDATE;
		deleteCourse(gid);
	}

	@Override
	public void transleToWeek() {
		// publishType becomes WEEK before the dialog so that the edit screen receives it on
		// confirm; cancelling leaves it at WEEK until the next load sets it from the course type.
		publishType = WEEK;
		dialog("toWeek");
	} 

	
	
	
}
