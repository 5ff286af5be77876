/*
 * Screen for composing a community post with either several images or one video, then uploading
 * the media and submitting the post. onCreate reads the intent's type and media paths, loads the
 * signed-in user and the cached class list, and builds three popups: range, class and upload
 * progress. Pressing send runs checkData, which validates the text and builds one remote object
 * key per local file. It then starts UpdataImgUtils, whose per-file callbacks update a shared
 * success count. When every file succeeds, addGrow sends the keys as a JSON array to the
 * presenter, and onLoadComplete reports the outcome and closes the screen on success. The upload
 * counters, objectKey and the range and class choices are shared fields, written by the popups and
 * the callbacks and read at submit time.
 */
package com.velneto.ui.home.community;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.material.MaterialDialogUtils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.community.CommunityAddPresenter;
import com.velneto.ui.home.notice.HomeNoticeClassAdapter;
import com.velneto.ui.util.LebaoDataBase;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommunityAddActivity extends AppCompatActivity implements
		ILoadPVListener, UpdataImgUtils.UpdataImgCallBack, HomeNoticeClassAdapter.OperCallBack {

	@InjectView(R.id.id_title)
	TextView mTitle;
	@InjectView(R.id.id_rightImage)
	ImageView mRightImage;
	@InjectView(R.id.id_rightText)
	TextView mRightText;
	@InjectView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@InjectView(R.id.id_content_tv)
	EditText mContentEt;
	@InjectView(R.id.id_imgs_lin)
	LinearLayout mImgsLin;
	@InjectView(R.id.id_imgs_recy)
	RecyclerView mImgsRecy;
	@InjectView(R.id.id_videothumb_img)
	ImageView mVideothumbImg;
	@InjectView(R.id.id_playvideo_img)
	ImageView mPlayvideoImg;
	@InjectView(R.id.id_video_lin)
	FrameLayout mVideoLin;
	@InjectView(R.id.id_add_music_lin)
	LinearLayout mMusicLin;
	@InjectView(R.id.id_music_name)
	TextView mMusicName;
	@InjectView(R.id.id_range_lin)
	LinearLayout mRangeLin;
	@InjectView(R.id.id_range_name)
	TextView mRangeName;
	@InjectView(R.id.id_class_tv)
	TextView mClassTv;
	@InjectView(R.id.id_class_lin)
	LinearLayout mClassLin;

	/**
	 * Created only when type is imgs, so code that uses it assumes an image post.
	 */
	private ComminityAddAdapter mAdapter;
	/**
	 * Local image paths in display order; the index of each path is built into its remote key, so
	 * the order must match objectKey.
	 */
	private List<String> mDataList = new ArrayList<String>();
	private CommunityAddPresenter mPresenter;
	private Context mContext;
	private MaterialDialog waitDialog;
	private View mPopupwindView;
	private PopupWindow mPopupWindow;
	private HomeNoticeClassAdapter homeNoticeClassAdapter;

	private List<ClassListModel.DataBean> mClassList = new ArrayList<ClassListModel.DataBean>();
	private String musicName = "";
	private String musicUrl = "";
	/**
	 * Position of the chosen track in the music chooser; -1 until one is picked, and sent back to
	 * the chooser to reopen at it.
	 */
	private int position = -1;
	private String publishRange = "班级圈";
	/**
	 * Server-side range value submitted with the post; "class" by default, switched to "school" by
	 * the range popup.
	 */
	private String categ = "class";
	private String className = "";
	/**
	 * Class the post goes to; set from the application's current class in setHeardView and
	 * overwritten by onOper.
	 */
	private String classId = "";
	private PopupWindow mRangePopupWindow;
	private View mRangePopupwindView;
	private UserInfoModel user;
	private String type;
	private String imgs;
	private String videoPath;
	private String videoThumbPath;
	private String contentStr;
	private UpdataImgUtils mUpdataImgUtils;
	private int categInt = -1;
	private PopupWindow mPopupWindowUpdatePic;
	private View mPopupwindViewUpdatePic;
	TextView confirm;
	ImageView updataImg;
	TextView updataprogress;
	TextView updataState;
	private int updataNum = 0;
	private int updataSusNum = 0;
	private boolean isupdataAllSus = true;
	/**
	 * Remote keys for the upload; the key at index i pairs with the local file at index i in the
	 * list handed to the uploader.
	 */
	private List<String> objectKey = new ArrayList<String>();
	private String from;
	/**
	 * The pattern ends in a slash, so the formatted date becomes a folder segment of each key.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
	/**
	 * Send gate: true lets the send button run checkData; set false once a post succeeds so a
	 * second tap cannot post again, and back to true after a server error.
	 */
	private boolean bl = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_add_activity_layout);
		// Views must be injected before processBundle, because the video branch there hides
		// mMusicLin.
		ButterKnife.inject(this);
		processBundle();
		mContext = this;
		mPresenter = new CommunityAddPresenter(this);
		if (waitDialog == null) {
			waitDialog = MaterialDialogUtils.createWaitDialog(this,
					R.string.common_please_wait);
		}
		// Back while waiting cancels both the running upload and the HTTP request; returning false
		// still lets the dialog handle the key as usual.
		waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int i,
								 KeyEvent keyEvent) {
				if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					mUpdataImgUtils.cancelUpdata();
					mPresenter.closeHttp();
					dialogInterface.dismiss();
				}
				return false;
			}
		});
		user = LebaoDataBase.getInstance(LebaosApplication.getInstance())
				.loadUserInfo();
		// The class list comes only from the cache; with no cache entry mClassList stays empty and
		// the class picker shows no rows.
		ClassListModel classList = (ClassListModel) CacheUtils.getInstance()
				.loadCache(StaticDataUtils.CLASSLIST_URL);
		if (classList != null && classList.getData() != null) {
			mClassList = classList.getData();
		}
		// Order matters: initView needs type from processBundle, and initPopupwindow builds its
		// adapter from mClassList, which is loaded above.
		initView();
		setHeardView();
		initPopupwindow();
		initRangePopupwindow();
		initPopupwindowUpdatePic();
		mUpdataImgUtils = new UpdataImgUtils(this, mContext);
	}

	/**
	 * type must be "imgs" or "video"; any other value, or a video without both a file path and a
	 * thumbnail path, calls finish.
	 */
	private void processBundle() {
		from = getIntent().getStringExtra("from");
		type = getIntent().getStringExtra("type");
		if (type.equals("imgs")) {
			imgs = getIntent().getStringExtra("imgs");
		} else if (type.equals("video")) {
			mMusicLin.setVisibility(View.GONE);
			videoPath = getIntent().getStringExtra("videoPath");
			videoThumbPath = getIntent().getStringExtra("videoThumbPath");
			if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
				finish();
			}
		}else{
			finish();
		}
	}

	private void setHeardView() {
		mRangeName.setText(publishRange);
		mClassTv.setText(LebaosApplication.getCurrentClassName());
		classId = LebaosApplication.getCurrentClassId();
	}

	private void addGrow() {
		// The image-or-video flag is the argument after classId: "0" for images and "1" for video.
		if (type.equals("imgs")) {
			if (objectKey.size() > 0) {
				// Build a JSON array of the uploaded object keys
				String objectKeyStr = "[";
				for (String item : objectKey) {
					objectKeyStr = objectKeyStr + "\"" + item + "\",";
				}
				// The loop leaves a trailing comma that this line replaces with the closing
				// bracket. With keys a and b it builds [ then ["a", then ["a","b", and ends as
				// ["a","b"].
				objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1) + "]";
				mPresenter.addCommunity(mContext, user.getData().getId(),
						contentStr, musicUrl, categ, classId, "0", objectKeyStr);
			} else {
				// With no images there is no progress popup, so the wait dialog is shown here
				// instead.
				if (waitDialog == null) {
					waitDialog = MaterialDialogUtils.createWaitDialog(this,
							R.string.common_please_wait);
				}
				waitDialog.show();
				mPresenter.addCommunity(mContext, user.getData().getId(),
						contentStr, musicUrl, categ, classId, "0", null);
			}
		} else if (type.equals("video")) {
			if (objectKey.size() > 0) {
				// The video upload writes two keys, but only the first, the .mp4, is sent in the
				// array.
				String objectKeyStr = "[\"" + objectKey.get(0) + "\"]";
				mPresenter.addCommunity(mContext, user.getData().getId(),
						contentStr, musicUrl, categ, classId, "1", objectKeyStr);
			} else {
				mPresenter.addCommunity(mContext, user.getData().getId(),
						contentStr, musicUrl, categ, classId, "1", null);
			}
		}
	}

	private void checkData() {
		Utils.closeInputPad(this);
		// The text is trimmed, so input made only of spaces counts as empty and stops the send.
		contentStr = mContentEt.getText().toString().trim();
		if (TextUtils.isEmpty(contentStr)) {
			Snackbar.make(mTitle, "内容不能为空", Snackbar.LENGTH_SHORT).show();
		} else if (type.equals("imgs")) {
			if (mDataList.size() > 0) {
				objectKey.clear();
				long curTime = System.currentTimeMillis();
				String data = sdf.format(new Date(curTime));
				// Each key is group/ + date folder + user id + upload time in millis + a + index +
				// extension. For user 7, time 1000 and index 2 that gives group/D/71000a2.jpg,
				// where D is the date. A path containing .gif keeps .gif; any other path gets
				// .jpg.
				for (int i = 0; i < mDataList.size(); i++) {
					if (mDataList.get(i).contains(".gif")) {
						objectKey.add("group/" + data + user.getData().getId()
								+ curTime + "a" + i + ".gif");
					} else {
						objectKey.add("group/" + data + user.getData().getId()
								+ curTime + "a" + i + ".jpg");
					}
				}
				// The counters are reset before the upload starts, so onUpdataImgResult counts
				// only this batch.
				isupdataAllSus = true;
				updataNum = mDataList.size();
				updataSusNum = 0;
				updataprogress.setText("已上传" + updataSusNum + "张"
						+ "，还剩" + (updataNum - updataSusNum) + "张");
				mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
				mPopupWindowUpdatePic.showAtLocation(mPopupwindViewUpdatePic,
						Gravity.CENTER, 0, 0);
			} else {
				// With text but no images, the post is submitted at once as text only.
				addGrow();
			}
		} else if (type.equals("video")) {
			objectKey.clear();
			long curTime = System.currentTimeMillis();
			String data = sdf.format(new Date(curTime));
			// The video and its thumbnail share one key stem and differ only by extension.
			// filePathList is built in the same order, so video pairs with .mp4 and thumbnail with
			// .jpg.
			objectKey.add("group/" + data + user.getData().getId()
					+ curTime + "a0" + ".mp4");
			objectKey.add("group/" + data + user.getData().getId()
					+ curTime + "a0" + ".jpg");
			List<String> filePathList = new ArrayList<String>();
			filePathList.add(videoPath);
			filePathList.add(videoThumbPath);
			isupdataAllSus = true;
			// Exactly two files are uploaded, so the post is submitted after the second success.
			updataNum = 2;
			updataSusNum = 0;
			if (waitDialog == null) {
				waitDialog = MaterialDialogUtils.createWaitDialog(this,
						R.string.common_please_wait);
			}
			waitDialog.show();
			mUpdataImgUtils.updataImgs("lebaos-img", objectKey, filePathList);
		}

	}

	private void initView() {
		mTitle.setText("发布圈子");
		mRightText.setText("发送");
		mRightImage.setVisibility(View.GONE);
		mRightText.setVisibility(View.VISIBLE);
		mRightLay.setVisibility(View.VISIBLE);
		if (type.equals("imgs")) {
			mImgsLin.setVisibility(View.VISIBLE);
			mVideoLin.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(imgs)) {
				// The image paths arrive joined by &; for example a.jpg&b.gif becomes two entries.
				String[] imgStrs = imgs.split("&");
				for (int i = 0; i < imgStrs.length; i++) {
					mDataList.add(imgStrs[i]);
				}
			}
			mAdapter = new ComminityAddAdapter(this, mDataList, mImgsRecy);
			mImgsRecy.setAdapter(mAdapter);
		} else if (type.equals("video")) {
			mImgsLin.setVisibility(View.GONE);
			mVideoLin.setVisibility(View.VISIBLE);
			Glide.with(this).load(videoThumbPath).into(mVideothumbImg);
		}
		mContentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
										  int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1,
									  int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				mContentEt.getText().toString().trim();
			}
		});

	}

	@OnClick({ R.id.id_leftLay, R.id.id_rightLay, R.id.id_range_lin,
			R.id.id_class_lin, R.id.id_add_music_lin })
	void click(View v) {
		switch (v.getId()) {
		case R.id.id_leftLay:
			finish();
			break;
		case R.id.id_add_music_lin:
			// CHOOSEMUSIC is the request code onActivityResult matches for the music result.
			startActivityForResult(
					new Intent(CommunityAddActivity.this,
							HomeCommunityChooseMusicActivity.class)
							.putExtra("position", position), StaticDataUtils.CHOOSEMUSIC);
			break;
		case R.id.id_range_lin:
			mRangePopupWindow.showAtLocation(mRangePopupwindView,
					Gravity.CENTER, 0, 0);
			break;
		case R.id.id_class_lin:
			mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
			break;
		case R.id.id_rightLay:
			// bl is false after a successful post, so later taps on send do nothing while the
			// screen is closing.
			if (bl) {
				checkData();
			}
			break;
		default:
			break;
		}
	}

	private void initRangePopupwindow() {
		mRangePopupwindView = LayoutInflater.from(mContext).inflate(
				R.layout.home_notice_publish_selectclass_pop, null);
		mRangePopupWindow = new PopupWindow(mRangePopupwindView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mRangePopupWindow.setContentView(mRangePopupwindView);
		// 40 out of 255 makes the popup's backdrop mostly transparent.
		mRangePopupwindView.getBackground().setAlpha(40);
		mRangePopupWindow.setOutsideTouchable(true);
		// This reuses the class-picker layout, but hides its list and cancel button and shows the
		// two range options instead.
		ListView listView = (ListView) mRangePopupwindView
				.findViewById(R.id.list);
		TextView confirm = (TextView) mRangePopupwindView
				.findViewById(R.id.id_confirm);
		TextView cancel = (TextView) mRangePopupwindView
				.findViewById(R.id.id_cancel);
		RelativeLayout yesLay = (RelativeLayout) mRangePopupwindView
				.findViewById(R.id.id_yes_lin);
		RelativeLayout noLay = (RelativeLayout) mRangePopupwindView
				.findViewById(R.id.id_no_lin);
		final ImageView btn1 = (ImageView) mRangePopupwindView
				.findViewById(R.id.id_yes_select_btn);
		final ImageView btn2 = (ImageView) mRangePopupwindView
				.findViewById(R.id.id_no_select_btn);
		TextView tv1 = (TextView) mRangePopupwindView
				.findViewById(R.id.id_yes_tv);
		TextView tv2 = (TextView) mRangePopupwindView
				.findViewById(R.id.id_no_tv);
		TextView title = (TextView) mRangePopupwindView
				.findViewById(R.id.title_tv);
		TextView notice = (TextView) mRangePopupwindView
				.findViewById(R.id.id_notice_tv);
		btn1.setBackgroundResource(R.drawable.selected_btn);
		btn2.setBackgroundResource(R.drawable.unselected_btn);
		title.setText("发布范围");
		notice.setText("请选择圈子的发布范围");
		tv1.setText("班级圈");
		tv2.setText("校园圈");
		yesLay.setVisibility(View.VISIBLE);
		noLay.setVisibility(View.VISIBLE);
		// A tap changes categ and publishRange at once, while the visible label is updated only on
		// confirm. A class circle shows the class row; a school circle hides it.
		yesLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				categ = "class";
				publishRange = "班级圈";
				mClassLin.setVisibility(View.VISIBLE);
				btn1.setBackgroundResource(R.drawable.selected_btn);
				btn2.setBackgroundResource(R.drawable.unselected_btn);
			}
		});
		noLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				categ = "school";
				publishRange = "校园圈";
				mClassLin.setVisibility(View.GONE);
				btn1.setBackgroundResource(R.drawable.unselected_btn);
				btn2.setBackgroundResource(R.drawable.selected_btn);
			}
		});

		listView.setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mRangeName.setText(publishRange);
				mRangePopupWindow.dismiss();
			}
		});
	}

	private void initPopupwindow() {
		mPopupwindView = LayoutInflater.from(mContext).inflate(
				R.layout.home_notice_publish_selectclass_pop, null);
		mPopupWindow = new PopupWindow(mPopupwindView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setContentView(mPopupwindView);
		mPopupWindow.setOutsideTouchable(true);
		ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
		TextView confirm = (TextView) mPopupwindView
				.findViewById(R.id.id_confirm);
		TextView cancel = (TextView) mPopupwindView
				.findViewById(R.id.id_cancel);
		// onOper already stored classId when a row was tapped; confirm only copies the name to the
		// label.
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mClassTv.setText(className);
				mPopupWindow.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		homeNoticeClassAdapter = new HomeNoticeClassAdapter(mContext,
				mClassList, this);
		listView.setAdapter(homeNoticeClassAdapter);
	}

	@Override
	public void onLoadComplete(Object object) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// On an error the send button is re-enabled so the user can retry; the wait dialog was
		// already dismissed above.
		if (object instanceof HttpErrorModel) {
			HttpErrorModel errorModel = (HttpErrorModel) object;
			Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT)
					.show();
			bl = true;
		} else if (object instanceof HttpSuccessModel) {
			HttpSuccessModel model = (HttpSuccessModel) object;
			bl = false;
			Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT)
					.show();
			// The result is set first, then the one-second wait leaves the success snackbar on
			// screen before the activity closes.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						CommunityAddActivity.this.setResult(RESULT_OK);
						Thread.sleep(1000);
						CommunityAddActivity.this.finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	/**
	 * This overload only dismisses the wait dialog and does not read the result.
	 */
	@Override
	public void onLoadComplete(Object object, Class itemClass) {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}

	/**
	 * REQUESTIMGS and REQUESTEDIT replace the whole image list with the returned paths, and
	 * CHOOSEMUSIC stores the chosen music. Only RESULT_OK is handled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == StaticDataUtils.REQUESTIMGS) {
				List<String> images = data.getStringArrayListExtra("select_result");
				mDataList.clear();
				mDataList.addAll(images);
				// mAdapter exists only when initView ran in image mode.
				mAdapter.refreshData(mDataList);
			} else if (requestCode == StaticDataUtils.REQUESTEDIT) {
				List<String> images = (List<String>) data.getSerializableExtra("imgList");
				mDataList.clear();
				mDataList.addAll(images);
				mAdapter.refreshData(mDataList);
			} else if (requestCode == StaticDataUtils.CHOOSEMUSIC) {
				musicName = data.getStringExtra("musicName");
				musicUrl = data.getStringExtra("musicUrl");
				position = data.getIntExtra("position", -1);
				mMusicName.setText(musicName);
			}
		}
	}

	/**
	 * Called once per uploaded file. A failure clears isupdataAllSus, cancels the remaining
	 * uploads and switches the popup to its failure state. A success posts a progress refresh and
	 * counts the file.
	 */
	@Override
	public void onUpdataImgResult(String key, boolean state) {
		if (!state) {
			isupdataAllSus = false;
			if (waitDialog != null && waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
			mUpdataImgUtils.cancelUpdata();
			handler.sendEmptyMessage(2);
		} else {
			handler.sendEmptyMessage(1);
			updataSusNum++;
		}
		// The post is submitted only after all files succeed: with three images, the third success
		// makes 3 >= 3. Clearing isupdataAllSus afterwards keeps any later callback from
		// submitting a second time.
		if (updataSusNum >= updataNum && isupdataAllSus) {
			addGrow();
			isupdataAllSus = false;
		}
	}

	@Override
	public void onOper(String gid, String name, int posion, int oper) {
		// The class choice is recorded here on each tap; the label changes only when the picker is
		// confirmed.
		classId = gid;
		className = name;
		homeNoticeClassAdapter.setSelectPosition(posion);
	}

	// what == 1: upload progress, what == 2: upload failure
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				updataprogress.setText("已上传" + updataSusNum + "张"
						+ "，还剩" + (updataNum - updataSusNum) + "张");
			} else if (msg.what == 2) {
				updataImg.setBackgroundResource(R.drawable.lebaos_updataimg_fail);
				updataState.setText("图片上传失败");
				updataprogress.setText("网络开小差了，图片已上传" + updataSusNum
						+ "张，剩" + (updataNum - updataSusNum) + "张，请继续上传");
				// On failure the confirm button is revealed; it was hidden in
				// initPopupwindowUpdatePic, so the user can now close the popup.
				confirm.setVisibility(View.VISIBLE);
			}
		}
	};

	private void initPopupwindowUpdatePic() {
		mPopupwindViewUpdatePic = LayoutInflater.from(mContext).inflate(
				R.layout.lebaos_updataimg_pop, null);
		mPopupWindowUpdatePic = new PopupWindow(mPopupwindViewUpdatePic,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindowUpdatePic.setContentView(mPopupwindViewUpdatePic);
		mPopupWindowUpdatePic.setOutsideTouchable(true);
		confirm = (TextView) mPopupwindViewUpdatePic
				.findViewById(R.id.id_confirm);
		TextView cancel = (TextView) mPopupwindViewUpdatePic
				.findViewById(R.id.id_cancel);
		updataImg = (ImageView) mPopupwindViewUpdatePic
				.findViewById(R.id.id_updata_img_notice);
		updataprogress = (TextView) mPopupwindViewUpdatePic
				.findViewById(R.id.id_updata_progress);
		updataState = (TextView) mPopupwindViewUpdatePic
				.findViewById(R.id.id_updata_state);
		confirm.setVisibility(View.GONE);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindowUpdatePic.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelling zeroes both counters, so updataSusNum >= updataNum would hold.
				// isupdataAllSus is therefore cleared as well, so a late success callback cannot
				// trigger addGrow.
				updataSusNum = 0;
				updataNum = 0;
				isupdataAllSus = false;
				mUpdataImgUtils.cancelUpdata();
				mPopupWindowUpdatePic.dismiss();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Matched with the call in onPause so the analytics agent can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so its window does not outlive the
		// activity.
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		super.onDestroy();
	}
}
