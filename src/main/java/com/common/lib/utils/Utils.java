/*
 * Static helpers for screen metrics, the app's version, the soft keyboard and external storage
 * paths. Each takes a Context or Activity and keeps no state.
 */
package com.common.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 常用工具
 */
public class Utils {

    public static float dip2px(Context context, float dp) {
        // Scales by the screen density: 10dp at density 2 gives 20px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** {width, height} in pixels. */
    public static float[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new float[]{metrics.widthPixels, metrics.heightPixels};
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // A lookup failure becomes null, so the version getters below fall back to "" or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static void closeInputPad(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of the focused view; with nothing focused, nothing
        // happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void openInputPad(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is up
            // may hide it instead of showing it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /** The path on the phone's storage for a relative path. */
    public static String getMemeoryPath(String path) {
        // The relative path is resolved against the external storage root.
        return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
    }
}
