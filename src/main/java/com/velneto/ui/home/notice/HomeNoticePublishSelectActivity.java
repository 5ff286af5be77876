/*
 * Lets the user set three options for a notice (the class it goes to, whether parents must confirm
 * it, and whether it is pinned) and hands them back to the caller. getData reads the starting
 * values from intent extras. onClick opens one full-screen popup per option, and the save button
 * returns all four values as the activity result. The class popup lists classes from the cache and
 * learns of taps through onOper. The confirm and pin popups reuse the same layout but hide its
 * list and show yes/no rows.
 */
package com.velneto.ui.home.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.ClassListModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeNoticePublishSelectActivity extends Activity implements HomeNoticeClassAdapter.OperCallBack {

	@InjectView(R.id.id_rightText)
	TextView mRightText;
	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@InjectView(R.id.id_person_tv)
	TextView mPersonTv;
	@InjectView(R.id.id_confirm_tv)
	TextView mConfirmTv;
	@InjectView(R.id.id_top_tv)
	TextView mTopTv;

	private HomeNoticeClassAdapter mAdapter;
	private Context mContext;

	private View mPopupwindView;
	private PopupWindow mPopupWindow;

	private View mConfirmPopupwindView;
	private PopupWindow mConfirmPopupWindow;

	private View mTopPopupwindView;
	private PopupWindow mTopPopupWindow;
	/**
	 * Label text that the confirm and pin popups copy to their text views when confirm is pressed;
	 * a yes/no tap updates it together with the matching flag.
	 */
	private String confrimStr="否";
	private String topStr="否";

	/**
	 * Returned on save; getData replaces these defaults with the incoming extras, and any value
	 * other than "0" is treated as yes when labels and markers are set.
	 */
	private String isConfirm="0";
	private String isTop="0";
	private String className="";
	private String class_id="";
	/**
	 * Stays an empty list when the cache has no class data, and the class popup then shows no
	 * rows.
	 */
	private List<ClassListModel.DataBean> mClassList = new ArrayList<>();
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_notice_publish_select_activity);

		// Binding must come before getData, which writes into the bound text views.
		ButterKnife.inject(this);
		mContext=this;

		// The class list comes only from the cache entry keyed by the class-list URL.
		ClassListModel classListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
		if(classListModel!=null&&classListModel.getData()!=null){
			mClassList=classListModel.getData();
		}

		// getData runs before initUI because the confirm and pin popups read isConfirm and isTop
		// to choose which marker starts selected.
		getData();
		initUI();
	}
	public void initUI(){
		mTitle.setText("通知类型");
		mRightText.setText("保存");
		mRightLay.setVisibility(View.VISIBLE);
		mRightText.setVisibility(View.VISIBLE);

		initPopupwindow();
		initConfirmPopupwindow();
		initTopPopupwindow();
	}
	public void getData(){
		// The caller must pass isConfirm and isTop, since equals is called on them below;
		// className is shown as given.
		isConfirm=getIntent().getStringExtra("isConfirm");
		isTop=getIntent().getStringExtra("isTop");
		class_id=getIntent().getStringExtra("class_id");
		className=getIntent().getStringExtra("className");

		if(isConfirm.equals("0")){
			mConfirmTv.setText("否");
		}else {
			// Keeps the pending label in step with the incoming flag, so pressing confirm without
			// a tap still shows "是" (yes).
			confrimStr="是";
			mConfirmTv.setText("是");
		}
		if(isTop.equals("0")){
			mTopTv.setText("否");
		}else {
			topStr="是";
			mTopTv.setText("是");
		}
		mPersonTv.setText(className);
	}

	@OnClick({R.id.id_leftLay,R.id.id_rightLay,R.id.id_person_lin,R.id.id_confirm_lin,R.id.id_top_lin})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.id_leftLay:
				finish();
				break;
			// Returns the four current values with RESULT_OK; the back layout finishes without
			// setting a result, which leaves RESULT_CANCELED.
			case R.id.id_rightLay://保存
				Intent intent=new Intent();
				intent.putExtra("isConfirm",isConfirm);
				intent.putExtra("isTop",isTop);
				intent.putExtra("class_id",class_id);
				intent.putExtra("className",className);
				setResult(RESULT_OK,intent);
				finish();
				break;
			case R.id.id_top_lin:
				// Each popup is built once in initUI and only shown here, so it keeps its last
				// selection between openings.
				mTopPopupWindow.showAtLocation(mTopPopupwindView, Gravity.CENTER,0,0);
				break;
			case R.id.id_confirm_lin:
				mConfirmPopupWindow.showAtLocation(mConfirmPopupwindView, Gravity.CENTER,0,0);
				break;
			case R.id.id_person_lin:
				mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER,0,0);
				break;
		}
	}


	private void initPopupwindow() {
		mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
		mPopupWindow = new PopupWindow(mPopupwindView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setContentView(mPopupwindView);
		// An alpha of 40 out of 255 makes the popup's backdrop a faint tint over the screen.
		mPopupwindView.getBackground().setAlpha(40);
		mPopupWindow.setOutsideTouchable(true);
		final ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
		TextView confirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
		TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row tap has already stored class_id and className through onOper; confirm only
				// copies the name to the label, and cancel just closes.
				mPersonTv.setText(className);
				mPopupWindow.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// The adapter receives mClassList itself and this activity as its callback, so row taps
		// land in onOper.
		mAdapter = new HomeNoticeClassAdapter(mContext, mClassList,this);
		listView.setAdapter(mAdapter);
	}


	private void initConfirmPopupwindow() {
		// Reuses the class popup layout; the code below hides its list and cancel button and shows
		// the yes/no rows instead.
		mConfirmPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
		mConfirmPopupWindow = new PopupWindow(mConfirmPopupwindView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		mConfirmPopupWindow.setContentView(mConfirmPopupwindView);
		mConfirmPopupwindView.getBackground().setAlpha(40);
		mConfirmPopupWindow.setOutsideTouchable(true);
		final ListView listView = (ListView) mConfirmPopupwindView.findViewById(R.id.list);
		TextView confirm = (TextView) mConfirmPopupwindView.findViewById(R.id.id_confirm);
		TextView cancel = (TextView) mConfirmPopupwindView.findViewById(R.id.id_cancel);

		RelativeLayout yesLay= (RelativeLayout) mConfirmPopupwindView.findViewById(R.id.id_yes_lin);
		RelativeLayout noLay= (RelativeLayout) mConfirmPopupwindView.findViewById(R.id.id_no_lin);
		final ImageView yesIv= (ImageView) mConfirmPopupwindView.findViewById(R.id.id_yes_select_btn);
		final ImageView noIv= (ImageView) mConfirmPopupwindView.findViewById(R.id.id_no_select_btn);
		TextView title= (TextView) mConfirmPopupwindView.findViewById(R.id.title_tv);
		TextView notice= (TextView) mConfirmPopupwindView.findViewById(R.id.id_notice_tv);
		title.setText("通知确认");
		notice.setText("请选择家长是否确认");
		yesLay.setVisibility(View.VISIBLE);
		noLay.setVisibility(View.VISIBLE);

		// The starting marker follows isConfirm as set by getData: "0" selects no, anything else
		// selects yes.
		if(isConfirm.equals("0")){
			yesIv.setBackgroundResource(R.drawable.unselected_btn);
			noIv.setBackgroundResource(R.drawable.selected_btn);

		}else {
			yesIv.setBackgroundResource(R.drawable.selected_btn);
			noIv.setBackgroundResource(R.drawable.unselected_btn);
		}
		// A tap sets isConfirm and the pending label at once; mConfirmTv changes only when confirm
		// is pressed.
		yesLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isConfirm="1";
				confrimStr="是";
				yesIv.setBackgroundResource(R.drawable.selected_btn);
				noIv.setBackgroundResource(R.drawable.unselected_btn);
			}
		});
		noLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isConfirm="0";
				confrimStr="否";
				yesIv.setBackgroundResource(R.drawable.unselected_btn);
				noIv.setBackgroundResource(R.drawable.selected_btn);
			}
		});

		listView.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mConfirmTv.setText(confrimStr);
				mConfirmPopupWindow.dismiss();
			}
		});
	}

	private void initTopPopupwindow() {
		// Same steps as initConfirmPopupwindow, driven by isTop and topStr and writing to mTopTv.
		mTopPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.home_notice_publish_selectclass_pop, null);
		mTopPopupWindow = new PopupWindow(mTopPopupwindView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, true);
		mTopPopupWindow.setContentView(mTopPopupwindView);
		mTopPopupwindView.getBackground().setAlpha(40);
		mTopPopupWindow.setOutsideTouchable(true);
		final ListView listView = (ListView) mTopPopupwindView.findViewById(R.id.list);
		TextView confirm = (TextView) mTopPopupwindView.findViewById(R.id.id_confirm);
		TextView cancel = (TextView) mTopPopupwindView.findViewById(R.id.id_cancel);

		RelativeLayout yesLay= (RelativeLayout) mTopPopupwindView.findViewById(R.id.id_yes_lin);
		RelativeLayout noLay= (RelativeLayout) mTopPopupwindView.findViewById(R.id.id_no_lin);
		final ImageView yesIv= (ImageView) mTopPopupwindView.findViewById(R.id.id_yes_select_btn);
		final ImageView noIv= (ImageView) mTopPopupwindView.findViewById(R.id.id_no_select_btn);
		TextView title= (TextView) mTopPopupwindView.findViewById(R.id.title_tv);
		TextView notice= (TextView) mTopPopupwindView.findViewById(R.id.id_notice_tv);
		title.setText("置顶");
		notice.setText("请选择通知是否置顶");
		yesLay.setVisibility(View.VISIBLE);
		noLay.setVisibility(View.VISIBLE);

		if(isTop.equals("0")){
			yesIv.setBackgroundResource(R.drawable.unselected_btn);
			noIv.setBackgroundResource(R.drawable.selected_btn);

		}else {
			yesIv.setBackgroundResource(R.drawable.selected_btn);
			noIv.setBackgroundResource(R.drawable.unselected_btn);
		}
		yesLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isTop="1";
				topStr="是";
				yesIv.setBackgroundResource(R.drawable.selected_btn);
				noIv.setBackgroundResource(R.drawable.unselected_btn);
			}
		});
		noLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isTop="0";
				topStr="否";
				yesIv.setBackgroundResource(R.drawable.unselected_btn);
				noIv.setBackgroundResource(R.drawable.selected_btn);
			}
		});

		listView.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);

		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTopTv.setText(topStr);
				mTopPopupWindow.dismiss();
			}
		});
	}



	/**
	 * Called by the adapter on a row tap: stores the chosen class at once and has the adapter
	 * redraw with that row marked; for example, tapping the third row passes position 2.
	 */
	@Override
	public void onOper(String gid, String name, int posion, int oper) {
		class_id=gid;
		className=name;
		mAdapter.setSelectPosition(posion);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics agent sees when this screen starts and
		// stops being shown.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
