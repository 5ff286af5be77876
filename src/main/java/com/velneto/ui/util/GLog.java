package com.velneto.ui.util;

import android.util.Log;

import com.common.lib.utils.Utils;
import com.velneto.common.LebaosApplication;

/**
 * Tags are TAG, an underscore and the version name from the application context, looked up on
 * every logged call.
 */
public class GLog {
	private static final String TAG = "lbsTeacher";
	// 所有log的总开关,true开启，false关闭
	private static boolean DEBUG = true;

	/**
	 * These flags copy DEBUG once at class load. Verbose stays off and error stays on whatever
	 * DEBUG is.
	 */
	private static boolean LOGI_DEBUG = DEBUG;
	private static boolean LOGV_DEBUG = false;
	private static boolean LOGW_DEBUG = DEBUG;
	private static boolean LOGD_DEBUG = DEBUG;
	private static boolean LOGE_DEBUG = true;

	/**
	 * 
	 * @Title: i
	 * @Description: info
	 * @param subTAG
	 * @param sStr
	 */
	public static void i(String subTAG, String sStr) {
		if (true == LOGI_DEBUG) {
			Log.i(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance()
					.getApplicationContext()), "<" + subTAG + ":> ====== "
					+ sStr);
		}
	}

	/**
	 * 
	 * @Title: e
	 * @Description: error
	 * @param subTAG
	 * @param sStr
	 */
	public static void e(String subTAG, String sStr) {
		if (true == LOGE_DEBUG) {
			Log.e(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance()
					.getApplicationContext()), "<" + subTAG + ":> ====== "
					+ sStr);
		}
	}

	/**
	 * 
	 * @Title: w
	 * @Description: warn
	 * @param subTAG
	 * @param sStr
	 */
	public static void w(String subTAG, String sStr) {
		if (true == LOGW_DEBUG) {
			Log.w(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance()
					.getApplicationContext()), "<" + subTAG + ":> ====== "
					+ sStr);
		}
	}

	/**
	 * 
	 * @Title: d
	 * @Description: debug
	 * @param subTAG
	 * @param sStr
	 */
	public static void d(String subTAG, String sStr) {
		if (true == LOGD_DEBUG) {
			Log.d(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance()
					.getApplicationContext()), "<" + subTAG + ":> ====== "
					+ sStr);
		}
	}

	/**
	 * 
	 * @Title: v
	 * @Description: verbose
	 * @param subTAG
	 * @param sStr
	 */
	public static void v(String subTAG, String sStr) {
		if (true == LOGV_DEBUG) {
			Log.v(TAG + "_" + Utils.getVersionName(LebaosApplication.getInstance()
					.getApplicationContext()), "<" + subTAG + ":> ====== "
					+ sStr);
		}
	}

	// 分段输出时每段的最大长度
	private static final int LOG_MAXLENGTH = 2000;

	/**
	 * 将长文本分段输出，最多100段
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void dt(String tag, String msg) {
		// An empty message still logs one empty entry, and a null message throws.
		int strLength = msg.length();
		int start = 0;
		int end = LOG_MAXLENGTH;
		for (int i = 0; i < 100; i++) {
			// 剩下的文本还是大于规定长度
			if (strLength > end) {
				Log.e(TAG + i, msg.substring(start, end));
				start = end;
				end = end + LOG_MAXLENGTH;
			} else {
				Log.e(TAG, msg.substring(start, strLength));
				break;
			}
		}
	}
}
