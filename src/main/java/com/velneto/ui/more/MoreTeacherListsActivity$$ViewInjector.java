/*
 * Binds four view fields of a MoreTeacherListsActivity-typed target by resource id and routes
 * clicks on the back layout and the left button image to target.onClick. Each click listener
 * debounces repeated taps. reset nulls the four stored fields.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreTeacherListsActivity$$ViewInjector<T extends com.velneto.ui.more.MoreTeacherListsActivity> implements ButterKnife.Injector<T> {
 @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // The right layout is stored but gets no listener here.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.teacher_lists_lv, "field 'mTeacherListsLv'");
    target.mTeacherListsLv = finder.castView(view, R.id.teacher_lists_lv, "field 'mTeacherListsLv'");
        // This image is only given a click listener and is not kept in a field, so reset does not
        // touch it.
        view = finder.findRequiredView(source, R.id.id_leftBtnImg, "method 'onClick'");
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
    target.mLeftLay = null;
    target.mTitle = null;
    target.mRightLay = null;
    target.mTeacherListsLv = null;
  }
}
