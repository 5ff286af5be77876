/*
 * Shows the login form, prefills it from the shared Cache singleton (loaded from
 * SharedPreferences) and logs in at once when a remembered name and password exist. subform shows
 * a progress dialog, posts the account name and hashed password from a worker thread, and hands
 * the reply string to a Handler on the UI thread. That Handler turns known negative codes into
 * error toasts, or parses the reply as the account, stores it and the credentials in Cache, saves
 * them, opens the main screen and closes this one.
 */
package com.valvitia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitia.core.Cache;
import com.valvitia.main.MainFrameworkActivity;
import com.valvitia.model.Account;
import com.valvitia.pwd.ForgetPwdActivity;
import com.valvitia.util.BasicApacheHttpClinet;
import com.valvitia.util.BasicUtilClass;
import com.valvitia.util.JSONTool;
import com.valvitia.util.MD5;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	private String TAG = "LoginActivity";
	/**
	 * Kept so the anonymous listeners, Handler and Runnable below can reach the activity, where
	 * `this` would mean the inner object.
	 */
	final Activity mActivity = this;
	EditText txt_uid;
	EditText txt_pwd;
	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		// One dialog is reused by every subform call and dismissed by its Handler when the reply
		// arrives.
		dialog = new ProgressDialog(mActivity);

		txt_uid = (EditText) findViewById(R.id.txt_uid);
		txt_pwd = (EditText) findViewById(R.id.txt_pwd);

		CheckBox ckbox = (CheckBox) mActivity.findViewById(R.id.ck_remeber);
		// Loading here fills the singleton before both the auto-login check below and the click
		// handler's comparison read it.
		Cache c = Cache.getInstance();
		c.loadFromSharedPreferences(mActivity);
		// Auto-login needs the remember flag present and true and both stored values set; the
		// stored password is already hashed, so it goes into the field and is sent without hashing
		// again.
		if (c.getIsRemember() != null && c.getLoginName() != null
				&& c.getLoginPwd() != null && c.getIsRemember()) {
			String uid = c.getLoginName();
			String md5pwd = c.getLoginPwd();

			txt_uid.setText(uid);
			txt_pwd.setText(md5pwd);
			ckbox.setChecked(true);
			subform(uid, md5pwd);
		} else if (c.getLoginName() != null) {
			String uid = c.getLoginName();
			ckbox.setChecked(true);
			txt_uid.setText(uid);
		}

		Button btn_sub = (Button) findViewById(R.id.btn_sub);
		btn_sub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String uid = txt_uid.getText().toString();
				String pwd = txt_pwd.getText().toString();
				// Trimming only decides emptiness; the untrimmed text is what gets hashed and
				// sent.
				if (uid.trim().equals("")) {
					Toast.makeText(mActivity, "请输入账号", 2000).show();
				} else if (pwd.trim().equals("")) {
					Toast.makeText(mActivity, "请输入密码", 2000).show();
				} else {
					String md5pwd = MD5.MD5Pwd(uid, pwd);
					Cache cache = Cache.getInstance();
					// If the field still holds the remembered hash for the same name, hashing it
					// again would send a different value; e.g. an auto-filled field holding hash H
					// sends H, not MD5Pwd(uid, H).
					if (Boolean.TRUE.equals(cache.getIsRemember())
							&& uid.equals(cache.getLoginName())
							&& pwd.equals(cache.getLoginPwd())) {
						md5pwd = pwd;
					}
					subform(uid, md5pwd);
				}
			}
		});
		TextView tv_forgetpwd = (TextView) findViewById(R.id.tv_forgetpwd);
		tv_forgetpwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent().setClass(mActivity,
						ForgetPwdActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Expects an already hashed password; the caller decides whether to hash.
	 */
	public void subform(final String uid, final String md5pwd) {
		dialog.setMessage("请稍候...");
		dialog.setTitle("正在为您登录");
		dialog.setIndeterminate(false);
		dialog.show();
		// Created on the UI thread, so handleMessage runs there and may touch views and start
		// activities.
		final Handler hd = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				dialog.dismiss();
				// String.valueOf keeps a null reply from throwing at this line.
				String res = String.valueOf(msg.obj);
				try {
					// Each listed negative code gets its own message; "-10" is produced by the
					// worker thread below, and any other reply is treated as account JSON.
					if (res.equals("-10")) {
						Toast.makeText(mActivity, "网络异常，登陆失败！", 2000).show();
					} else if (res.equals("-2")) {
						Toast.makeText(mActivity, "账号或者密码错误！", 2000).show();
					} else if (res.equals("-4")) {
						Toast.makeText(mActivity, "账号授权已过期", 2000).show();
					} else if (res.equals("-1")) {
						Toast.makeText(mActivity, "参数异常", 2000).show();
					} else if (res.equals("-3")) {
						Toast.makeText(mActivity, "该账号已被冻结", 2000).show();
					} else {
						CheckBox ck = (CheckBox) mActivity
								.findViewById(R.id.ck_remeber);
						JSONObject jone = JSONTool.initJson(res);
						Account loginUser = new Account(jone);

						Cache c = Cache.getInstance();
						c.setUser(loginUser);
						c.setUserId(loginUser.getId());
						c.setLoginName(uid);
						c.setLoginPwd(md5pwd);
						c.setIsFirst(false);

						// The remember flag follows the checkbox at the moment of success, so
						// unticking it stops the next launch's auto-login.
						if (ck.isChecked()) {
							c.setIsRemember(true);
						} else {
							c.setIsRemember(false);
						}

						c.saveToSharedPreferences(mActivity);
						BasicUtilClass.toast(mActivity.getApplicationContext(),
								"登录成功！欢迎来到乐宝视！");

						Intent intent = new Intent().setClass(mActivity,
								MainFrameworkActivity.class);
						// Together with finish below, leaves the main screen without this login
						// screen behind it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

						mActivity.finish();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					dialog.hide();
					Toast.makeText(mActivity, "操作异常", 2000).show();
				}
			}
		};

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					BasicApacheHttpClinet net = new BasicApacheHttpClinet();
					Context context = mActivity.getApplicationContext();
					// Without a connection no request is made and the Handler gets "-10".
					if (net.haveInternet(context)) {
						new BasicApacheHttpClinet();
						ArrayList<NameValuePair> pp = new ArrayList<NameValuePair>();
						pp.add(new BasicNameValuePair("txt_username", uid));
						pp.add(new BasicNameValuePair("txt_pwd", md5pwd));
						String url = getString(R.string.base_url)
								+ "teacher/android/v1/user_login.php";
						String res = BasicApacheHttpClinet.httpPost(url, pp);

						Message msg = new Message();
						msg.obj = res;
						hd.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.obj = "-10";
						hd.sendMessage(msg);
					}
				} catch (Exception e) {
					Message msg = new Message();
					msg.obj = "-10";
					hd.sendMessage(msg);
				}
			}
		}).start();

	}
}
