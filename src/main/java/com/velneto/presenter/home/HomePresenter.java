/*
 * Sends the start and home screen requests and delivers each parsed reply to one listener. Every
 * request gets its own ModelHandler, recorded in a list, so several requests can be in flight at
 * once and closeHttp can cancel them all together. Most requests take the token from the stored
 * user, or send "" when none is stored. The class list reply is also cached before the screen
 * hears of it, so other screens reading the cache see the new list.
 */
package com.velneto.presenter.home;

import android.content.Context;

import com.common.lib.utils.CacheUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.IpListModel;
import com.velneto.model.common.LaunchConfModel;
import com.velneto.model.home.ClassListModel;
import com.velneto.model.home.ModelModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.common.ModelHandler;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start and home requests: the server list, launch pages and their statistics, the classes, the
 * module flags and the version. Each request has its own handler, so the home screen may ask
 * for several at once.
 */
public class HomePresenter {

    /**
     * The screen's listener; every handler forwards to it, so the screen tells replies apart by
     * their model type.
     */
    ILoadPVListener mListener;

    /**
     * The handler most recently created.
     */
    private Api.CustomHttpHandler lastHandler;

    /**
     * Every handler created since the last closeHttp, so that call can cancel them all.
     */
    private final List<Api.CustomHttpHandler> handlers = new ArrayList<Api.CustomHttpHandler>();

    public HomePresenter(ILoadPVListener l) {
        this.mListener = l;
    }

    /**
     * Creates the handler for one request, parsing into the given model class, and registers it
     * for cancelling.
     */
    private Api.CustomHttpHandler handler(final Class<?> model) {
        lastHandler = new ModelHandler(mListener, model);
        handlers.add(lastHandler);
        return lastHandler;
    }

    /**
     * Cancels every request still registered and empties the list; requests sent afterwards
     * register new handlers.
     */
    public void closeHttp() {
        for (Api.CustomHttpHandler h : handlers) {
            h.onCancel();
        }
        handlers.clear();
    }

    /**
     * Sends "" when no user is stored, so the start screens can ask before anyone has signed in.
     */
    private String token() {
        UserInfoModel user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
        return user == null ? "" : user.getToken();
    }

    public void getIpList(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "android");
        Api.getInstance(context).getData(Api.Link.GETIPLIST, params, handler(IpListModel.class));
    }

    public void getLaunchConf(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token());
        // The + "" turns whatever the cache holds into text; when nothing is cached it becomes
        // "null".
        params.put("kindergarten_id", CacheUtils.getInstance().loadCache("kindergarten_id") + "");
        Api.getInstance(context).getData(Api.Link.GETLAUNCHCONF, params, handler(LaunchConfModel.class));
    }

    /** 广告统计: type "1" the page was opened, "0" it was skipped. */
    public void getLaunchConfMaits(Context context, String id, String type, String ip) {
        // The ip is passed through as the caller gives it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token());
        params.put("id", id);
        params.put("type", type);
        params.put("ip", ip);
        Api.getInstance(context).getData(Api.Link.GETLAUNCHCONFMAITS, params, handler(HttpSuccessModel.class));
    }

    public void getClassList(Context context, String teacher_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("teacher_id", teacher_id);
        params.put("token", token());
        // Kept in a local so the wrapping listener below can forward to it.
        final ILoadPVListener listener = mListener;
        // Wraps the screen's listener so a successful class list is saved before the screen is
        // told.
        lastHandler = new ModelHandler(new ILoadPVListener() {
            @Override
            public void onLoadComplete(Object object) {
                // kept under CLASSLIST_URL, as ClassPresenter does: Home, More and the class
                // pickers read it from there
                if (object instanceof ClassListModel) {
                    CacheUtils.getInstance().saveCache(StaticDataUtils.CLASSLIST_URL, object);
                }
                // Forwarded after saving, so a screen reading the cache in its callback already
                // sees the new list.
                listener.onLoadComplete(object);
            }

            @Override
            public void onLoadComplete(Object object, Class itemClass) {
                listener.onLoadComplete(object, itemClass);
            }
        }, ClassListModel.class);
        // Registered by hand, since this handler is not built through handler().
        handlers.add(lastHandler);
        Api.getInstance(context).getData(Api.Link.GETCLASSLIUST, params, lastHandler);
    }

    /**
     * Takes the token and kindergarten id from the caller instead of the stored user and cache.
     */
    public void getModel(Context context, String token, String kindergarten_id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("kindergarten_id", kindergarten_id);
        Api.getInstance(context).getData(Api.Link.GETMODEL, params, handler(ModelModel.class));
    }

    public void getVersion(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "android");
        params.put("kindergarten_id", CacheUtils.getInstance().loadCache("kindergarten_id") + "");
        // Sent through getDataVersion instead of getData, and without a token.
        Api.getInstance(context).getDataVersion(Api.Link.VERSION, params, handler(VersionModel.class));
    }
}
