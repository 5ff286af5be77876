package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Binds the comment text view. findRequiredView throws if the comment layout lacks the id.
 */
public class HomeSignLeaveAdapter$CommentView$$ViewInjector<T extends HomeSignLeaveAdapter.CommentView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    }

    /**
     * Clears the binding so the target no longer holds the view.
     */
    @Override public void reset(T target) {
        target.mContentTv = null;
    }
}
