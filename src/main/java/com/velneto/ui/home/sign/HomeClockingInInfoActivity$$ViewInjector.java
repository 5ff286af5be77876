/*
 * Binds the attendance detail screen's layout views to fields of a HomeClockingInInfoActivity and
 * routes their clicks to its single onClick method. ButterKnife.inject in the activity calls
 * inject once, after setContentView, so every view looked up here must already exist in the
 * inflated layout. reset later clears the same fields that inject filled.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeClockingInInfoActivity$$ViewInjector<T extends HomeClockingInInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup goes through the finder, so the same code works whatever source object the
     * caller passes. A view is always fetched before it is cast or given a listener.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted description in its message, when the id is not
        // present, so a missing view fails here and not later as a null field.
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.id_title_view, "field 'mTitleView'");
        target.mTitleView = view;
        view = finder.findRequiredView(source, R.id.id_titleLay, "field 'mTitleLay'");
        target.mTitleLay = finder.castView(view, R.id.id_titleLay, "field 'mTitleLay'");
        view = finder.findRequiredView(source, R.id.id_black_view, "field 'mBlackView'");
        target.mBlackView = view;
        // id_today is both stored in a field and made clickable, so one lookup serves both
        // purposes.
        view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
        target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
        // The debouncing listener drops rapid repeat taps and forwards the rest to target.onClick,
        // which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.id_rightImage, "field 'mRightImage'");
        target.mRightImage = finder.castView(view, R.id.id_rightImage, "field 'mRightImage'");
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.id_calendar, "field 'calendarLayout'");
        target.calendarLayout = finder.castView(view, R.id.id_calendar, "field 'calendarLayout'");
        view = finder.findRequiredView(source, R.id.date_tv, "field 'mDateTv'");
        target.mDateTv = finder.castView(view, R.id.date_tv, "field 'mDateTv'");
        view = finder.findRequiredView(source, R.id.calendarDateView, "field 'mCalendarDateView'");
        target.mCalendarDateView = finder.castView(view, R.id.calendarDateView, "field 'mCalendarDateView'");
        // The back area and the two month arrows get click listeners only; the activity keeps no
        // field for them.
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

  /**
   * Only the twelve field references are set to null; the click listeners attached in inject stay
   * on the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mTitleView = null;
    target.mTitleLay = null;
    target.mBlackView = null;
    target.mToday = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mRightLay = null;
    target.mList = null;
    target.calendarLayout = null;
    target.mDateTv = null;
    target.mCalendarDateView = null;
  }
}
