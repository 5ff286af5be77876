/*
 * Binds each view field of the adapter's row holder to its view inside an inflated row, and clears
 * those fields again. The holder's constructor calls ButterKnife.inject, the library entry point
 * that drives inject here with the row as the source. For every field, inject finds the required
 * view by id and then casts it to the field's widget type. reset nulls the same fourteen fields
 * that inject fills.
 */
package com.velneto.ui.home.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velneto.R;

/**
 * The type bound T lets one injector serve the holder class and any subclass of it, assigning
 * fields directly, which needs them to be non-private.
 */
public class HomePublishNewAdapter$ViewHolder$$ViewInjector<T extends HomePublishNewAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {

    /**
     * Order of lookups does not matter here, since each field is found independently and the
     * single local view is reused only as a scratch variable between the lookup and the cast.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view that is missing from the source makes the finder fail at once, and the
        // quoted field description is what names the culprit in that error.
        view = (View) finder.findRequiredView(source, R.id.id_course_item_lin, "field 'mCourseItemLin'");
        // castView checks the found view against the field's type, so a layout change that swaps
        // the widget kind surfaces here during inflation rather than later at first use.
        target.mCourseItemLin = (LinearLayout) finder.castView(view, R.id.id_course_item_lin, "field 'mCourseItemLin'");
        view = (View) finder.findRequiredView(source, R.id.id_day_tv, "field 'mDayTv'");
        target.mDayTv = (TextView) finder.castView(view, R.id.id_day_tv, "field 'mDayTv'");
        view = (View) finder.findRequiredView(source, R.id.id_add_course, "field 'mAddCourse'");
        target.mAddCourse = (TextView) finder.castView(view, R.id.id_add_course, "field 'mAddCourse'");
        view = (View) finder.findRequiredView(source, R.id.id_morning_lin, "field 'mMorningLin'");
        target.mMorningLin = (LinearLayout) finder.castView(view, R.id.id_morning_lin, "field 'mMorningLin'");
        view = (View) finder.findRequiredView(source, R.id.id_afternoon_lin, "field 'mAfternoonLin'");
        target.mAfternoonLin = (LinearLayout) finder.castView(view, R.id.id_afternoon_lin, "field 'mAfternoonLin'");
        view = (View) finder.findRequiredView(source, R.id.id_morning_tv, "field 'mMorningContentTv'");
        target.mMorningContentTv = (TextView) finder.castView(view, R.id.id_morning_tv, "field 'mMorningContentTv'");
        view = (View) finder.findRequiredView(source, R.id.id_afternoon_tv, "field 'mAfternoonContentTv'");
        target.mAfternoonContentTv = (TextView) finder.castView(view, R.id.id_afternoon_tv, "field 'mAfternoonContentTv'");
        // The id and the field name differ in suffix, but binding still goes by the id, and the
        // found view must be a LinearLayout for the cast to pass.
        view = (View) finder.findRequiredView(source, R.id.id_course_tv, "field 'mCourseLin'");
        target.mCourseLin = (LinearLayout) finder.castView(view, R.id.id_course_tv, "field 'mCourseLin'");
        view = (View) finder.findRequiredView(source, R.id.id_edit, "field 'mEdit'");
        target.mEdit = (LinearLayout) finder.castView(view, R.id.id_edit, "field 'mEdit'");
        view = (View) finder.findRequiredView(source, R.id.id_up_down_lin, "field 'mUpDownLin'");
        target.mUpDownLin = (LinearLayout) finder.castView(view, R.id.id_up_down_lin, "field 'mUpDownLin'");
        view = (View) finder.findRequiredView(source, R.id.id_up_down_btn, "field 'mUpDownBtn'");
        target.mUpDownBtn = (ImageView) finder.castView(view, R.id.id_up_down_btn, "field 'mUpDownBtn'");
        view = (View) finder.findRequiredView(source, R.id.id_delete_btn, "field 'mDeleteBtn'");
        target.mDeleteBtn = (LinearLayout) finder.castView(view, R.id.id_delete_btn, "field 'mDeleteBtn'");
        view = (View) finder.findRequiredView(source, R.id.id_transle_to_week, "field 'mTransleToWeek'");
        target.mTransleToWeek = (TextView) finder.castView(view, R.id.id_transle_to_week, "field 'mTransleToWeek'");
        view = (View) finder.findRequiredView(source, R.id.id_bottom_lin, "field 'mBottomLin'");
        target.mBottomLin = (LinearLayout) finder.castView(view, R.id.id_bottom_lin, "field 'mBottomLin'");
    }

    /**
     * After reset the holder keeps no references to the row's views, so any later access to these
     * fields from the adapter would hit null.
     */
    @Override
    public void reset(T target) {
        target.mCourseItemLin = null;
        target.mDayTv = null;
        target.mAddCourse = null;
        target.mMorningLin = null;
        target.mAfternoonLin = null;
        target.mMorningContentTv = null;
        target.mAfternoonContentTv = null;
        target.mCourseLin = null;
        target.mEdit = null;
        target.mUpDownLin = null;
        target.mUpDownBtn = null;
        target.mDeleteBtn = null;
        target.mTransleToWeek = null;
        target.mBottomLin = null;
    }
}
