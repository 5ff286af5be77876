/*
 * Binds the activity's view fields and click handlers to views found in a source, and clears those
 * fields again. inject looks up each id through the Finder, casts the view to the field's type and
 * assigns it. Four of the ids also get a DebouncingOnClickListener that passes the clicked view to
 * the target's single onClick, which tells them apart by id. reset nulls only the fields that
 * inject assigned.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

// Generated code from Butter Knife. Do not modify!
public class HomeReplaceActivity$$ViewInjector<T extends com.velneto.ui.home.sign.HomeReplaceActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup is required, and the description string names the field or method, so an id
   * missing from the layout fails here with that text rather than later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_instead_lv, "field 'mInsteadLv'");
    target.mInsteadLv = finder.castView(view, R.id.id_instead_lv, "field 'mInsteadLv'");
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    // The debouncing listener drops a click that follows too closely on a previous one, then hands
    // the view to target.onClick.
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
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.id_data_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
    target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
    // These three views are looked up only to get click listeners, and no field keeps them, so
    // reset has nothing to clear for them.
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
   * Nulls the eight injected fields so the target stops holding its views; listeners already set
   * on the views stay in place.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mInsteadLv = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
  }
}
