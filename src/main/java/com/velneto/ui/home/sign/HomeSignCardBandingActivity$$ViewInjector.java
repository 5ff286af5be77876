/*
 * Binds the card-binding screen's layout views to the activity's fields and routes four of them to
 * its single onClick handler. Each view is looked up by id with findRequiredView, which fails with
 * the quoted description if the id is absent, and is then cast to the field's type. inject must
 * run after the content view is set. reset clears only the fields and leaves the listeners on the
 * views.
 */
package com.velneto.ui.home.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomeSignCardBandingActivity$$ViewInjector<T extends HomeSignCardBandingActivity> implements ButterKnife.Injector<T> {
	@Override 
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
		target.mTitle = (TextView) finder.castView(view, R.id.id_title, "field 'mTitle'");
		// The parent-name view is both a field and a click source, so the same looked-up view gets
		// a listener right after it is stored.
		view = finder.findRequiredView(source, R.id.id_perant_name, "field 'mPerantName' and method 'onClick'");
		target.mPerantName = (TextView) finder.castView(view, R.id.id_perant_name, "field 'mPerantName'");
		// DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
		// onClick once. Each listener forwards the clicked view so onClick can tell the sources
		// apart by id.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(
						p0
					);
				}
			});
		view = finder.findRequiredView(source, R.id.id_card_no, "field 'mCardNo'");
		target.mCardNo = (EditText) finder.castView(view, R.id.id_card_no, "field 'mCardNo'");
		view = finder.findRequiredView(source, R.id.id_input_card, "field 'mInputCard'");
		target.mInputCard = (EditText) finder.castView(view, R.id.id_input_card, "field 'mInputCard'");
		view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
		target.mListView = (ListView) finder.castView(view, R.id.list, "field 'mListView'");
		view = finder.findRequiredView(source, R.id.id_student_lin, "field 'mStudentLin'");
		target.mStudentLin = (LinearLayout) finder.castView(view, R.id.id_student_lin, "field 'mStudentLin'");
		view = finder.findRequiredView(source, R.id.id_teacher_lin, "field 'mTeacherLin'");
		target.mTeacherLin = (LinearLayout) finder.castView(view, R.id.id_teacher_lin, "field 'mTeacherLin'");
		// The back layout and both bind buttons are bound for clicks only and have no field.
		view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(
						p0
					);
				}
			});
		view = finder.findRequiredView(source, R.id.id_banding_btn, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(
						p0
					);
				}
			});
		view = finder.findRequiredView(source, R.id.id_submit_btn, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(
						p0
					);
				}
			});
	}

	@Override public void reset(T target) {
		target.mTitle = null;
		target.mPerantName = null;
		target.mCardNo = null;
		target.mInputCard = null;
		target.mListView = null;
		target.mStudentLin = null;
		target.mTeacherLin = null;
	}
}
