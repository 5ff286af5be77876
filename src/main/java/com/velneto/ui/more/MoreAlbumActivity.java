/*
 * Shows the current class's photo album as a paged pull-to-refresh list and lets the user switch
 * class from a popup under the title. onCreate loads the stored user and the cached class list
 * before init, because setHeardView reads the class list and getDataList reads the user id. Each
 * request goes through MoreAlbumPresenter with the class id, refresh time and page. Results come
 * back in onLoadComplete, which replaces or extends mDataList depending on isClass and hands it to
 * MoreAlbumAdapter. oPinion flips the title arrow's selected state whenever the popup opens or
 * closes.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.community.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreAlbumPresenter;
import com.velneto.ui.home.HomeClassListsAdapter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

public class MoreAlbumActivity extends AppCompatActivity implements XListView.IXListViewListener, ILoadPVListener {

	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;

	@InjectView(R.id.id_title)
	TextView mTitle;

	@InjectView(R.id.id_title_view)
	View mTitleView;
	@InjectView(R.id.id_xListView)
	XListView mXListView;
	private MoreAlbumAdapter mAdapter;
	/**
	 * The adapter is built over this same list, and refreshData gets it back after every change.
	 */
	private List<HomeCommunityListModel.DataBean> mDataList = new ArrayList<>();
	private List<ClassListModel.DataBean> mClassList = new ArrayList<>();
	private Context mContext;
	private MaterialDialog chooseClassDialog;
	/**
	 * Taken from the last non-empty response and sent with every later request; a refresh or class
	 * switch does not reset it.
	 */
	private String refreshtime = "";
	/**
	 * Pages count from 1, and only page 1 shows the wait dialog.
	 */
	private int curPage = 1;

	private View mPopupwindViwe2;
	private PopupWindow mPopupWindow2;
	/**
	 * Tracks the title arrow's selected state and flips on each oPinion call.
	 */
	private boolean isClick;
	private ClassListModel mClassListModel;
	private UserInfoModel user;
	private String[]  ClassListStrs;

	@InjectView(R.id.id_leftBtnImg)
	ImageView idLeftBtnImg;
	@InjectView(R.id.id_titleLay)
	LinearLayout idTitleLay;

	private MoreAlbumPresenter mPresenter;
	private MaterialDialog waitDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_album_activity_layout);
		ButterKnife.inject(this);
		mContext = this;
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
		// setHeardView calls getData() on this cached model, so the cache has to hold a class list
		// before the screen opens.
		mClassListModel = (ClassListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CLASSLIST_URL);
		mPresenter = new MoreAlbumPresenter(this);
		init();
	}

	private void init() {
		setHeardView();
		mAdapter = new MoreAlbumAdapter(this, mDataList);
		mXListView.setAdapter(mAdapter);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setDivider(null);
		getDataList();
	}

	private void setHeardView(){
		mClassList.addAll(mClassListModel.getData());
		// With no current class name set, the first cached class becomes current, which requires
		// at least one class.
		if (TextUtils.isEmpty(LebaosApplication.getCurrentClassName())||TextUtils.isEmpty(LebaosApplication.getCurrentClassName())){
			LebaosApplication.setCurrentClassId(mClassListModel.getData().get(0).getId());
			LebaosApplication.setCurrentClassName(mClassListModel.getData().get(0).getName());
		}
		mTitle.setText(LebaosApplication.getCurrentClassName());
		// With fewer than two classes there is nothing to switch to, so the arrow is hidden and a
		// fixed title replaces the class name.
		if (mClassList.size()<2){
			mTitleView.setVisibility(View.GONE);
			mTitle.setText("班级相册");
		}else {
			mTitleView.setVisibility(View.VISIBLE);
		}
		showPopupwindow2();
	}

	private void getDataList() {
		// Load-more requests (page 2 and on) skip the wait dialog so the list stays usable.
		if ( curPage==1){
			if (waitDialog == null) {
				waitDialog = MaterialDialogUtils.createWaitDialog(this,R.string.common_please_wait);
			}
			waitDialog.show();
		}
		mPresenter.getAlbum(mContext, user.getData().getId(), LebaosApplication.getCurrentClassId(), refreshtime, String.valueOf(curPage));
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		super.onDestroy();
	}

	@OnClick({R.id.id_leftLay, R.id.id_titleLay, R.id.id_rightLay})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_leftLay:
				// Flips the arrow back only when the popup exists, then closes the screen.
				if (mPopupWindow2!=null){
					oPinion();
				}
				finish();
				break;
			case R.id.id_titleLay:
				// The popup opens only with more than one class, centred 61dp below the top. The
				// dismiss listener calls oPinion again, so the arrow returns to unselected.
				if (mClassList.size()>1){
					mPopupWindow2.showAtLocation(idTitleLay, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) Utils.dip2px(mContext,61));
					oPinion();
				}
				break;
		}
	}


	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}


	@Override
	public void onLoadMore() {
		// isClass is already 0 here, so the next page is appended rather than replacing the list.
		curPage++;
		getDataList();
	}

	/**
	 * 1 means the next result replaces the list (initial load, refresh or class switch).
	 * onLoadComplete resets it to 0, so later pages append.
	 */
	private int isClass = 1;
	String data = "";

	@Override
	public void onRefresh() {
		isClass=1;
		mDataList.clear();
		curPage = 1;
		getDataList();
		CalendarUtil calendarUtil = new CalendarUtil();
		// The first refresh shows today's date. A later refresh while the stored date still equals
		// today shows "刚刚". If the day has changed, the old date is shown once. Today's date is
		// then stored again.
		if (data.equals("")) {
			data = calendarUtil.getTayDate();
		} else if (data.equals(calendarUtil.getTayDate())) {
			data = "刚刚";
		}
		mXListView.setRefreshTime(data);
		data = calendarUtil.getTayDate();
	}

	@Override
	public void onLoadComplete(Object object) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (object instanceof HttpErrorModel){
			HttpErrorModel errorModel = (HttpErrorModel) object;
			// State "404" ends quietly without a message, while other errors show the server
			// message. In both cases load-more is turned off.
			if (!errorModel.getState().equals("404")){
				Snackbar.make(mTitle,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
			}
			onLoad();
			if (isClass==1){
				mDataList.clear();
			}
			mXListView.setPullLoadEnable(false);
			mAdapter.refreshData(mDataList);
		}else if (object instanceof HomeCommunityListModel){
			if (isClass==1){
				mDataList.clear();
			}
			HomeCommunityListModel info = (HomeCommunityListModel) object;
			// An empty page leaves refreshtime and the list unchanged. islast==1 then turns off
			// pull-to-load.
			if (info.getData().size() > 0) {
				refreshtime = info.getRefreshtime();
				mDataList.addAll(info.getData());
			}
			onLoad();
			mAdapter.refreshData(mDataList);

			if (info.getIslast() == 1) {
				mXListView.setPullLoadEnable(false);
			} else {
				mXListView.setPullLoadEnable(true);
			}
		}
		isClass=0;
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	private  void showPopupwindow2(){
		mPopupwindViwe2 = LayoutInflater.from(mContext).inflate(R.layout.home_select_class_popupwindow_layout, null);
		mPopupWindow2 = new PopupWindow(mPopupwindViwe2, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow2.setContentView(mPopupwindViwe2);
		// More than eight classes caps the popup at 332dp high. Its width is a third of the screen
		// plus 50 pixels.
		if (mClassList.size()>8) {
			mPopupWindow2.setHeight((int) Utils.dip2px(mContext, 332));
		}
		int w = this.getWindowManager().getDefaultDisplay().getWidth();
		mPopupWindow2.setWidth((w / 3) + 50);
		mPopupWindow2.setBackgroundDrawable(getResources().getDrawable(
				R.color.theme_color));
		mPopupWindow2.setOutsideTouchable(true);
		mPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				oPinion();
			}
		});

		ListView class_lv = (ListView) mPopupwindViwe2.findViewById(R.id.lv_class);
		HomeClassListsAdapter adapter = new HomeClassListsAdapter(mContext, mClassList);
		class_lv.setAdapter(adapter);
		class_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Indexes mClassListModel directly, which lines up with the adapter rows because
				// mClassList was filled from the same data in setHeardView.
				LebaosApplication.setCurrentClassId(mClassListModel.getData().get(position).getId());
				LebaosApplication.setCurrentClassName(mClassListModel.getData().get(position).getName());
				mTitle.setText(LebaosApplication.getCurrentClassName());
				// Setting isClass and resetting the page makes the new class's first page replace
				// the old list.
				isClass=1;
				curPage = 1;
				getDataList();
				mPopupWindow2.dismiss();
			}

		});
	}

	private void oPinion() {
		if (!isClick) {
			mTitleView.setSelected(true);
		} else {
			mTitleView.setSelected(false);
		}
		isClick = !isClick;
	}
}
