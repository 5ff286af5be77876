/*
 * Binds MoreClassHeadImgActivity to its layout. inject looks up the title text and the grid by id
 * and stores them in the activity's fields. It then routes clicks on the back, camera and gallery
 * views to the activity's single onClick. reset nulls the two fields but leaves the click
 * listeners on the views.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreClassHeadImgActivity$$ViewInjector<T extends com.velneto.ui.more.MoreClassHeadImgActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without this view stops injection here.
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.id_gridview, "field 'mGridview'");
    // This view is only given a listener, not kept in a field, because the activity only needs its
    // clicks.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    // The debouncing listener passes each accepted click to target.onClick, which tells the three
    // views apart by their id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_camera_lin, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_pic_lin, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mGridview = null;
  }
}
