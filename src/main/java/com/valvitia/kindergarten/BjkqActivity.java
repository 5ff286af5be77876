/*
 * Shows one attendance row per class for a chosen date, loaded from the server through
 * MyPullToRefreshListViewHelper. The helper posts user_id and the date, and it is built in
 * initView before initEvent adds the date listener that reuses it. The date starts as today.
 * Picking today or a later date replaces the post parameters and refreshes the list. Tapping a row
 * opens BjkqListActivity with that class's id, its name and the current date text.
 */
package com.valvitia.kindergarten;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valvitia.R;
import com.valvitia.core.Cache;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.view.listvew.MyPullToRefreshListViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BjkqActivity extends Activity {
	private static final String TAG = "BjkqActivity";
	private Activity mActivity = this;
	
	private ImageView iv_bjkq_date;
	private TextView tv_bjkq_date;
    MyPullToRefreshListViewHelper listHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kindergarten_bjkq_activity);
		
		
		initView();
		initEvent();
		
	}

	private void initView() {
		iv_bjkq_date = (ImageView) findViewById(R.id.iv_bjkq_date);
	    tv_bjkq_date = (TextView) findViewById(R.id.tv_bjkq_date);
	    Calendar c=Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1. Parts are not zero-padded, so a one-digit
        // month or day gives a one-digit field, and the server receives this same text as "date".
        tv_bjkq_date.setText(year + "-" + (month + 1) + "-" + date);
        if(tv_bjkq_date == null || tv_bjkq_date.getText() == null || "".equals(tv_bjkq_date.getText().toString())){
        	BasicUtilClass.toast(mActivity, "获取时间有误");
        } else {
        	initListView();
        }
	}
	
	private void initListView() {
		String list_url = getString(R.string.base_url) + "teacher/android/v1/mj_class_list.php";
		int listview_id = R.id.bjkq_list;
		int listview_item_id = R.layout.kindergarten_bjkq_list_item;
		
		// Row keys are read by index in the adapter below: [1] is the class name, [2] the attended
		// count and [3] the total. These pair with item_to[0] (name view) and item_to[1]
		// (attendance view).
		String[] list_item_names = new String[] { "id", "name", "num", "total", "class_id", "school_id"};
		
		int[] listview_item_views_id = new int[] {
			R.id.tv_bjkq_name, R.id.tv_bjkq_kqinfo
		};
		
		listHelper = new MyPullToRefreshListViewHelper(mActivity, list_url, listview_item_id, list_item_names,
				listview_item_views_id, listview_id, 
				new MyPullToRefreshListViewHelper.OnListViewItemClickListener() {
					
					@Override
					public void onListViewItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						 
						@SuppressWarnings("unchecked")
						HashMap<String, Object> item = (HashMap<String, Object>) parent
								.getItemAtPosition(position);
						
						Bundle bundle = new Bundle();
						// The row is expected to carry class_id and name. The date text is
						// forwarded so the detail screen uses the same day as this list.
						bundle.putString("class_id", item.get("class_id").toString());
						bundle.putString("name", item.get("name").toString());
						bundle.putString("date", tv_bjkq_date.getText().toString());
						Intent intent = new Intent();
						intent.setClass(BjkqActivity.this, BjkqListActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				},
				new MyPullToRefreshListViewHelper.ListViewAdapterGetViewListener() {
			
			private class ViewHolder {
				
				TextView tv_bjkq_name, tv_bjkq_kqinfo;
			}

			@Override
			public View doListViewAdapterGetView(LayoutInflater mInflater, HashMap<String, Object> item,
					View convertView, int item_resource, String[] item_from, int[] item_to, int position,
					ListView listview) {
			ViewHolder viewHolder;
			// A fresh row is inflated when there is no recycled view or it has no holder tag.
			// Otherwise the cached holder skips the findViewById calls.
			if (convertView == null || convertView.getTag() == null) {				
				viewHolder = new ViewHolder();
					convertView = mInflater.inflate(item_resource, null);
					viewHolder.tv_bjkq_name = (TextView) convertView.findViewById(item_to[0]);
					viewHolder.tv_bjkq_kqinfo = (TextView) convertView.findViewById(item_to[1]);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
			// A null or empty class name shows a fixed placeholder text instead.
			if (item.get(item_from[1]) == null || "".equals(item.get(item_from[1])))
				viewHolder.tv_bjkq_name.setText("班级名称有误");
			else viewHolder.tv_bjkq_name.setText(item.get(item_from[1]).toString());
			
			// The attendance text is "num/total", for example num 18 and total 20 give "18/20". It
			// is left blank if either value is null or empty. num passes through Html.fromHtml, so
			// any markup in it is reduced to plain text.
			if (item.get(item_from[2]) == null || "".equals(item.get(item_from[2])) || item.get(item_from[3]) == null || "".equals(item.get(item_from[3])))
				viewHolder.tv_bjkq_kqinfo.setText("");
			else{
					viewHolder.tv_bjkq_kqinfo.setVisibility(View.VISIBLE);
					viewHolder.tv_bjkq_kqinfo.setText(Html.fromHtml(item.get(item_from[2]).toString()) + "/" + item.get(item_from[3]).toString());
				}
			
			return convertView;
			}
			
		});
		
		Cache c = Cache.getInstance();
	    String user_id = c.getUserId();
		
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));	
		postParams.add(new BasicNameValuePair("date", tv_bjkq_date.getText().toString()));
		listHelper.setPostParams(postParams);
		// With refresh and load-more both off, the list is one fixed load per date and can only be
		// reloaded by the doRefresh call in the date listener.
		listHelper.setRefresh(false);
		listHelper.setLoadMore(false);
		
		listHelper.initListView();
		  
		listHelper.loadData();
	}

	private void initEvent() {
		iv_bjkq_date.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				 // cal is read once at click time. It both sets the dialog's starting date and
				 // serves as "today" for the check in onDateSet.
				 Calendar cal=Calendar.getInstance();
	                 DatePickerDialog dpd=new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
	                          @Override
	                          public void onDateSet(DatePicker dp, int year,
	                                    int month, int dayOfMonth) {
	                        	int tyear = cal.get(Calendar.YEAR);
	                            int tmonth = cal.get(Calendar.MONTH);
	                            int tdate = cal.get(Calendar.DAY_OF_MONTH);
	                            // The picked date is compared as a whole date with today's.
	                            // The pick is accepted only if it is not earlier. Otherwise
	                            // a toast is shown and the list stays as it was.
	                            if (year > tyear || (year == tyear && (month > tmonth || (month == tmonth && dayOfMonth >= tdate)))) {
	                            	 
	                            	 tv_bjkq_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
	                            	 
	                            	 if(tv_bjkq_date == null || tv_bjkq_date.getText() == null || "".equals(tv_bjkq_date.getText().toString())){
	                            		 BasicUtilClass.toast(mActivity, "获取时间有误");
	                            	 } else {
	                            		 Cache c = Cache.getInstance();
	                            		    String user_id = c.getUserId();
	                            			
	                            			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
	                            			postParams.add(new BasicNameValuePair("user_id", String.valueOf(user_id)));	
	                            			postParams.add(new BasicNameValuePair("date", tv_bjkq_date.getText().toString()));
	                            			// The new list replaces the old parameters, so
	                            			// doRefresh posts the newly picked date rather than
	                            			// the earlier one.
	                            			listHelper.setPostParams(postParams);
	                            			listHelper.doRefresh();
	                            	 }
	                            } else BasicUtilClass.toast(mActivity, "设置时间有误");
	                          }
	                    }
	                         ,cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	                 dpd.show();
			}
		});
	}
	
	public void returnBack(View view){
		onBackPressed();
	}
}
