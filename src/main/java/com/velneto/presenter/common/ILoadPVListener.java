package com.velneto.presenter.common;

/**
 * 网络回调: a presenter hands its reply model, or an HttpErrorModel, to its screen.
 */
public interface ILoadPVListener {
    void onLoadComplete(Object object);

    void onLoadComplete(Object object, Class itemClass);
}
