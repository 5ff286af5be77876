/*
 * Binds the views of a HomeLeaveRatifyActivity layout to its fields and wires two of them to its
 * onClick, then clears those fields again. inject looks up each view id in source through the
 * finder and casts it into the matching target field. The two clickable views, id_leftLay and
 * ratify_tv, get a debouncing listener that forwards the clicked view to target.onClick. reset
 * nulls every field that inject set, so it pairs with an earlier inject.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.velneto.R;

public class HomeLeaveRatifyActivity$$ViewInjector<T extends com.velneto.ui.home.sign.HomeLeaveRatifyActivity> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so a missing view stops
    // injection at that point.
    view = finder.findRequiredView(source, R.id.id_leftLay, "field 'mLeftLay' and method 'onClick'");
    target.mLeftLay = finder.castView(view, R.id.id_leftLay, "field 'mLeftLay'");
    // The debouncing listener drops clicks that come too close together, so one tap cannot fire
    // onClick twice.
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
    view = finder.findRequiredView(source, R.id.leave_conent_tv, "field 'mLeaveConentTv'");
    target.mLeaveConentTv = finder.castView(view, R.id.leave_conent_tv, "field 'mLeaveConentTv'");
    view = finder.findRequiredView(source, R.id.leave_starttime_tv, "field 'mLeaveStarttimeTv'");
    target.mLeaveStarttimeTv = finder.castView(view, R.id.leave_starttime_tv, "field 'mLeaveStarttimeTv'");
    view = finder.findRequiredView(source, R.id.leave_endtime_tv, "field 'mLeaveEndtimeTv'");
    target.mLeaveEndtimeTv = finder.castView(view, R.id.leave_endtime_tv, "field 'mLeaveEndtimeTv'");
    view = finder.findRequiredView(source, R.id.line_content, "field 'mLineContent'");
    target.mLineContent = finder.castView(view, R.id.line_content, "field 'mLineContent'");
    view = finder.findRequiredView(source, R.id.ratify_tv, "field 'mRatifyTv' and method 'onClick'");
    target.mRatifyTv = finder.castView(view, R.id.ratify_tv, "field 'mRatifyTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mLeftLay = null;
    target.mTitle = null;
    target.mLeaveConentTv = null;
    target.mLeaveStarttimeTv = null;
    target.mLeaveEndtimeTv = null;
    target.mLineContent = null;
    target.mRatifyTv = null;
  }
}
