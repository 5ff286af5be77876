/*
 * Generated ButterKnife binder that fills the seven widget fields of a HomeMailAdapter list row
 * holder from an inflated row view and clears them again. inject looks up each view by resource
 * id, casts it to the field's declared type and assigns it; reset nulls the same fields.
 * HomeMailAdapter's ViewHolder constructor reaches inject through ButterKnife.inject, so every
 * field is set before the holder attaches its comment adapter.
 */
package com.velneto.ui.home.mail;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * The type bound restricts this binder to the adapter's ViewHolder, whose package-private fields
 * it writes directly.
 */
public class HomeMailAdapter$ViewHolder$$ViewInjector<T extends com.velneto.ui.home.mail.HomeMailAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from the
   * row layout. So a layout that drops one of these ids breaks row creation instead of leaving a
   * null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_anonymous, "field 'mAnonymous'");
    target.mAnonymous = finder.castView(view, R.id.id_anonymous, "field 'mAnonymous'");
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.id_time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDelBtn'");
    target.mDelBtn = finder.castView(view, R.id.id_delete_btn, "field 'mDelBtn'");
    view = finder.findRequiredView(source, R.id.id_comment, "field 'mComment'");
    target.mComment = finder.castView(view, R.id.id_comment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.id_commentlist_lin, "field 'mCommentlistLin'");
    target.mCommentlistLin = finder.castView(view, R.id.id_commentlist_lin, "field 'mCommentlistLin'");
    view = finder.findRequiredView(source, R.id.commentList, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.commentList, "field 'commentList'");
  }

  /**
   * Nulls only the fields set by inject, releasing the view references held by the holder.
   */
  @Override public void reset(T target) {
    target.mAnonymous = null;
    target.mContentTv = null;
    target.mTimeTv = null;
    target.mDelBtn = null;
    target.mComment = null;
    target.mCommentlistLin = null;
    target.commentList = null;
  }
}
