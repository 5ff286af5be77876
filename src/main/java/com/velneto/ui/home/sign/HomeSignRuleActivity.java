/*
 * Shows attendance rules split into a sign-in section and a sign-out section. onCreate binds the
 * views, creates the presenter and requests the rule list with the optional from extra, and the
 * presenter answers through onLoadComplete. An error model is shown as a toast. A rule model is
 * sorted by category into two lists, and addView then inflates one row per rule into the matching
 * container.
 */
package com.velneto.ui.home.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.sign.HomeSignRuleModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.sign.HomeSignDetailPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 考勤规则
 */

public class HomeSignRuleActivity extends Activity implements ILoadPVListener {
	private Context mContext;
	private HomeSignDetailPresenter mPresenter;
	/**
	 * Stays null when the intent has no from extra, and is passed to the presenter as it is.
	 */
	private String from;
	private List<HomeSignRuleModel.DataBean> mDataList = new ArrayList<>();
	private List<HomeSignRuleModel.DataBean> signInList = new ArrayList<>();
	private List<HomeSignRuleModel.DataBean> signOutList = new ArrayList<>();

	@InjectView(R.id.id_title)
	TextView mTitle;

	@InjectView(R.id.id_sign_in_lin)
	LinearLayout mSignInLin;

	@InjectView(R.id.id_sign_out_lin)
	LinearLayout mSignOutLin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_sign_rule_activity_layout);
		ButterKnife.inject(this);
		mPresenter = new HomeSignDetailPresenter(this);
		mContext = this;
		init();
		// Runs after init so that from is already read from the intent when the request goes out.
		getRuleList();
	}

	private void init() {
		if (getIntent().getStringExtra("from") != null) {
			from = getIntent().getStringExtra("from");
		}
		mTitle.setText("考勤规则");
	}

	private void getRuleList() {
		mPresenter.getSignRuleList(mContext, from);
	}

	@OnClick({R.id.id_leftLay})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_leftLay:
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * Empties both containers first, then adds one row per rule in list order. Each row joins
	 * start and end time with a dash and puts the late or early limit in minutes into the rule
	 * text. For example, start "08:00", end "09:00" and limit 10 give "08:00-09:00" and a rule
	 * text containing 10.
	 */
	private void addView() {
		mSignInLin.removeAllViews();
		mSignOutLin.removeAllViews();
		for (HomeSignRuleModel.DataBean model : signInList) {
			View view = View.inflate(mContext, R.layout.home_sign_rule_item_layout, null);
			TextView time = (TextView) view.findViewById(R.id.id_time);
			TextView rule = (TextView) view.findViewById(R.id.rule);
			time.setText(model.getStart_time() + "-" + model.getEnd_time());
			rule.setText("迟到早退控在" + model.getLate_early_time() + "分钟之内");
			mSignInLin.addView(view);
		}
		for (HomeSignRuleModel.DataBean model : signOutList) {
			View view = View.inflate(mContext, R.layout.home_sign_rule_item_layout, null);
			TextView time = (TextView) view.findViewById(R.id.id_time);
			TextView rule = (TextView) view.findViewById(R.id.rule);
			time.setText(model.getStart_time() + "-" + model.getEnd_time());
			rule.setText("迟到早退控在" + model.getLate_early_time() + "分钟之内");
			mSignOutLin.addView(view);
		}
	}

	@Override
	public void onLoadComplete(Object object) {
		if (object instanceof HttpErrorModel) {
			HttpErrorModel model = (HttpErrorModel) object;
			Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
		} else if (object instanceof HomeSignRuleModel) {
			HomeSignRuleModel info = (HomeSignRuleModel) object;
			mDataList = info.getData();
			for (HomeSignRuleModel.DataBean model : mDataList) {
				// Each entry lands in at most one list, by categ sign_in or sign_out; null entries
				// and any other category are skipped.
				if (model != null && model.getCateg().equals("sign_in")) {
					signInList.add(model);
				} else if (model != null && model.getCateg().equals("sign_out")) {
					signOutList.add(model);
				}
			}
			addView();
		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics library records this screen's sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
