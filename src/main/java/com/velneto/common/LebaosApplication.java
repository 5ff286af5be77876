/*
 * Sets up process-wide state at start. It stores itself and its context in statics, opens the user
 * database, then installs a crash handler and sends any crash saved by an earlier run. Lifecycle
 * callbacks add each activity when it is created and remove it when it is destroyed, and exit()
 * walks that list to finish them. The current class id, class name and reminder model sit in
 * static fields that any screen may read or replace. Nothing here saves these fields, so they
 * start empty in each new process.
 */
package com.velneto.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.model.common.HomeRemindModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.user.ClientInfoPresenter;
import com.velneto.ui.util.LebaoDataBase;

import org.lasque.tusdk.core.TuSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 应用: opens the user database, keeps the current class and the home reminders, and knows every
 * open activity so that exit() can close them.
 */
public class LebaosApplication extends Application {

    public static final String HOMEREMINDNUM = "homeRemindNum";
    public static final String CACHEINFO = "cacheInfo";

    public static Context applicationContext;

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static LebaosApplication instance;
    private static String currentClassId = "";
    private static String currentClassName = "";
    private static HomeRemindModel homeRemindModel;

    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    public static LebaosApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These are set first so that the database, the crash code below and any getInstance
        // caller see a filled-in instance.
        instance = this;
        applicationContext = getApplicationContext();
        // The database must be open before sendClientInfo, because that method loads the stored
        // user from it.
        LebaoDataBase.getInstance(this).openDB();
        sendClientInfo();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 崩溃信息: a crash is kept under CLIENTINFO, and the next start sends it for the stored
     * account (ClientInfoPresenter removes it once the server has it).
     */
    private void sendClientInfo() {
        // The earlier default handler is kept so that, once the trace has been saved, the crash is
        // still passed on to it.
        final Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                CacheUtils.getInstance().saveCache(StaticDataUtils.CLIENTINFO, Log.getStackTraceString(e));
                if (crash != null) {
                    crash.uncaughtException(thread, e);
                }
            }
        });
        // A report is sent only when a saved crash, a saved account and that account's user in the
        // database all exist. Otherwise nothing is sent and the saved trace stays for a later
        // start.
        Object report = CacheUtils.getInstance().loadCache(StaticDataUtils.CLIENTINFO);
        Object account = CacheUtils.getInstance().loadCache(StaticDataUtils.USER_ACCOUNT);
        UserInfoModel user = report == null || account == null ? null
                : LebaoDataBase.getInstance(this).loadUserInfo((String) account);
        if (user != null) {
            // With no active network the type name is sent as an empty string; the report is still
            // sent.
            NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            new ClientInfoPresenter().getClientInfo(this, user.getData().getId(), user.getToken(), "android",
                    Build.MODEL, getThisImei(), Build.VERSION.RELEASE, Utils.getVersionName(this),
                    (String) report, network == null ? "" : network.getTypeName());
        }
    }

    /** 设备号: the device's id, or an id made once and kept. */
    public String getThisImei() {
        // ANDROID_ID is used when it is not empty. Otherwise a random UUID is made once and
        // written to shared preferences, so later calls return that same id.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = getSharedPreferences(StaticDataUtils.SPNAME, Context.MODE_PRIVATE);
        id = sp.getString(StaticDataUtils.IMEI, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(StaticDataUtils.IMEI, id).apply();
        }
        return id;
    }

    /** 退出: closes every open activity. */
    public void exit() {
        // A copy is walked because onActivityDestroyed removes entries from the list; iterating
        // the live list while that happens would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    public void initTuSDK() {
        TuSdk.init(getApplicationContext(), "YOUR_TUSDK_KEY");
    }

    public static String getCurrentClassId() {
        return currentClassId;
    }

    public static void setCurrentClassId(String classId) {
        currentClassId = classId;
    }

    public static String getCurrentClassName() {
        return currentClassName;
    }

    public static void setCurrentClassName(String className) {
        currentClassName = className;
    }

    public static HomeRemindModel getHomeRemindModel() {
        // Made lazily so this getter never returns null. After setHomeRemindModel(null), the next
        // call creates a fresh model with every counter at 0.
        if (homeRemindModel == null) {
            homeRemindModel = new HomeRemindModel();
        }
        return homeRemindModel;
    }

    public static void setHomeRemindModel(HomeRemindModel model) {
        homeRemindModel = model;
    }
}
