/*
 * Keeps one process-wide wrapper around LebaoDBOpenHelper that saves a user model as Gson JSON
 * into user_list under its account and reads it back. openDB must run before saving or loading,
 * because db stays null until then. The no-argument loadUserInfo reads the row for curAccount,
 * which a caller sets through setCurAccount.
 */
package com.velneto.ui.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.common.lib.utils.ParseJsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velneto.model.user.UserInfoModel;

public class LebaoDataBase {

	public static final String DB_NAME = "valvitia.db";

	/**
	 * LebaoDBOpenHelper.onUpgrade has a branch for this version.
	 */
	public static final int VERSION = 416;

	private static volatile LebaoDataBase lebaoDataBase;

	private SQLiteDatabase db;

	private String curAccount = "";

	private Gson gson = new GsonBuilder().create();

	private LebaoDBOpenHelper tbdbOpenHelper;

	public String getCurAccount() {
		return curAccount;
	}

	public void setCurAccount(String curAccount) {
		this.curAccount = curAccount;
	}

	public LebaoDataBase(Context context) {
		tbdbOpenHelper = new LebaoDBOpenHelper(context, DB_NAME, null, VERSION);
	}

	/**
	 * Only the first call builds the instance, so the context passed then is kept and later
	 * contexts are ignored.
	 */
	public synchronized static LebaoDataBase getInstance(Context context) {
		if (lebaoDataBase == null) {
			lebaoDataBase = new LebaoDataBase(context);
		}
		return lebaoDataBase;
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	public void openDB() {
		// Opening through the helper runs its onCreate or onUpgrade when the file is new or its
		// version differs from VERSION.
		db = tbdbOpenHelper.getWritableDatabase();
	}

	/**
	 * 将用户信息存储到数据库
	 */
	public void saveUserInfo(UserInfoModel user) {
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			// 将json对象转成字符串保存到数据库
			String userInfo = gson.toJson(user, UserInfoModel.class);
			values.put("user_data", userInfo);
			values.put("account", user.getData().getAccount());
			values.put("type", "leader");
			// The values carry no Id and account is not unique, so replace inserts a new row on
			// each save.
			db.replace(LebaoDBOpenHelper.USERLIST, null, values);
		}
	}

	/**
	 * 读取当前账号的用户信息
	 */
	public UserInfoModel loadUserInfo() {
		if (TextUtils.isEmpty(curAccount)) {
			return null;
		}
		UserInfoModel info = null;
		Cursor cursor = db.rawQuery("select * from user_list WHERE account = ?",
				new String[] { curAccount });
		// When several rows share the account, each is parsed and the one the cursor returns last
		// wins; no row gives null.
		if (cursor.moveToFirst()) {
			do {
				// 将json字符串转成对象返回
				String user_data = cursor.getString(cursor
						.getColumnIndex("user_data"));
				info = ParseJsonUtils.getBean(user_data, UserInfoModel.class);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return info;
	}

	/**
	 * 读取指定账号的用户信息
	 */
	public UserInfoModel loadUserInfo(String account) {
		Cursor cursor = db.rawQuery(
				"select * from user_list WHERE account = ? ",
				new String[] { account });
		UserInfoModel info = null;
		if (cursor.moveToFirst()) {
			do {
				// 将json字符串转成对象返回
				String user_data = cursor.getString(cursor
						.getColumnIndex("user_data"));
				info = ParseJsonUtils.getBean(user_data, UserInfoModel.class);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return info;
	}
}
