/*
 * Wires the course publishing screen's views to the Activity's fields. Each required view is found
 * by id, cast to the field's type and assigned, and the two header layouts get click listeners
 * that forward to the Activity's onClick. reset nulls every injected field so the Activity stops
 * holding the views. The quoted descriptions name the field or method in the error raised when a
 * required view is missing from the layout.
 */
package com.velneto.ui.home.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velneto.R;

public class HomePublishCourseNewActiviy$$ViewInjector<T extends HomePublishCourseNewActiviy> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.id_title, "field 'mTitle'");
        // The right header layout is both a field and a click target, so the same found view is
        // cast and also given a listener.
        view = finder.findRequiredView(source, R.id.id_rightLay, "field 'mRightLay' and method 'onClick'");
        target.mRightLay = finder.castView(view, R.id.id_rightLay, "field 'mRightLay'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap runs onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.id_rightText, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.id_rightText, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.id_publish_by_day, "field 'mPublishByDay'");
        target.mPublishByDay = finder.castView(view, R.id.id_publish_by_day, "field 'mPublishByDay'");
        view = finder.findRequiredView(source, R.id.id_publish_by_week, "field 'mPublishByWeek'");
        target.mPublishByWeek = finder.castView(view, R.id.id_publish_by_week, "field 'mPublishByWeek'");
        view = finder.findRequiredView(source, R.id.id_morning_course, "field 'mMorningContentTv'");
        target.mMorningContentTv = finder.castView(view, R.id.id_morning_course, "field 'mMorningContentTv'");
        view = finder.findRequiredView(source, R.id.id_afternoon_course, "field 'mAfternoonContentTv'");
        target.mAfternoonContentTv = finder.castView(view, R.id.id_afternoon_course, "field 'mAfternoonContentTv'");
        view = finder.findRequiredView(source, R.id.id_content_tv, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.id_content_tv, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.pic_recyView, "field 'mPicRecyView'");
        target.mPicRecyView = finder.castView(view, R.id.pic_recyView, "field 'mPicRecyView'");
        // The left header layout only needs the click binding, so it is not stored on the target
        // and reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.id_leftLay, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.mTitle = null;
        target.mRightLay = null;
        target.mRightText = null;
        target.mPublishByDay = null;
        target.mPublishByWeek = null;
        target.mMorningContentTv = null;
        target.mAfternoonContentTv = null;
        target.mContentTv = null;
        target.mPicRecyView = null;
    }
}
