/*
 * Binds the views and click handlers of HomeSignLeaveActivity. inject looks up each required view
 * by id in source, casts it and stores it in the matching field of target, and gives four of the
 * views a debouncing click listener that forwards to target.onClick. reset clears those fields
 * again. The description strings passed with each lookup name the field or method that needs the
 * view, and ButterKnife puts them in its error when a required view is missing.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignLeaveActivity$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignLeaveActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found, cast and assigned in turn, and the local view variable is reused. A view
   * that is missing or has the wrong type makes the finder fail before the remaining fields are
   * set.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    // id_today is both stored in a field and made clickable, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    // DebouncingOnClickListener delivers a click to doClick and drops further clicks that arrive
    // straight after it. The click is then routed to the shared onClick switch.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.id_leave_lv, "field 'mLeaveLv'");
    target.mLeaveLv = finder.castView(view, R.id.id_leave_lv, "field 'mLeaveLv'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.id_data_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    view = finder.findRequiredView(source, R.id.id_comment_lin, "field 'mCommentLin'");
    target.mCommentLin = finder.castView(view, R.id.id_comment_lin, "field 'mCommentLin'");
    view = finder.findRequiredView(source, R.id.id_comment_et, "field 'mComment_et'");
    target.mComment_et = finder.castView(view, R.id.id_comment_et, "field 'mComment_et'");
    view = finder.findRequiredView(source, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    target.mAddcomment_tv = finder.castView(view, R.id.id_addcomment_tv, "field 'mAddcomment_tv'");
    view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
    target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
    // id_leftLay, id_preweek_img and id_nextweek_img only get click listeners and are not stored,
    // so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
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
   * Only the stored field references are nulled. Any click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mLeaveLv = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.mCommentLin = null;
    target.mComment_et = null;
    target.mAddcomment_tv = null;
    target.calendarLayout = null;
  }
}
