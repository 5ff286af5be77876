/*
 * Binds the name, time and content text views of the adapter's reply row holder by id, and reset
 * sets all three back to null.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreFeedbackDetailAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.more.MoreFeedbackDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_name_tv, "field 'mNameTv'");
    // As for every field here, a missing id or a view of the wrong type stops injection with an
    // error naming the field.
    target.mNameTv = finder.castView(view, R.id.id_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
  }

  @Override public void reset(T target) {
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
