/*
 * Asks the server for version information for the Android app, scoped to the kindergarten id held
 * in CacheUtils, and reports a VersionModel or an error to the listener. The request goes through
 * getDataVersion rather than getData and carries no user token.
 */
package com.velneto.presenter.more;

import android.content.Context;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.VersionModel;
import com.velneto.presenter.common.ILoadPVListener;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter {
    final int GETVERSION = 1; // app版本

    int requestType = GETVERSION;
    ILoadPVListener mListener;

    public VersionPresenter(ILoadPVListener mListener) {
        this.mListener = mListener;
    }

    public void getVersion(Context context) {
        requestType = GETVERSION;
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_type", "android");
        // Concatenating with "" turns whatever loadCache returns into a String; a null reference
        // becomes the text "null".
        params.put("kindergarten_id", CacheUtils.getInstance().loadCache("kindergarten_id") + "");
        Api.getInstance(context).getDataVersion(Api.Link.VERSION, params,
                customHttpHandler);
    }

    Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
        @Override
        public void onFailure(HttpErrorModel errorModel) {
            mListener.onLoadComplete(errorModel);
        }

        @Override
        public void onSuccess(Object object) {
            // requestType only ever holds GETVERSION, so this switch has a single path.
            switch (requestType) {
                case GETVERSION:
                    try {
                        if (object instanceof HttpErrorModel) {
                            mListener.onLoadComplete((HttpErrorModel) object);
                            return;
                        }
                        String result = (String) object;
                        VersionModel info = ParseJsonUtils.getBean(result,
                                VersionModel.class);
                        mListener.onLoadComplete(info);
                    } catch (Exception e) {
                        // A non-String payload or unparsable body is reported as the generic
                        // createError model.
                        e.printStackTrace();
                        mListener.onLoadComplete(HttpErrorModel.createError());
                    }
                    break;
            }
        }
    };
}
