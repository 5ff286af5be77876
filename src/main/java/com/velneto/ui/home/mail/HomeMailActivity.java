/*
 * Shows a paged list of mailbox entries for the logged-in user, with an optional date filter, a
 * delete confirmation, and a comment bar with an emoji panel. onCreate loads the user and the
 * presenter, then init shows any cached first page and requests page 1. Every request goes through
 * the presenter, and its result comes back through onLoadComplete. Paging state is kept in curPage
 * and loadingMore, the date filter in timeStr, and mDataList is the list shared with the adapter.
 * A HttpSuccessModel or HomeMailAddModel result reloads from page 1.
 */
package com.velneto.ui.home.mail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.mail.HomeMailAddModel;
import com.velneto.model.home.mail.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.mail.HomeMailPresenter;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.Emoji;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.util.emoji.FaceFragment;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeMailActivity extends AppCompatActivity implements
		XListView.IXListViewListener, ILoadPVListener, HomeMailAdapter.OperCallBack,FaceFragment.OnEmojiClickListener {

	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@InjectView(R.id.id_xListView)
	XListView mXListView;
	@InjectView(R.id.id_rightText)
	TextView mRightText;
	@InjectView(R.id.id_rightImage)
	ImageView mRightImage;
	@InjectView(R.id.id_time_tv)
	TextView mTimeTv;
	@InjectView(R.id.id_comment_et)
	EditText mComment_et;
	@InjectView(R.id.id_addcomment_tv)
	TextView mAddcomment_tv;
	@InjectView(R.id.id_comment_lin)
	LinearLayout idCommentLin;
	@InjectView(R.id.emojiconMenuContainer)
	FrameLayout emojiconMenuContainer;
	@InjectView(R.id.id_emoji_view)
	ImageView idEmojiView;

	/**
	 * The same list instance is handed to the adapter in init. It is cleared and refilled in place
	 * and never replaced.
	 */
	private List<HomeMailListModel.DataEntity> mDataList = new ArrayList<HomeMailListModel.DataEntity>();

	private HomeMailPresenter mPresenter;
	private MaterialDialog waitDialog;
	private HomeMailAdapter mAdapter;
	private Context mContext;
	private UserInfoModel user;
	/**
	 * One-based page index sent to the presenter. onLoadMore raises it before the request, and a
	 * non-404 error during load-more lowers it back.
	 */
	private int curPage = 1;
	private boolean loadingMore = false;
	/**
	 * When empty, no date filter is sent. The date picker sets it, and returning from the add
	 * screen clears it.
	 */
	private String timeStr = "";
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Holds the label for the last load-more time that XListView shows; see onLoadMore.
	 */
	String data = "";
	/**
	 * onOper stores oldOper and operPosition, but only oldOper is read in this class.
	 */
	private int oldOper = 0;
	private int operPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_mail_activity_layout);
		ButterKnife.inject(this);
		mContext = this;
		// user must be non-null and carry data, because init and every request dereference
		// user.getData() and user.getToken().
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
				.loadUserInfo();
		mPresenter = new HomeMailPresenter(this);
		init();
	}

	private void init() {
		mRightLay.setVisibility(View.VISIBLE);
		mRightImage.setVisibility(View.VISIBLE);
		mRightText.setVisibility(View.GONE);
		mTitle.setText("园长信箱");
		mRightImage.setImageDrawable(getResources().getDrawable(
				R.drawable.home_mail_add_icon));
		mAdapter = new HomeMailAdapter(this, mDataList, this);
		mXListView.setAdapter(mAdapter);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setDivider(null);
		// Shows today's date even though timeStr stays empty, so the first request is unfiltered.
		mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
		//加载缓存信息
		HomeMailListModel model = (HomeMailListModel) CacheUtils.getInstance().loadCache(
                StaticDataUtils.MAIL_URL + user.getData().getAccount());
		// The cache key is MAIL_URL plus the account, so each account keeps its own first page.
		// That page is shown at once, while the network request below is still pending.
		if (model!=null && model.getData().size()>0) {
			mDataList.clear();
			mDataList.addAll(model.getData());
			mAdapter.refreshData(mDataList);
			mXListView.setPullLoadEnable(false);
		}
		// 表情fragment
		FaceFragment faceFragment = FaceFragment.Instance();
		// The panel fragment goes into emojiconMenuContainer, whose visibility is toggled by
		// onClick, comment and dispatchTouchEvent.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.emojiconMenuContainer, faceFragment).commit();

		getDataList();
	}

	private void getDataList() {
		// The wait dialog is created once and reused by every request. onLoadComplete and
		// onDestroy dismiss it.
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this,
					R.string.common_please_wait);
		}
		waitDialog.show();
		mPresenter.getMailList(mContext, user.getToken(),
				String.valueOf(curPage), user.getData().getId(), timeStr);
	}

	public void delMail(String id) {
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this,
					R.string.common_please_wait);
		}
		waitDialog.show();
		mPresenter.delMail(mContext, user.getToken(), id, user.getData()
				.getId());
	}

	// 添加评论
	public void addReply(String id, String content) {
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(HomeMailActivity.this,
					R.string.common_please_wait);
		}
		waitDialog.show();
		// The user id is passed as both the second and the last argument.
		mPresenter.addReply(mContext, user.getToken(), user.getData()
				.getId(), id, content, user.getData().getId());
	}

	// 删除评论
	private void deleteComment(String id) {
		// No wait dialog is shown here, unlike delMail and addReply.
		mPresenter.delComment(mContext, user.getToken(), id, user.getData().getId());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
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

	@Override
	public void onEmojiDelete() {
		String text = mComment_et.getText().toString();
		if (!text.isEmpty()) {
			// Deletion works from the end of the text, not at the cursor. When the last character
			// is ']', the whole bracketed token back to the last '[' goes in one step: for
			// "ab[x]", lastIndexOf gives 2 and delete(2, 5) leaves "ab". Without any '[', it falls
			// back to one simulated DEL key.
			String lastChar = text.substring(text.length() - 1, text.length());
			if ("]".equals(lastChar)) {
				int index = text.lastIndexOf("[");
				if (index == -1) {
					KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
					mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
					// Runs EmojiUtil over the whole text again, so the remaining emoji tokens are
					// rendered again after the edit.
					displayTextView();
					return;
				}
				mComment_et.getText().delete(index, text.length());
				displayTextView();
			} else {
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
				mComment_et.onKeyDown(KeyEvent.KEYCODE_DEL, event);
			}
		}
	}

	@Override
	public void onEmojiClick(Emoji emoji) {
		if (emoji != null) {
			// getSelectionStart returns -1 when the field has no selection. In that case the emoji
			// text is appended instead of inserted at the cursor.
			int index = mComment_et.getSelectionStart();
			Editable editable = mComment_et.getEditableText();
			if (index < 0) {
				editable.append(emoji.getContent());
			} else {
				editable.insert(index, emoji.getContent());
			}
		}
	}

	/**
	 * Rendering failures are only printed, and the field keeps its plain text.
	 */
	private void displayTextView() {
		try {
			EmojiUtil.handlerEmojiText(mComment_et, mComment_et.getText()
					.toString(), this);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick({ R.id.id_leftLay, R.id.id_time_lin, R.id.id_comment_et,
			R.id.id_rightImage,R.id.id_emoji_view })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_leftLay:
			finish();
			break;
		case R.id.id_rightImage:
			// 1001 matches the case in onActivityResult, which reloads page 1 when the add screen
			// returns RESULT_OK.
			startActivityForResult(
					new Intent(mContext, HomeMailAddActivity.class), 1001);
			break;
		case R.id.id_time_lin:
			DateChooseWheelViewDialog DateChooseStartDialog = new DateChooseWheelViewDialog(
					HomeMailActivity.this,
					new DateChooseWheelViewDialog.DateChooseInterface() {

						@Override
						public void getMinuteTime(String mYear, String mMonth,
								String mDay, String hour, String minute) {

						}

						@Override
						public void getMonthTime(String year, String month) {

						}

						@Override
						public void getDateTime(String year, String month,
								String day) {
							// The picker's year, month and day suffix characters are replaced,
							// with month and day passed through zeroFill first. The year and month
							// suffixes become '-' and the day suffix becomes a space, so mTimeTv
							// and timeStr hold the same string. onRefresh then reloads from page 1
							// with that filter.
							mTimeTv.setText(year.replace("年", "-") + CommonUtil.zeroFill(month).replace("月", "-")
									+ CommonUtil.zeroFill(day).replace("日", " "));
							timeStr = year.replace("年", "-") + CommonUtil.zeroFill(month).replace("月", "-")
									+ CommonUtil.zeroFill(day).replace("日", " ");
							onRefresh();
						}
					});
			DateChooseStartDialog.setTimePickerGone(2);
			DateChooseStartDialog.setDateDialogTitle("选择时间");
			DateChooseStartDialog.showDateChooseDialog();
			break;
		case R.id.id_emoji_view:
			// The emoji button toggles the panel. Opening it closes the soft keyboard first, so
			// the keyboard and the panel are not shown together.
			if (emojiconMenuContainer.getVisibility()==View.VISIBLE) {
				emojiconMenuContainer.setVisibility(View.GONE);
			} else {
				// 隐藏键盘
				Utils.closeInputPad(this);
				emojiconMenuContainer.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.id_comment_et:
			// Tapping the comment field hides the panel and leaves the keyboard to the field.
			emojiconMenuContainer.setVisibility(View.GONE);
			break;
		}

	}

	private void onLoad() {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The page counter moves before the request goes out. onLoadComplete undoes this on a
		// non-404 error.
		curPage++;
		loadingMore = true;
		getDataList();
		// On the first call data is empty, so today's date is shown. data is then set to today, so
		// on each later call the same day it equals today and the fixed label is shown instead.
		if (data.equals("")) {
			data = TimeUtils.getTodayDate();
		} else if (data.equals(TimeUtils.getTodayDate())) {
			data = "刚刚";
		}
		mXListView.setRefreshTime(data);
		data = TimeUtils.getTodayDate();
	}

	@Override
	public void onRefresh() {
		// Clearing here empties the adapter's backing list before the response arrives. The page-1
		// branch of onLoadComplete refills it.
		curPage = 1;
		loadingMore = false;
		mDataList.clear();
		getDataList();
	}

	@Override
	public void onLoadComplete(Object object) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (object instanceof HttpErrorModel) {
			HttpErrorModel errorModel = (HttpErrorModel) object;
			// A 404 state is handled as no more data. On page 1 the list is emptied and null is
			// saved under the cache key, so init shows nothing cached next time. On a later page,
			// curPage keeps its raised value and load-more is simply turned off.
			if (errorModel.getState().equals("404")) {
				if (curPage == 1) {
					mDataList.clear();
					mAdapter.refreshData(mDataList);
					HomeMailListModel info = null;
					CacheUtils.getInstance().saveCache(
							StaticDataUtils.MAIL_URL+user.getData().getAccount(), info);
				}
				loadingMore = false;
				onLoad();
				mXListView.setPullLoadEnable(false);
			} else {
				// Other errors roll back the page raised by onLoadMore, so a retry asks for the
				// same page. The server's message is then shown.
				if (loadingMore) {
					curPage--;
					loadingMore = false;
				}
				onLoad();
				Snackbar
						.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT)
						.show();
			}
		} else if (object instanceof HomeMailListModel) {
			HomeMailListModel info = (HomeMailListModel) object;
			if (curPage == 1) {
				mDataList.clear();
			}
			if(info.getData().size()>0){
				mDataList.addAll(info.getData());
			}
			loadingMore = false;
			onLoad();
			mAdapter.refreshData(mDataList);
			// Fewer than 10 items marks the last page: 7 items turn pull-to-load off, while 10
			// leave it on, so a final page of exactly 10 still offers one more load.
			if (info.getData().size() < 10) {
				mXListView.setPullLoadEnable(false);
			} else {
				mXListView.setPullLoadEnable(true);
			}
			// Only page 1 is cached, including when timeStr filters it by date, so init restores
			// at most the first page's items.
			if(curPage==1){
				//缓存数据
				CacheUtils.getInstance().saveCache(
						StaticDataUtils.MAIL_URL+user.getData().getAccount(), info);
			}
		} else if (object instanceof HttpSuccessModel) {
			HttpSuccessModel model = (HttpSuccessModel) object;
			// Any success result reloads the list from page 1.
			onRefresh();
		} else if (object instanceof HomeMailAddModel) {
			HomeMailAddModel model = (HomeMailAddModel) object;
			// A reply or a deleted reply reloads from page 1, as a deleted mail does.
			onRefresh();
		}
	}

	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		// This overload only dismisses the wait dialog and ignores its result.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	@Override
	public void onOper(String gid, int posion, int oper) {
		oldOper = oper;
		operPosition = posion;
		// An oper of 0 only stores its values. Any other value asks for confirmation, and delMail
		// runs only on the positive button.
		if (oldOper != 0) {
			// 弹出对话框
			new MaterialDialog.Builder(mContext)
					.title(getResources().getString(R.string.prompt_title))
					.content("你确定删除这条信件吗？")
					.positiveText(getResources().getString(R.string.prompt_yes))
					.negativeText(getResources().getString(R.string.prompt_no))
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog dialog) {
							super.onPositive(dialog);
							dialog.dismiss();
							delMail(gid);
						}

						@Override
						public void onNegative(MaterialDialog dialog) {
							super.onNegative(dialog);
							dialog.dismiss();
						}
					}).build().show();
		}
	}

	@Override
	public void comment(int position, final String id) {
		idCommentLin.setVisibility(View.VISIBLE);
		emojiconMenuContainer.setVisibility(View.GONE);
		if (mComment_et != null && mAddcomment_tv != null) {
			mComment_et.requestFocus();
			Utils.openInputPad(this);
			mComment_et.setHint("说点什么吧...");
			// The listener is replaced on each call, so the send button replies to the id of the
			// latest mail chosen. Blank or whitespace-only text only shows a Snackbar.
			mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String commentStr = mComment_et.getText().toString().trim();
					if (!TextUtils.isEmpty(commentStr)) {
						addReply(id, commentStr);
						mComment_et.setText("");
						Utils.closeInputPad(HomeMailActivity.this);
						idCommentLin.setVisibility(View.GONE);
					} else {
						Snackbar.make(mComment_et, "说点什么吧...",
								Snackbar.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	@Override
	public void delComment(String id) {
		deleteComment(id);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// This runs before any child view sees the event. So an ACTION_DOWN anywhere outside
			// idCommentLin, including on the list, closes the keyboard, the emoji panel and the
			// comment bar and discards the draft. The event is still passed on.
			if (CommonUtil.inRangeOfView(idCommentLin, ev) == false) {
				// 隐藏键盘
				Utils.closeInputPad(this);
				emojiconMenuContainer.setVisibility(View.GONE);
				idCommentLin.setVisibility(View.GONE);
				mComment_et.setText("");
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1001:
					// mDataList is not cleared here, because the page-1 branch of onLoadComplete
					// clears it when the result arrives. The date display goes back to today, and
					// the filter is removed.
					curPage = 1;
					mTimeTv.setText(sdf.format(new Date(System.currentTimeMillis())));
					timeStr = "";
					getDataList();
					break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
