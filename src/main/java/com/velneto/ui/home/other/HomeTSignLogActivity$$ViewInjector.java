/*
 * Binds HomeTSignLogActivity's title, today button, right-side layout, list, month label, calendar
 * view and calendar layout by id, and routes taps on the today button, the left layout,
 * id_preweek_img and id_nextweek_img to the activity's single onClick, which switches on the view
 * id. Every lookup is required, so a layout missing any of these ids fails during inject. reset
 * nulls the seven fields but leaves the click listeners attached to their views.
 */
package com.velneto.ui.home.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.velneto.R;

public class HomeTSignLogActivity$$ViewInjector<T extends HomeTSignLogActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap on these controls reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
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
    // The left layout and the two arrows have no fields; they are looked up only to attach the
    // click handler.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; views and their listeners are left as they are.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
  }
}
