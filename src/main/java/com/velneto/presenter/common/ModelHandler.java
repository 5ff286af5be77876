/*
 * Turns one HTTP reply into a model for a screen. The Api layer calls onFailure or onSuccess; a
 * reply that is a raw String is parsed into the class given at construction and passed to the
 * listener, while any error, whether reported by the transport, by the server or by parsing,
 * reaches the same listener as an HttpErrorModel. Each handler serves one request type, so a
 * presenter builds one per model class.
 */
package com.velneto.presenter.common;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.common.Api;
import com.velneto.model.common.HttpErrorModel;

/**
 * 网络回调: hands the reply, parsed into the model, or the error to the listener.
 */
public class ModelHandler extends Api.CustomHttpHandler {

    /**
     * The screen that receives the parsed model or the error; only its one-argument method is
     * called.
     */
    private final ILoadPVListener mListener;
    /**
     * The class the reply's JSON text is parsed into.
     */
    private final Class<?> model;

    public ModelHandler(ILoadPVListener listener, Class<?> model) {
        this.mListener = listener;
        this.model = model;
    }

    @Override
    public void onFailure(HttpErrorModel error) {
        // Transport errors go through unchanged, so the screen tells them apart from models by
        // type.
        mListener.onLoadComplete(error);
    }

    @Override
    public void onSuccess(Object object) {
        try {
            // Errors can also arrive through onSuccess; they are forwarded as they are and never
            // parsed.
            if (object instanceof HttpErrorModel) {
                mListener.onLoadComplete((HttpErrorModel) object);
            } else {
                // The reply is cast to String; anything else throws and falls into the catch
                // below.
                mListener.onLoadComplete(ParseJsonUtils.getBean((String) object, model));
            }
        } catch (Exception e) {
            // A parse failure or a failed cast reaches the screen as a generic error, so the
            // screen always gets a callback.
            e.printStackTrace();
            mListener.onLoadComplete(HttpErrorModel.createError());
        }
    }
}
