package com.velneto.presenter.common;

/**
 * 点击回调: which item (e.g. which name in the praise line) was tapped.
 */
public interface IClickListener {
    void commonListener(int position);
}
