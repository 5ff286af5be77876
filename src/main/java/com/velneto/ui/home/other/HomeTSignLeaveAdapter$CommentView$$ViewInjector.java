/*
 * Connects the content text view of one comment row to the comment holder's field during
 * injection; reset sets it back to null so the holder no longer references the inflated view.
 */
package com.velneto.ui.home.other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeTSignLeaveAdapter$CommentView$$ViewInjector<T extends HomeTSignLeaveAdapter.CommentView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
  }

  @Override public void reset(T target) {
    target.mContentTv = null;
  }
}
