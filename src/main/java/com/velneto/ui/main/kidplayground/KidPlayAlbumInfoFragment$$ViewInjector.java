/*
 * Binds KidPlayAlbumInfoFragment's three views (intro text, announcer avatar and announcer name)
 * from the fragment's inflated view, failing if any id is absent. reset sets the same three fields
 * back to null.
 */
package com.velneto.ui.main.kidplayground;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class KidPlayAlbumInfoFragment$$ViewInjector<T extends com.velneto.ui.main.kidplayground.KidPlayAlbumInfoFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view passed to ButterKnife.inject, so the lookups search only that view's
   * hierarchy.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.id_announcer_img, "field 'mAnnouncerImg'");
    target.mAnnouncerImg = finder.castView(view, R.id.id_announcer_img, "field 'mAnnouncerImg'");
    view = finder.findRequiredView(source, R.id.id_announcer_name_tv, "field 'mAnnouncerNameTv'");
    target.mAnnouncerNameTv = finder.castView(view, R.id.id_announcer_name_tv, "field 'mAnnouncerNameTv'");
  }

  @Override public void reset(T target) {
    target.mContentTv = null;
    target.mAnnouncerImg = null;
    target.mAnnouncerNameTv = null;
  }
}
