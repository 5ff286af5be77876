/*
 * Binds the sign-log screen's views to HomeSignLogActivity's fields and attaches its click
 * handlers, all inside inject, which has to run after the layout is set because every lookup is
 * required. Four controls send their clicks to the single target.onClick, which chooses what to do
 * by view id. reset clears only the field references and leaves the listeners on the views.
 */
package com.velneto.ui.home.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignLogActivity$$ViewInjector<T extends com.velneto.ui.home.sign.HomeSignLogActivity> implements ButterKnife.Injector<T> {

	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// findRequiredView fails with the quoted description when the id is absent from source, so
		// a layout missing any of these ids stops injection at that lookup.
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
		// id_today is stored in mToday and also made clickable, which is why its description names
		// both a field and a method.
		view = finder.findRequiredView(source, R.id.id_today, "field 'mToday' and method 'onClick'");
		target.mToday = finder.castView(view, R.id.id_today, "field 'mToday'");
		// DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself after
		// the previous one, so rapid taps do not queue duplicate onClick calls.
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
		// id_leftLay and the two arrow images have no field and are looked up only to attach the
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
	 * Only the seven view fields are nulled; the click listeners set in inject stay on the views.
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
