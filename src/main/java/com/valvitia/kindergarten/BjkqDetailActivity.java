/*
 * Shows one child's attendance for a single day, passed in through intent extras, and lets a
 * teacher add a remark or submit a make-up sign-in or sign-out. onCreate checks the extras, copies
 * them into fields, then initView picks which widgets are visible from the date and the flag and
 * expiry strings. initEvent then routes the three buttons to onClick. onClick calls save or sign;
 * both read the user from Cache, post form parameters through MyAsyncTaskSubmit, and on a JSON
 * reply set the activity result and may finish.
 */
package com.valvitia.kindergarten;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvitia.R;
import com.valvitia.core.Cache;
import com.valvitia.util.AsyncImageLoader;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.util.MyAsyncTaskSubmit;
import com.valvitia.util.RegexUtil;
import com.valvitia.view.listvew.MyPullToRefreshListViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级考勤详情
 * 
 */
public class BjkqDetailActivity extends Activity implements View.OnClickListener {
	/**
	 * Kept so the anonymous callbacks below can toast, set the result and finish without writing
	 * an outer-class this.
	 */
	private Activity mActivity = this;
	MyPullToRefreshListViewHelper listHelper = null;
	private static final String TAG = "BjkqDetailActivity";
	// 小孩Id
	String id;
	// 小孩名字
	String name;
	// 签到状态(1:已签到 ; 0:未签到)
	String flag;
	// 是否过期(1:过期 ; 0:未过期)
	String expired;
	// 离开状态(1:已离开 ; 0:未离开)
	String out_flag;
	// 是否过期(1:过期 ; 0:未过期)
	String out_expired;
	// 签到时间
	String sign_time;
	// 签到截屏
	String sign_pic;
	// 离开时间
	String sign_out_time;
	// 离开截图
	String sign_out_pic;
	// 班级Id
	String class_id;
	// 备注
	String remark;
	// 考勤日期，格式：yyyy-M-d
	String time;

	private TextView tv_bjkq_name;

	/**
	 * The edit box and the text view below are alternatives: initView shows only one of them,
	 * depending on whether the record's date is today.
	 */
	private EditText et_bjkq_remark;
	private TextView tv_bjkq_remark;

	private TextView tv_bjkq_indate;
	private TextView tv_bjkq_ininfo;
	private Button btn_bjkq_buqiandao;
	private ImageView iv_bjkq_inpic;

	private TextView tv_bjkq_outdate;
	private TextView tv_bjkq_outinfo;
	private ImageView iv_bjkq_outpic;

	private Button btn_bjkq_buqianchu;
	private Button btn_bjkq_save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.kindergarten_bjkq_detail_activity);
		super.onCreate(savedInstanceState);

		// 获取bundle数据
		Bundle bundle = getIntent().getExtras();
		// All thirteen keys must be present before any field is read; containsKey only tests the
		// key, not whether its value is non-null.
		if (!bundle.containsKey("id") || !bundle.containsKey("name")
				|| !bundle.containsKey("flag") || !bundle.containsKey("expired")
				|| !bundle.containsKey("out_flag")
				|| !bundle.containsKey("out_expired")
				|| !bundle.containsKey("class_id")
				|| !bundle.containsKey("sign_time")
				|| !bundle.containsKey("sign_pic")
				|| !bundle.containsKey("sign_out_time")
				|| !bundle.containsKey("sign_out_pic")
				|| !bundle.containsKey("remark") || !bundle.containsKey("time")) {
			BasicUtilClass.toast(mActivity, "获取数据失败！");
			finish();
			// finish() does not end onCreate, so this return is what stops the getString calls
			// below from running when a key is missing.
			return;
		}

		// 小孩Id
		id = bundle.getString("id").toString();
		// 小孩名字
		name = bundle.getString("name").toString();
		// 签到状态(1:已签到 ; 0:未签到)
		flag = bundle.getString("flag").toString();
		// 是否过期(1:过期 ; 0:未过期)
		expired = bundle.getString("expired").toString();
		// 离开状态(1:已离开 ; 0:未离开)
		out_flag = bundle.getString("out_flag").toString();
		// 是否过期(1:过期 ; 0:未过期)
		out_expired = bundle.getString("out_expired").toString();
		// 签到时间
		sign_time = bundle.getString("sign_time").toString();
		// 签到截屏
		sign_pic = bundle.getString("sign_pic").toString();
		// 离开时间
		sign_out_time = bundle.getString("sign_out_time").toString();
		// 离开截图
		sign_out_pic = bundle.getString("sign_out_pic").toString();
		// 班级Id
		class_id = bundle.getString("class_id").toString();
		// 备注
		remark = bundle.getString("remark").toString();
		// 考勤日期，格式：yyyy-M-d
		time = bundle.getString("time").toString();

		this.initView();

		// Must follow initView, because the buttons it wires are looked up there; called earlier,
		// the listener calls would hit null fields.
		this.initEvent();
	}

	/**
	 * initView
	 */
	private void initView() {
		tv_bjkq_name = (TextView) this.findViewById(R.id.tv_bjkq_name);
		tv_bjkq_name.setText(name);

		et_bjkq_remark = (EditText) this.findViewById(R.id.et_bjkq_remark);
		btn_bjkq_save = (Button) this.findViewById(R.id.btn_bjkq_save);
		tv_bjkq_remark = (TextView) this.findViewById(R.id.tv_bjkq_remark);

		Calendar c = Calendar.getInstance(); // 当时的日期和时间

		int year = c.get(Calendar.YEAR); // 获取年份
		int month = c.get(Calendar.MONTH); // 获取月份
		int date = c.get(Calendar.DATE); // 获取日
		// Calendar.MONTH is zero-based, hence the +1, and no zero padding is added, so month index
		// 2 and day 5 give "year-3-5", matching the yyyy-M-d form of time. A padded value such as
		// "-03-05" would never match, and the page would stay read-only.
		String today = String.valueOf(year) + "-" + String.valueOf(month + 1)
				+ "-" + String.valueOf(date);
		Log.i(TAG, "today : " + today);

		// Remarks can be edited and saved only when the record's date string equals today's; any
		// other day shows the remark read-only.
		if (today.equals(time)) {
			// 当天可以填写备注
			if (!RegexUtil.isNull(remark) && !"null".equals(remark)) {
				et_bjkq_remark.setText(remark);
			} else {
				// In the editable branch the blank goes to the text view, which is hidden just
				// below; the edit box keeps whatever the layout gives it.
				tv_bjkq_remark.setText("");
			}

			et_bjkq_remark.setVisibility(View.VISIBLE);
			btn_bjkq_save.setVisibility(View.VISIBLE);
			tv_bjkq_remark.setVisibility(View.GONE);
		} else {
			// 非当天只显示备注
			if (!RegexUtil.isNull(remark) && !"null".equals(remark)) {
				tv_bjkq_remark.setText(remark);
			} else {
				tv_bjkq_remark.setText("没有备注信息");
			}

			et_bjkq_remark.setVisibility(View.GONE);
			btn_bjkq_save.setVisibility(View.GONE);
			tv_bjkq_remark.setVisibility(View.VISIBLE);
		}

		tv_bjkq_indate = (TextView) this.findViewById(R.id.tv_bjkq_indate);
		tv_bjkq_ininfo = (TextView) this.findViewById(R.id.tv_bjkq_ininfo);
		btn_bjkq_buqiandao = (Button) this.findViewById(R.id.btn_bjkq_buqiandao);
		iv_bjkq_inpic = (ImageView) this.findViewById(R.id.iv_bjkq_inpic);
		// Only the exact string "1" counts as signed in; any other value, including empty, takes
		// the not-signed branch.
		if ("1".equals(flag)) {
			// 已签到
			tv_bjkq_indate.setText(sign_time);
			tv_bjkq_indate.setVisibility(View.VISIBLE);

			tv_bjkq_ininfo.setText("已签到");
			tv_bjkq_ininfo.setVisibility(View.VISIBLE);

			// The picture URL is the img_base_url resource followed by the stored path; with no
			// path, the image view is left untouched.
			if (sign_pic != null && !"".equals(sign_pic)) {
				// 加载图片
				String imageUrl = getString(R.string.img_base_url) + sign_pic;

				Log.i(TAG, "imageUrl : " + imageUrl);

				AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
				// 有缓存时，返回缓存图片
				Drawable imageDrawable = asyncImageLoader.loadDrawable(imageUrl,
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (imageDrawable != null) {
									iv_bjkq_inpic
											.setImageDrawable(imageDrawable);
								}
							}
						});

				if (imageDrawable != null) {
					iv_bjkq_inpic.setImageDrawable(imageDrawable);
				}
			}

			// 已签到隐藏补签到按钮
			btn_bjkq_buqiandao.setVisibility(View.GONE);
		} else {
			// 未签到
			tv_bjkq_indate.setVisibility(View.GONE);

			tv_bjkq_ininfo.setText("未签到");
			// Exactly one of label and button ends up visible: when expired, the "未签到" label shows
			// and the make-up button hides; otherwise only the button shows.
			if ("1".equals(expired)) {
				// 过期
				btn_bjkq_buqiandao.setVisibility(View.GONE);
				tv_bjkq_ininfo.setVisibility(View.VISIBLE);
			} else {
				// 非过期，可操作
				btn_bjkq_buqiandao.setVisibility(View.VISIBLE);
				tv_bjkq_ininfo.setVisibility(View.GONE);
			}
		}

		tv_bjkq_outdate = (TextView) this.findViewById(R.id.tv_bjkq_outdate);
		tv_bjkq_outinfo = (TextView) this.findViewById(R.id.tv_bjkq_outinfo);
		btn_bjkq_buqianchu = (Button) this.findViewById(R.id.btn_bjkq_buqianchu);
		iv_bjkq_outpic = (ImageView) this.findViewById(R.id.iv_bjkq_outpic);
		// The sign-out section mirrors sign-in, using out_flag, out_expired, sign_out_time and
		// sign_out_pic.
		if ("1".equals(out_flag)) {
			// 已离开
			tv_bjkq_outdate.setText(sign_out_time);
			tv_bjkq_outdate.setVisibility(View.VISIBLE);

			tv_bjkq_outinfo.setText("已签出");
			tv_bjkq_outinfo.setVisibility(View.VISIBLE);

			if (sign_out_pic != null && !"".equals(sign_out_pic)) {
				// 加载图片
				String imageUrl = getString(R.string.img_base_url)
						+ sign_out_pic;

				Log.i(TAG, "imageUrl : " + imageUrl);

				AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
				// 有缓存时，返回缓存图片
				Drawable imageDrawable = asyncImageLoader.loadDrawable(imageUrl,
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (imageDrawable != null) {
									iv_bjkq_outpic
											.setImageDrawable(imageDrawable);
								}
							}
						});

				if (imageDrawable != null) {
					iv_bjkq_outpic.setImageDrawable(imageDrawable);
				}
			}

			// 已签出隐藏补签出按钮
			btn_bjkq_buqianchu.setVisibility(View.GONE);
		} else {
			// 未离开
			tv_bjkq_outdate.setVisibility(View.GONE);

			tv_bjkq_outinfo.setText("未签出");
			if ("1".equals(out_expired)) {
				// 过期
				btn_bjkq_buqianchu.setVisibility(View.GONE);
				tv_bjkq_outinfo.setVisibility(View.VISIBLE);
			} else {
				// 非过期
				btn_bjkq_buqianchu.setVisibility(View.VISIBLE);
				tv_bjkq_outinfo.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * initEvent
	 */
	private void initEvent() {
		btn_bjkq_save.setOnClickListener(this);
		btn_bjkq_buqiandao.setOnClickListener(this);
		btn_bjkq_buqianchu.setOnClickListener(this);
	}

	/**
	 * Same as pressing back; it takes a View so it fits a click-handler signature.
	 */
	public void returnBack(View view) {
		onBackPressed();
	}

	public void onClick(View v) {
		// Maps each button to an action; the two make-up buttons become the categ strings
		// "sign_in" and "sign_out" sent to the server, and other views are ignored.
		switch (v.getId()) {
		case R.id.btn_bjkq_save:
			save();
			break;
		case R.id.btn_bjkq_buqiandao:
			sign("sign_in");
			break;
		case R.id.btn_bjkq_buqianchu:
			sign("sign_out");
			break;
		}
	}

	/**
	 * 备注
	 */
	private void save() {
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();
		String account = c.getLoginName();

		// Both the user id and the login name must be present, although only user_id is posted
		// here.
		if (RegexUtil.isNull(user_id) || RegexUtil.isNull(account)) {
			BasicUtilClass.toast(mActivity, "获取您的账户信息失败！请重新登陆");
			return;
		}

		String remarkContent = et_bjkq_remark.getText().toString();

		// An empty remark is rejected before any network call is made.
		if (RegexUtil.isNull(remarkContent)) {
			BasicUtilClass.toast(mActivity, "您没有填写备注信息！");
			return;
		}

		String url = this.getString(R.string.base_url)
				+ "teacher/android/v1/mj_kid_remark.php";

		// Only the user, the remark text and the child id are posted; class_id and the record's
		// date are not.
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id", user_id));
		postParams.add(new BasicNameValuePair("remark", remarkContent));
		postParams.add(new BasicNameValuePair("kid_id", id));

		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url,
				postParams);
		task.setM_Dialog_Title("提交中..");
		task.setM_Dialog_Message("正在为你提交，请稍后");
		task.setSuccess_tip("恭喜您，提交成功");
		task.setFailure_tip("对不起，提交失败，请稍后重试");
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			@Override
			public void onResult(String result) {
				// The reply must be a JSON object with "state". On "1", the result is set to 1 and
				// the screen closes; otherwise "msg" is shown and the screen stays open for
				// another try. A missing key or malformed JSON raises JSONException and only
				// toasts.
				try {
					String s = result.trim();
					JSONObject retJson = new JSONObject(s);
					String state = retJson.get("state").toString();
					if ("1".equals(state)) {
						BasicUtilClass.toast(mActivity, "备注成功");
						mActivity.setResult(1);
						mActivity.finish();
					} else {
						String msg = retJson.get("msg").toString();
						BasicUtilClass.toast(mActivity, "备注失败。错误原因：" + msg);
					}
				} catch (JSONException e) {
					BasicUtilClass.toast(mActivity, "解析返回数据失败！");
					e.printStackTrace();
				}
			}
		});
		task.execute();
	}

	/**
	 * 补签到补签出请求
	 * 
	 * @param categ
	 *            sign_in(签到) 或 sign_out(签出)
	 */
	private void sign(final String categ) {
		Cache c = Cache.getInstance();
		String user_id = c.getUserId();
		String account = c.getLoginName();

		// Same account check as save; here the login name is also posted, as account.
		if (RegexUtil.isNull(user_id) || RegexUtil.isNull(account)) {
			BasicUtilClass.toast(mActivity, "获取您的账户信息失败！请重新登陆");
			return;
		}

		String url = this.getString(R.string.base_url)
				+ "teacher/android/v1/mj_kid_sign.php";

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("user_id", user_id));
		postParams.add(new BasicNameValuePair("account", account));
		postParams.add(new BasicNameValuePair("kid_id", id));
		// categ tells the server which event to record; it is the string onClick passes in.
		postParams.add(new BasicNameValuePair("categ", categ));

		MyAsyncTaskSubmit task = new MyAsyncTaskSubmit(mActivity, url,
				postParams);
		task.setM_Dialog_Title("提交中..");
		task.setM_Dialog_Message("正在为你提交，请稍后");
		task.setSuccess_tip("恭喜您，提交成功");
		task.setFailure_tip("对不起，提交失败，请稍后重试");
		task.setCallBack(new MyAsyncTaskSubmit.MyAsyncTaskSubmitCallback() {
			@Override
			public void onResult(String result) {
				try {
					String s = result.trim();
					JSONObject retJson = new JSONObject(s);
					String state = retJson.get("state").toString();
					// Any categ other than "sign_in" is handled as sign-out; the two branches
					// differ only in their toast wording.
					if ("sign_in".equals(categ)) {
						if ("1".equals(state)) {
							BasicUtilClass.toast(mActivity, "补签到成功");
							mActivity.setResult(1);
						} else {
							String msg = retJson.get("msg").toString();
							BasicUtilClass.toast(mActivity, "补签到失败。错误原因："
									+ msg);
							// Failure sets result -1, so the caller can tell a rejected request
							// from a successful one (1).
							mActivity.setResult(-1);
						}
					} else {
						if ("1".equals(state)) {
							BasicUtilClass.toast(mActivity, "补签出成功");
							mActivity.setResult(1);
						} else {
							String msg = retJson.get("msg").toString();
							BasicUtilClass.toast(mActivity, "补签出失败。错误原因："
									+ msg);
							mActivity.setResult(-1);
						}
					}
					// Unlike save, this finishes after both success and failure, so the caller
					// always gets 1 or -1. Only a parse error keeps the screen open, with the
					// result left unset.
					mActivity.finish();
				} catch (JSONException e) {
					BasicUtilClass.toast(mActivity, "解析返回数据失败！");
					e.printStackTrace();
				}
			}
		});
		task.execute();
	}
}
