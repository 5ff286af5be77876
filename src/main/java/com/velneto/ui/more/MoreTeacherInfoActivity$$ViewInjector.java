/*
 * Binds the views of a MoreTeacherInfoActivity-typed target to its fields by resource id, and
 * routes clicks on two of those views to the target's onClick. inject finds each view in source
 * through the Finder and casts it into the matching field. For the back layout and the teacher
 * picture, it also attaches a listener that forwards to target.onClick. reset sets the same ten
 * fields back to null. inject only works once source holds a layout containing every listed id.
 */
package com.velneto.ui.more;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class MoreTeacherInfoActivity$$ViewInjector<T extends com.velneto.ui.more.MoreTeacherInfoActivity> implements ButterKnife.Injector<T> {
 @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so every id below must
    // exist in the layout; the text names both a field and a method because this view is stored
    // and also clickable.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap calls onClick only once.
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
    view = finder.findRequiredView(source, R.id.id_teacherPic_img, "field 'mTeacherPicImg' and method 'onClick'");
    target.mTeacherPicImg = finder.castView(view, R.id.id_teacherPic_img, "field 'mTeacherPicImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_teacherName_tv, "field 'mTeacherNameTv'");
    target.mTeacherNameTv = finder.castView(view, R.id.id_teacherName_tv, "field 'mTeacherNameTv'");
    view = finder.findRequiredView(source, R.id.id_className_tv, "field 'mClassNameTv'");
    target.mClassNameTv = finder.castView(view, R.id.id_className_tv, "field 'mClassNameTv'");
    view = finder.findRequiredView(source, R.id.id_duty_tv, "field 'mDutyTv'");
    target.mDutyTv = finder.castView(view, R.id.id_duty_tv, "field 'mDutyTv'");
    view = finder.findRequiredView(source, R.id.id_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.id_location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.id_phone_tv, "field 'mPhone_tv'");
    target.mPhone_tv = finder.castView(view, R.id.id_phone_tv, "field 'mPhone_tv'");
    // The two buttons are only stored; no click listener is attached to them here.
    view = finder.findRequiredView(source, R.id.send_message_btn, "field 'sendMessageBtn'");
    target.sendMessageBtn = finder.castView(view, R.id.send_message_btn, "field 'sendMessageBtn'");
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = finder.castView(view, R.id.del_btn, "field 'delBtn'");
  }

  /**
   * Only the field references are cleared; listeners already set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mTeacherPicImg = null;
    target.mTeacherNameTv = null;
    target.mClassNameTv = null;
    target.mDutyTv = null;
    target.mLocationTv = null;
    target.mPhone_tv = null;
    target.sendMessageBtn = null;
    target.delBtn = null;
  }
}
