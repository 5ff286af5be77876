/*
 * Binds the views of a HomeClockingInActivity to its fields and sends clicks on four views to its
 * onClick, looking each id up in the source through ButterKnife's Finder. inject has to run after
 * the activity's layout is set, because findRequiredView expects every id to be present in the
 * source. reset clears the seven bound fields so the activity no longer holds those views. The
 * id_today view is both stored in a field and given a click listener, while id_leftLay,
 * id_preweek_img and id_nextweek_img only get listeners.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeClockingInActivity$$ViewInjector<T extends HomeClockingInActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
    target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay'");
    target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
    view = finder.findRequiredView(source, R.id.list, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.list, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
    target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
    view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
    view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
    target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
    // This view is not stored in any field; only its click is wired, so nothing for it appears in
    // reset.
    view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_preweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_nextweek_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mToday = null;
    target.mRightLay = null;
    target.mXListView = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
    target.calendarLayout = null;
  }
}
