/*
 * Loads the teacher's camera list and reports cameras that failed to play. Each handler knows its
 * request type from creation and parses the reply into the matching model, so a list reply and a
 * failure report can be in flight at the same time without mixing. Errors of any kind reach the
 * listener as an HttpErrorModel. The network type helper gives the caller a short name of the
 * current connection.
 */
package com.velneto.presenter.home.online;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.online.CameraMonitorModel;
import com.velneto.model.home.online.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.ui.util.LebaoDataBase;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线视频: the teacher's cameras, and the report of a camera that failed to play (its reply says
 * whether the camera may still be watched).
 */
public class HomeOnlinePresenter {
    /**
     * The screen's listener; both reply models and errors go to it.
     */
    ILoadPVListener mListener;
    /**
     * Read once when the presenter is built; getOnlineList takes the token from it, so a user must
     * be stored by then.
     */
    private UserInfoModel user;

    public HomeOnlinePresenter(ILoadPVListener listener) {
        mListener = listener;
        user = LebaoDataBase.getInstance(LebaosApplication.getInstance()).loadUserInfo();
    }

    /**
     * Request type codes, captured by each handler to pick the model to parse into.
     */
    final int GETONLINELIST = 1;
    final int ADDCAMSTATE = 2;

    int requestType = GETONLINELIST;

    /**
     * One handler shared by every list request, built with the presenter; it reads mListener only
     * when a reply arrives, after the constructor has set it.
     */
    Api.CustomHttpHandler customHttpHandler = newHandler(GETONLINELIST);

    /**
     * The type is captured when the handler is made, so its parsing does not depend on which
     * request was sent last.
     */
    private Api.CustomHttpHandler newHandler(final int type) {
        return new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            try {
                if (object instanceof HttpErrorModel) {
                    // Server errors go through as they are and skip parsing.
                    mListener.onLoadComplete((HttpErrorModel) object);
                    return;
                }
                // GETONLINELIST parses into HomeOnlineModel, ADDCAMSTATE into CameraMonitorModel;
                // any other code sends nothing.
                switch (type) {
                    case GETONLINELIST:
                        mListener.onLoadComplete(ParseJsonUtils.getBean((String) object, HomeOnlineModel.class));
                        break;
                    case ADDCAMSTATE:
                        mListener.onLoadComplete(ParseJsonUtils.getBean((String) object, CameraMonitorModel.class));
                        break;
                }
            } catch (Exception e) {
                // A parse failure or a non-String reply reaches the screen as a generic error.
                e.printStackTrace();
                mListener.onLoadComplete(HttpErrorModel.createError());
            }
        }
    };
    }

    public void getOnlineList(Context context, String acc_id) {
        requestType = GETONLINELIST;
        Map<String, String> params = new HashMap<>();
        params.put("token", user.getToken());
        params.put("acc_id", acc_id);
        // Reuses the shared list handler, so repeated list requests all report through one object.
        Api.getInstance(context).getData(Api.Link.GETONLINELIST, params, customHttpHandler);
    }

    /** 上报播放失败: error_type is the player's error code. */
    public void addCamState(Context context, String token, String acc_id, String camera_id, String camera_name,
                            String ys_camera_id, String ys_serial_number, String error_type) {
        requestType = ADDCAMSTATE;
        Map<String, String> params = new HashMap<>();
        // The token comes from the caller here, not from the user stored in the presenter.
        params.put("token", token);
        params.put("acc_id", acc_id);
        params.put("camera_id", camera_id);
        params.put("camera_name", camera_name);
        params.put("ys_camera_id", ys_camera_id);
        params.put("ys_serial_number", ys_serial_number);
        params.put("error_type", error_type);
        // A fresh handler per report, typed ADDCAMSTATE, so its reply is parsed as a
        // CameraMonitorModel.
        Api.getInstance(context).getData(Api.Link.ADDCAMSTATE, params, newHandler(ADDCAMSTATE));
    }

    /** 网络类型: "WIFI", the mobile network's kind (e.g. "LTE"), or "" offline. */
    public String GetNetworkType(Context context) {
        // A missing service is treated the same as no network.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Not connected returns "".
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Wi-Fi, or a network with no subtype name, gives the type name: Wi-Fi gives "WIFI", and a
        // mobile network with an empty subtype gives "MOBILE".
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getSubtypeName() == null
                || info.getSubtypeName().isEmpty()) {
            return info.getTypeName();
        }
        // A mobile network with a subtype gives that name, for example "LTE".
        return info.getSubtypeName();
    }
}
