/*
 * Opens the app's SQLite file and, on a fresh install, creates only user_list, which stores each
 * user as JSON text with an account and a type; the user table is created only by the upgrade
 * branch for version 1.
 */
package com.velneto.ui.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LebaoDBOpenHelper extends SQLiteOpenHelper {

	public static final String USER = "user";

	public static final String USERLIST = "user_list";

	/**
	 * Id is the only key, so the same account may appear in several rows.
	 */
	public static final String CREATE_USERLIST = "create table " + USERLIST + " ("
			+ "Id integer primary key autoincrement," + "user_data text,"
			+ "account text," + "type text)";

	public static final String CREATE_USER = "create table " + USER + " ("
			+ "Id integer primary key autoincrement," + "user_data text,"
			+ "type text)";

	public LebaoDBOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_USERLIST);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Branches on the target version alone, and a target other than 1 or
		// LebaoDataBase.VERSION leaves the schema unchanged.
		switch (newVersion) {
		case 1:
			db.execSQL(CREATE_USER);
			break;
		case LebaoDataBase.VERSION:
			db.execSQL(CREATE_USERLIST);
			break;
		default:
			break;
		}
	}

}
