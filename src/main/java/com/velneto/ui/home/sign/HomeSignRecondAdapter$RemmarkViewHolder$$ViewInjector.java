/*
 * Binds the time and content text views of a remark entry into a RemmarkViewHolder. Both lookups
 * are required, and reset nulls the two fields again.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeSignRecondAdapter$RemmarkViewHolder$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignRecondAdapter.RemmarkViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    // The comment row uses the same id_content_tv id; the lookup stays within this row's view.
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
  }

  @Override public void reset(T target) {
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
