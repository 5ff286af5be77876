/*
 * Binds the single text view with id id_content_tv from one comment line into a CommentView
 * holder, and clears that reference again on reset.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * Limited by its type parameter to HeardViewHolder or a subclass, so only the header holder can be
 * its target.
 */
public class HomeSignRecondAdapter$CommentView$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignRecondAdapter.CommentView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
  }

  @Override public void reset(T target) {
    target.mContentTv = null;
  }
}
