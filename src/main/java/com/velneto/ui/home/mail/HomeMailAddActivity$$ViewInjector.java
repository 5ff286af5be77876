/*
 * Generated ButterKnife binder for HomeMailAddActivity that assigns its six widget fields and
 * wires three header and toggle views to the activity's onClick. Each click listener is a
 * debouncing wrapper, and reset clears only the fields, leaving listeners on the views.
 */
package com.velneto.ui.home.mail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeMailAddActivity$$ViewInjector<T extends com.velneto.ui.home.mail.HomeMailAddActivity> implements ButterKnife.Injector<T> {

  /**
   * Order matches the activity's field declarations. Each lookup is required, so the activity
   * layout must contain every id used here or injection throws with the quoted description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // The right header area is both a field and a click target; the debouncing listener drops
    // rapid repeat taps so one tap yields one submit attempt.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_content_et, "field 'mContentEt'");
    target.mContentEt = finder.castView(view, R.id.id_content_et, "field 'mContentEt'");
    view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.id_niming_view, "field 'mNimingView'");
    // Stored as a plain View with no cast because the field's declared type is View.
    target.mNimingView = view;
    // The back area and the anonymous toggle row are click targets only, with no field, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_niming_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mContentEt = null;
    target.mRightImage = null;
    target.mNimingView = null;
  }
}
