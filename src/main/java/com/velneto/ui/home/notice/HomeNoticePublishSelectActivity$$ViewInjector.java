/*
 * Connects HomeNoticePublishSelectActivity to its layout: inject finds six views by id and stores
 * them in the activity's fields. It also wires five views so that a click calls the activity's
 * onClick with the clicked view, and onClick branches on its id. reset clears the six fields but
 * leaves the click listeners on the views.
 */
package com.velneto.ui.home.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeNoticePublishSelectActivity$$ViewInjector<T extends HomeNoticePublishSelectActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
    // The right layout is both a field and a click target, so one lookup feeds the cast and the
    // listener; the description names both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so rapid repeat taps do not run onClick again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_person_tv, "field 'mPersonTv'");
    target.mPersonTv = finder.castView(view, R.id.id_person_tv, "field 'mPersonTv'");
    view = finder.findRequiredView(source, R.id.id_confirm_tv, "field 'mConfirmTv'");
    target.mConfirmTv = finder.castView(view, R.id.id_confirm_tv, "field 'mConfirmTv'");
    view = finder.findRequiredView(source, R.id.id_top_tv, "field 'mTopTv'");
    target.mTopTv = finder.castView(view, R.id.id_top_tv, "field 'mTopTv'");
    // From here on, four views are only click targets and get no field; every listener calls the
    // same onClick.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_person_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_confirm_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_top_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners set in inject stay on the views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mPersonTv = null;
    target.mConfirmTv = null;
    target.mTopTv = null;
  }
}
