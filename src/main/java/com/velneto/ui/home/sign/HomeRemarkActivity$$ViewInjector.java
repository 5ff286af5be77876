/*
 * Binds HomeRemarkActivity's views and click handlers through ButterKnife. inject looks up each
 * required view by resource id in the source and casts it into the matching field of the target.
 * For four clickable ids it attaches a debounced listener that forwards to the target's onClick.
 * reset later nulls the seven field references so the activity drops its views. inject must run
 * after the layout is set, because every lookup is required.
 */
package com.velneto.ui.home.sign;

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

public class HomeRemarkActivity$$ViewInjector<T extends HomeRemarkActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from the layout, so a
   * renamed or removed id surfaces here rather than as a later null. The local view is reused for
   * each lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = (ImageView) finder.castView(view, R.id.id_today, "field 'mToday'");
    // The id_today view is both a field and a click source, so one lookup serves the cast and the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = (LinearLayout) finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_data_tv, "field 'mDateTv'");
    target.mDateTv = (TextView) finder.castView(view, R.id.id_data_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
    target.calendarLayout = (CalendarLayout) finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = (CalendarDateView) finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    // id_leftLay, id_preweek_img and id_nextweek_img have click bindings only and no field, which
    // is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mListView = null;
    target.mDateTv = null;
    target.calendarLayout = null;
    target.mCalendarDateView = null;
  }
}
